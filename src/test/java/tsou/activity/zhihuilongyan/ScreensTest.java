/*
 * Robolectric tests of the three screens against the lists that the server at SERVER_URL answers,
 * so they need that server running. Activities go through their full start-up, then waitFor runs
 * the main looper until the background loads report.
 */
package tsou.activity.zhihuilongyan;

import static org.junit.Assert.assertEquals;
import static tsou.view.HomeViewsTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;

import luki.base.AppException;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.protocol.Protocol;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Starts screen with one extra under key, through create, start and resume.
	 */
	private static <T extends Activity> T launch(Class<T> screen, String key, Serializable bean) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, bean);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void startFillsTheHomeScreenFromTheServer() throws Exception {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup grids = home.findViewById(R.id.llItem2);
		ViewGroup news = home.findViewById(R.id.llItem4);
		// Child 1 of the banner is its title, following ADLayout's child order.
		TextView adTitle = (TextView) ((ViewGroup) home.findViewById(R.id.ad_lay)).getChildAt(1);
		waitFor(() -> grids.getChildCount() > 0 && news.getChildCount() > 0 && adTitle.length() > 0);
		assertEquals(View.VISIBLE, home.findViewById(R.id.image1).getVisibility());
		// The expected cells per column, in the same order as columns, are 2, 1, 2 and 6.
		int[] columns = { R.id.llItem1_1, R.id.llItem1_2, R.id.llItem1_3, R.id.llItem2 };
		for (int i = 0; i < 4; i++)
			assertEquals(new int[] { 2, 1, 2, 6 }[i], ((GridView) home.findViewById(columns[i])
					.findViewById(R.id.gv_normal)).getAdapter().getCount());
		// The news grid shows three rows, as OtherView's own news test also expects.
		assertEquals(3, ((ViewGroup) news.findViewById(R.id.gv_normal)).getChildCount());
		assertEquals("Spring fair", adTitle.getText().toString());
	}

	@Test
	public void imageContentShowsTheEntryItWasGiven() {
		// Gson accepts unquoted keys and single quotes here, and "0.gif" keeps the screen from
		// starting an image load.
		ImageListBean entry = new Gson().fromJson("{title:'Park',des:'Open',logo:'0.gif'}",
				ImageListBean.class);
		ViewGroup content = launch(ImageContentActivity.class, ImageContentActivity.ENTRY, entry)
				.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		// Children 0 and 2 are the title and the description; child 1 is the image view.
		assertEquals("Park", ((TextView) layout.getChildAt(0)).getText().toString());
		assertEquals("Open", ((TextView) layout.getChildAt(2)).getText().toString());
	}

	@Test
	public void listShowsTheEntriesOfItsChannel() throws Exception {
		ChannelBean channel = new Gson().fromJson("{id:'1001',title:'News'}", ChannelBean.class);
		ListActivity list = launch(ListActivity.class, ListActivity.CHANNEL, channel);
		assertEquals("News", list.getTitle());
		ListAdapter entries = list.getListAdapter();
		// Channel 1001 is expected to have two entries, with "Road works" second.
		waitFor(() -> entries.getCount() > 0);
		assertEquals(2, entries.getCount());
		assertEquals("Road works", entries.getItem(1));
	}

	@Test(expected = AppException.class)
	public void protocolThrowsForAListTheServerLacks() throws AppException {
		// The server has no No_List, so it answers with a status other than 200, which Protocol
		// throws as an AppException. A null context works because getInstance ignores it.
		Protocol.getInstance(null).getJsonData(TsouConfig.SERVER_URL + "No_List");
	}
}
