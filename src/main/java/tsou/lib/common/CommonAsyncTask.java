package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.base.TsouBean;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/**
 * Loads lists from the server in the background and reports them on the UI thread.
 */
public class CommonAsyncTask {
	private Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	// Fetches url as a listType: SUCCESS with a non-empty list, else FAIL with msg.
	public <T extends TsouBean> void taskList(final String url, final Type listType,
			final Async.TaskStatusListener<AsyncResult<T>> listener) {
		new AsyncTask<Void, Void, AsyncResult<T>>() {
			@Override
			protected AsyncResult<T> doInBackground(Void... params) {
				AsyncResult<T> result = new AsyncResult<T>();
				try {
					List<T> list = new Gson().fromJson(
							Protocol.getInstance(mContext).getJsonData(url), listType);
					if (list == null || list.isEmpty())
						result.msg = "no entries at " + url;
					else
						result.list = list;
				} catch (Exception e) {
					result.msg = e.toString();
				}
				return result;
			}

			@Override
			protected void onPostExecute(AsyncResult<T> result) {
				listener.onResult(result.msg == null ? AsyncResult.ResultType.SUCCESS
						: AsyncResult.ResultType.FAIL, result, Async.LoadedFrom.NET);
			}
		}.execute();
	}

	// Loads the ads of chid (null: the home ads) into adLayout, then calls listener.
	public void taskInitAD(final ADLayout adLayout, String chid,
			final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		Type type = new TypeToken<List<ADBean>>() {
		}.getType();
		this.<ADBean> taskList(ServersPort.getInstance().AD_List(chid), type,
				(status, result, loadedFrom) -> {
					if (status == AsyncResult.ResultType.SUCCESS)
						adLayout.setADList(result.list);
					listener.onResult(status, result, loadedFrom);
				});
	}
}
