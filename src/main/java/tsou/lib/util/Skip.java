/*
 * Starts screens from a Context and passes beans as Serializable extras. A channel goes to
 * ListActivity under CHANNEL; an entry goes to ImageContentActivity under ENTRY, next to five
 * other values.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.activity.zhihuilongyan.ImageContentActivity;
import tsou.activity.zhihuilongyan.ListActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;

public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		Intent intent = new Intent(mContext, ListActivity.class);
		intent.putExtra(ListActivity.CHANNEL, bean);
		mContext.startActivity(intent);
	}

	/**
	 * The "id" extra is what the home screen tests read to see which entry a news row opened.
	 */
	public void skipToImageContentActivity(String id, String type, String flag, String text,
			TsouBean bean, ImageListBean imageBean) {
		Intent intent = new Intent(mContext, ImageContentActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		intent.putExtra("flag", flag);
		intent.putExtra("text", text);
		intent.putExtra("bean", bean);
		intent.putExtra(ImageContentActivity.ENTRY, imageBean);
		mContext.startActivity(intent);
	}
}
