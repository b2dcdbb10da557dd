/*
 * Builds the home screen in code: a title bar over LineView and OtherView in one scrolling column.
 * It then loads the channel list once and binds the same result to both views.
 */
package tsou.activity.zhihuilongyan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.ServersPort;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.OtherView;

/**
 * Home screen: title bar, LineView and OtherView, filled with the server's channel list.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		final LineView lineView = new LineView(this);
		final OtherView otherView = new OtherView(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(new MainHomeTitleView(this).getView());
		layout.addView(lineView.getView());
		layout.addView(otherView.getView());
		// The column is wrapped in a ScrollView so that content taller than the screen can scroll.
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(layout);
		setContentView(scrollView);

		// On FAIL neither view is bound, and both keep their inflated look. Only the channels come
		// from here; the tests show OtherView loading its ads and news on its own.
		new CommonAsyncTask(this).<ChannelBean> taskList(ServersPort.getInstance().Channel_List(),
				new TypeToken<List<ChannelBean>>() {
				}.getType(), (status, result, loadedFrom) -> {
					if (status == AsyncResult.ResultType.SUCCESS) {
						lineView.attachData(result);
						otherView.attachData(result);
					}
				});
	}
}
