/*
 * Lists a channel's entries. The channel comes in the intent, and the list starts empty and is
 * filled once the server answers with that channel's entries.
 */
package tsou.activity.zhihuilongyan;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.ServersPort;

/**
 * A channel's entries: the channel's title over a plain list of the entries' titles.
 */
public class ListActivity extends android.app.ListActivity {
	public static final String CHANNEL = "channel";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChannelBean channel = (ChannelBean) getIntent().getSerializableExtra(CHANNEL);
		setTitle(channel.getTitle());
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, new ArrayList<String>());
		setListAdapter(adapter);
		// Asks the server for 20 entries of this channel. The callback runs on the UI thread, so
		// adding to the adapter there updates the list; on FAIL the list just stays empty.
		new CommonAsyncTask(this).<ImageListBean> taskList(
				ServersPort.getInstance().News_List(channel.getId(), 20), new TypeToken<List<ImageListBean>>() {
				}.getType(), (status, result, loadedFrom) -> {
					if (status == AsyncResult.ResultType.SUCCESS)
						for (ImageListBean entry : result.list)
							adapter.add(entry.getTitle());
				});
	}
}
