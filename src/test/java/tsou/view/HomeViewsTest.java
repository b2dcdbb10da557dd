/*
 * Robolectric tests of the home screen's parts (LineView, OtherView and MainHomeTitleView), bound
 * to made-up channel lists or to what the server returns. Clicks are checked by reading the intent
 * the host activity was asked to start. The static config that tests change is put back after each
 * test, and waitFor is shared with the screen tests.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import tsou.activity.zhihuilongyan.ListActivity;
import tsou.activity.zhihuilongyan.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.widget.ADLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeViewsTest {
	private static final String SERVER_URL = TsouConfig.SERVER_URL;
	private Activity activity;

	@Before
	public void setUp() {
		// A fixed width of 720 px makes the computed cell sizes below exact numbers.
		StaticConstant.sWidth = 720;
		// A plain activity hosts the views, so the intents their clicks start can be read from its
		// shadow.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// These statics outlive a test, so leaving them changed would affect the next one.
		TsouConfig.SERVER_URL = SERVER_URL;
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = true;
		TsouConfig.AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
		AppShareData.userId = "";
	}

	// n channels whose ids are their indices
	private static AsyncResult<ChannelBean> channels(int n) {
		ChannelBean[] beans = new ChannelBean[n];
		// Titles stay null, and each logo is a relative image name that XImageView resolves
		// against SERVER_URL.
		for (int i = 0; i < n; i++)
			beans[i] = new Gson().fromJson("{id:'" + i + "',logo:'img/red.png'}", ChannelBean.class);
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		result.list = Arrays.asList(beans);
		return result;
	}

	// Runs the main looper until done holds, for ten seconds at most.
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			// Idling the main looper delivers the finished tasks' onPostExecute callbacks. 200
			// rounds of 50 ms make up the limit, and the assert then fails the test if done still
			// doesn't hold.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	// taps view and returns the id of the channel whose list it opened
	private String tap(View view) {
		view.performClick();
		// If the click started nothing, this is null and the test fails with an exception.
		return ((ChannelBean) shadowOf(activity).getNextStartedActivity()
				.getSerializableExtra(ListActivity.CHANNEL)).getId();
	}

	// cell 0 of the grid that OtherView put into a column
	private View cell(OtherView view, int column) {
		GridView grid = view.getView().findViewById(column).findViewById(R.id.gv_normal);
		// Passing no convertView asks the adapter for a new cell.
		return grid.getAdapter().getView(0, null, null);
	}

	@Test
	public void lineViewShiftsBelowTenChannels() {
		LineView lineView = new LineView(activity);
		View image1 = lineView.getView().findViewById(R.id.image1);
		// With 9 channels the test expects the first image hidden and each image opening the
		// channel one index lower than with 10: image4 opens 2 here and 3 below.
		lineView.attachData(channels(9));
		assertEquals(View.GONE, image1.getVisibility());
		assertEquals("2", tap(lineView.getView().findViewById(R.id.image4)));
		lineView.attachData(channels(10));
		assertEquals(View.VISIBLE, image1.getVisibility());
		assertEquals("0", tap(image1));
		assertEquals("3", tap(lineView.getView().findViewById(R.id.image4)));
	}

	@Test
	public void lineViewGridCellsAreSizedAndOpenTheirChannel() {
		LineView lineView = new LineView(activity);
		// The inner adapters are made through lineView.new. At width 720, a grid cell's image is
		// expected to be 96 px high and a banner cell's image 141 px.
		View cell = lineView.new GridAdapter<>(activity, channels(3).list).getView(1, null, null);
		assertEquals(96, cell.findViewById(R.id.item_image).getLayoutParams().height);
		assertEquals("1", tap(cell));
		cell = lineView.new BannerAdapter<>(activity, channels(3).list).getView(2, null, null);
		assertEquals(141, cell.findViewById(R.id.item_image).getLayoutParams().height);
		assertEquals("2", tap(cell));
	}

	@Test
	public void titleViewTellsWhetherAUserIsSignedIn() {
		MainHomeTitleView titleView = new MainHomeTitleView(activity);
		// Signed in means userId is not empty; tearDown sets it back to empty.
		assertEquals(false, titleView.isLoggedIn());
		AppShareData.userId = "u1";
		assertEquals(true, titleView.isLoggedIn());
	}

	@Test
	public void otherViewGridsStartOneEarlierBelowTwelveChannels() {
		OtherView view = new OtherView(activity);
		view.attachData(channels(11));
		// Below twelve channels the grids start one index earlier: cell 0 of llItem2 opens 4 here
		// and 5 with twelve. img_cut opens the last channel in both cases.
		assertEquals("4", tap(cell(view, R.id.llItem2)));
		assertEquals("10", tap(view.getView().findViewById(R.id.img_cut)));
		view = new OtherView(activity);
		view.attachData(channels(12));
		assertEquals("0", tap(cell(view, R.id.llItem1_1)));
		assertEquals("2", tap(cell(view, R.id.llItem1_2)));
		assertEquals("3", tap(cell(view, R.id.llItem1_3)));
		// 720 * 204 / 640 is 229.5, which int division truncates to 229.
		assertEquals(720 * 204 / 640, cell(view, R.id.llItem2).findViewById(R.id.item_image)
				.getLayoutParams().width);
		assertEquals("5", tap(cell(view, R.id.llItem2)));
		assertEquals("11", tap(view.getView().findViewById(R.id.img_cut)));
	}

	@Test
	public void otherViewShowsThreeNewsEntries() throws Exception {
		// There is no attachData here, because OtherView loads its news on its own.
		ViewGroup news = new OtherView(activity).getView().findViewById(R.id.llItem4);
		waitFor(() -> news.getChildCount() > 0);
		GridView rows = news.findViewById(R.id.gv_normal);
		assertEquals(3, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, null);
		assertEquals(View.GONE, first.findViewById(R.id.item_line).getVisibility());
		// 720 * 150 / 640 is 168.75, which truncates to 168.
		assertEquals(720 * 150 / 640, first.findViewById(R.id.item_image).getLayoutParams().width);
		View second = rows.getAdapter().getView(1, null, null);
		// the "0.gif" entry's image is neither loaded nor sized
		assertEquals(-2, second.findViewById(R.id.item_image).getLayoutParams().width);
		second.performClick();
		assertEquals("5002", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void otherViewAdBannerAppliesTheConfigOnSuccessOnly() throws Exception {
		// These are set before the view is built, because the banner's options are applied when
		// its ads load.
		TsouConfig.AD_HAS_TITLE = TsouConfig.AD_HAS_POINTS = false;
		TsouConfig.AD_POINTS_POSITION = Gravity.TOP;
		ADLayout ad = new OtherView(activity).getView().findViewById(R.id.ad_lay);
		ViewGroup points = (ViewGroup) ad.getADPointLayout();
		// Two points mean that the two ads have loaded and the options have been applied.
		waitFor(() -> points.getChildCount() == 2);
		assertEquals(View.GONE, points.getVisibility());
		// The points keep the place set by AD_POINTS_POSITION even while hidden.
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) points.getLayoutParams()).gravity);
		// children: image, title, points and the navigator's two arrows
		assertEquals(View.GONE, ad.getChildAt(1).getVisibility());
		// Child 4, the next arrow, is shown because AD_NAV_ABLE is still true.
		assertEquals(View.VISIBLE, ad.getChildAt(4).getVisibility());

		// without ads the banner stays as inflated
		TsouConfig.SERVER_URL = SERVER_URL + "none/";
		// Under the none/ prefix the ad load fails, so this banner's options are never applied.
		ADLayout empty = new OtherView(activity).getView().findViewById(R.id.ad_lay);
		// The extra task's type is null and its outcome doesn't matter, only that it reports.
		boolean[] done = { false };
		// tasks run in order: once this one reports, the banner's has too
		new CommonAsyncTask(activity).taskList(SERVER_URL + "none/", null, (s, r, f) -> done[0] = true);
		waitFor(() -> done[0]);
		assertEquals(0, ((ViewGroup) empty.getADPointLayout()).getChildCount());
		// The arrows stay GONE because the navigator is opened only after a successful load.
		assertEquals(View.GONE, empty.getChildAt(4).getVisibility());
	}
}
