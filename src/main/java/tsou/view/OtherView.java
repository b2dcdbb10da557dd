/*
 * Builds a home section with an ad banner, channel logo grids, a cut image and a short entry list
 * fetched in the background. The constructor starts a CompanyInfo task whose background step
 * refills companyList from the server and whose UI step adds up to three entries to llItem4.
 * onDataAttached stores the channel list and its msg, reloads the ad, and lays out four grids
 * whose index ranges move down by one below twelve channels; onClick uses the same threshold for
 * img_cut. Sizes are given on a 640-wide design and scaled by lengthConvert.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.zhihuilongyan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.common.Async;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;

@SuppressLint("SimpleDateFormat")
public class OtherView extends BaseView {
	private ADLayout adLayout;

	private LinearLayout llItem4;
	private ImageView img_cut;
	private String type;

	boolean easy_list = true;

	public OtherView(Context context) {
		super(context);
		// Started from the constructor. getCompanyInfo and onPostExecute use companyList and llItem4,
		// which initView assigns.
		CompanyInfo task = new CompanyInfo();
		task.execute();
	}

	private List<ChannelBean> channelBeans;
	/**
	 * Created once in initView and afterwards only cleared and refilled, never reassigned.
	 */
	private List<ImageListBean> companyList;

	@Override
	protected void initView() {

		mContainer = inflate(R.layout.other_layout, null);

		adLayout = (ADLayout) mContainer.findViewById(R.id.ad_lay);

		llItem4 = (LinearLayout) findViewById(R.id.llItem4);
		img_cut = (ImageView) findViewById(R.id.img_cut);
		companyList = new ArrayList<ImageListBean>();
		// Only img_cut is bound to this view's onClick; grid rows set their own listeners.
		img_cut.setOnClickListener(this);

		// typeAD declares Exception; a failure is printed so the rest of initView still runs.
		try {
			typeAD();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {

	}

	public View typeAD() throws Exception {

		// Only a SUCCESS result changes the banner: title, points, navigator and point gravity
		// follow TsouConfig when AD_COMPATIBLE is set, and auto-scroll follows AD_AUTO_SCROLL
		// regardless of that flag.
		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {

					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							if (TsouConfig.AD_COMPATIBLE) {
								if (!TsouConfig.AD_HAS_TITLE)
									adLayout.hideTitle();
								if (!TsouConfig.AD_HAS_POINTS)
									adLayout.hidePoint();
								if (TsouConfig.AD_NAV_ABLE)
									adLayout.openNavigator();
								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								params.gravity = TsouConfig.AD_POINTS_POSITION;
							}
							if (TsouConfig.AD_AUTO_SCROLL)
								adLayout.openAutoScroll();
						}
					}

				});
		return adLayout;
	}

	private View buildGrid(int numColumns, int begin, int end, int width,
			int height, List<? extends TsouBean> cb) {
		View root = View.inflate(mContext, R.layout.multi_recommend_item0, null);
		MyGridView gv = (MyGridView) root.findViewById(R.id.gv_normal);
		XImageView xImageView = (XImageView) root.findViewById(R.id.image0);
		gv.setSelector(new BitmapDrawable(mContext.getResources()));
		gv.setNumColumns(numColumns);
		xImageView.setVisibility(View.INVISIBLE);
		// Only the end is clamped; begin must still be at most cb.size() or subList throws. With 7
		// channels and shift 1, the range 4 to 10 becomes 4 to 7, three items.
		int end0 = end;
		if (end0 > cb.size()) {
			end0 = cb.size();
		}

		// Arguments go in GridAdapter's (height, width) order, each scaled to the screen.
		gv.setAdapter(new GridAdapter(getContext(), cb.subList(
				begin, end0), lengthConvert(height), lengthConvert(width))
				.setType(null, ""));
		return root;
	}

	private int lengthConvert(int len) {
		// Multiplies before dividing to keep precision; with sWidth 720, 61 becomes 720 * 61 / 640
		// = 68 after integer division.
		return StaticConstant.sWidth * len / 640;
	}

	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams para;
		para = view.getLayoutParams();
		para.width = lengthConvert(width);
		para.height = lengthConvert(height);
		view.setLayoutParams(para);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		// Kept for CompanyInfo, which passes it to EntryAdapter.setType.
		type = result.msg;
		channelBeans = (List<ChannelBean>) result.list;
		// Reloads the banner on every attach, in addition to the call in initView.
		typeAD();
		LinearLayout llItem1 = (LinearLayout) findViewById(R.id.llItem1);
		LinearLayout llItem1_1 = (LinearLayout) findViewById(R.id.llItem1_1);
		LinearLayout llItem1_2 = (LinearLayout) findViewById(R.id.llItem1_2);
		LinearLayout llItem1_3 = (LinearLayout) findViewById(R.id.llItem1_3);
		LinearLayout llItem2 = (LinearLayout) findViewById(R.id.llItem2);
		LinearLayout llItem = (LinearLayout) findViewById(R.id.llItem);
		// with fewer than 12 channels every range below starts one item earlier
		int shift = 0;
		if (channelBeans.size() < 12) {
			shift = 1;
		}

		// Full design width, 61 units high.
		setParams(img_cut, 640, 61);
		llItem.setPadding(lengthConvert(15), 0, lengthConvert(13), 0);
		llItem1.setPadding(0, lengthConvert(10), 0, lengthConvert(10));
		llItem1_1.setPadding(0, 0, lengthConvert(16), 0);
		llItem1_2.setPadding(0, 0, lengthConvert(16), 0);

		// With twelve or more channels the grids take ranges 0-2, 2-3, 3-5 and 5-11, the last in
		// three columns; with fewer they take 0-1, 1-2, 2-4 and 4-10.
		llItem1_1.addView(buildGrid(1, 0, 2 - shift, 140, 124, channelBeans));
		llItem1_2.addView(buildGrid(1, 2 - shift, 3 - shift, 299, 248,
				channelBeans));
		llItem1_3.addView(buildGrid(1, 3 - shift, 5 - shift, 142, 124,
				channelBeans));
		llItem2.addView(buildGrid(3, 5 - shift, 11 - shift, 204, 161, channelBeans));

	}

	@Override
	public void onClick(View v) {
		ChannelBean bean = (ChannelBean) v.getTag();
		switch (v.getId()) {
		case R.id.img_cut:
			// The item after the grids, which start one earlier below 12 channels.
			int cut = channelBeans.size() < 12 ? 10 : 11;
			// With 10 channels cut is 10, which fails the bound check and nothing opens; with 12,
			// index 11 opens.
			if (cut < channelBeans.size())
				new Skip(mContext).skipToListActivity(channelBeans.get(cut));
			break;
		default:
			// Any other view routed here opens the ChannelBean held in its tag.
			new Skip(mContext).skipToListActivity(bean);
			break;
		}

	}

	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height, width;

		/**
		 * Takes (height, width), the reverse of EntryAdapter's (width, height).
		 */
		public GridAdapter(Context context, List<T> list, int height, int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				// Size is set only when a row is first inflated; recycled rows keep it, and one
				// adapter has one size.
				ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
				params.height = height;
				params.width = width;
				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else
				holder = (HolderView) convertView.getTag();
			holder.imageView
					.setImageURL(((ChannelBean) getItem(position)).getLogo());
			convertView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ChannelBean bean = (ChannelBean) getItem(position);
							new Skip(mContext).skipToListActivity(bean);
						}
					});
			return convertView;
		}
	}

	public class EntryAdapter<T extends ImageListBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;
		private int height, width;

		public EntryAdapter(Context context, List<T> list, int width, int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final EntryHolder holder;
			if (convertView == null) {
				holder = new EntryHolder();
				convertView = View.inflate(mContext, R.layout.special_item,
						null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				holder.title = (TextView) convertView
						.findViewById(R.id.item_title);
				holder.line = (XImageView) convertView
						.findViewById(R.id.item_line);
				holder.des = (TextView) convertView.findViewById(R.id.item_des);
				convertView.setTag(holder);
			} else
				holder = (EntryHolder) convertView.getTag();

			// Indexes companyList rather than getItem; both agree because the adapter's list is
			// companyList.subList starting at 0. A logo equal to "0.gif" skips both the image load
			// and the resize.
			String logo = companyList.get(position).getLogo();
			if (!logo.equals("0.gif")) {
				holder.imageView.setImageURL(logo);
				ViewGroup.LayoutParams para1;
				para1 = holder.imageView.getLayoutParams();
				para1.height = height;
				para1.width = width;
				holder.imageView.setLayoutParams(para1);
			}
			// Set both ways on every call because rows are recycled; only row 0 hides the divider.
			if (position == 0) {
				holder.line.setVisibility(View.GONE);
			} else {
				holder.line.setVisibility(View.VISIBLE);
			}

			holder.title.setText(companyList.get(position).getTitle());
			holder.des.setText(companyList.get(position).getDes());
			convertView
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Opens the entry by its iid.
							String iid = companyList.get(position).getIid();
							ImageListBean entry = companyList.get(position);
							new Skip(mContext)
									.skipToImageContentActivity(
											iid,
											TypeConstant.IMAGE,
											"0",
											"",
											companyList.get(position),
											entry);
						}
					});
			return convertView;
		}
	}

	class HolderView {
		XImageView imageView;
		LinearLayout bg_box;
		TextView tvView1;
		TextView tvView2;
	}

	class EntryHolder {
		TextView title;
		TextView des;
		TextView article;
		XImageView imageView;
		XImageView line;
	}

	public class CompanyInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the AsyncTask worker thread, keeping the network call and parse off the UI
			// thread.
			getCompanyInfo();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Runs on the UI thread; nothing is added while companyList is still empty, whether
			// the fetch failed or returned an empty array.
			if (companyList.size() > 0) {
				View root = View.inflate(mContext, R.layout.multi_recommend_item0, null);
				MyGridView gv = (MyGridView) root.findViewById(R.id.gv_normal);
				XImageView xImageView = (XImageView) root.findViewById(R.id.image0);
				gv.setSelector(new BitmapDrawable(mContext.getResources()));
				gv.setNumColumns(1);
				xImageView.setVisibility(View.INVISIBLE);
				// At most three entries, each image 150 by 150 design units; type is still null if
				// onDataAttached has not run yet.
				gv.setAdapter(new EntryAdapter<ImageListBean>(getContext(), companyList.subList(
								0, Math.min(3, companyList.size())), lengthConvert(150), lengthConvert(150))
								.setType(type, ""));
				llItem4.addView(root);
			}
		}
	}

	/**
	 * Runs on the background thread. companyList is replaced only by a non-null, non-empty
	 * response other than "[]"; otherwise earlier contents stay. AppException is printed and
	 * swallowed.
	 */
	public void getCompanyInfo() {
		// TypeToken keeps the ArrayList<ImageListBean> element type, which erasure would drop from
		// a plain class literal, so Gson builds ImageListBean objects.
		Type type = new TypeToken<ArrayList<ImageListBean>>() {
		}.getType();
		Gson gson = new Gson();

		try {
			String companyListString = Protocol.getInstance(mContext)
					.getJsonData(
							ServersPort.getInstance().News_List("99106", 3));
			if (companyListString != null && !companyListString.equals("")
					&& !companyListString.equals("[]")) {
				companyList.clear();
				companyList.addAll(gson
						.fromJson(companyListString, type));
			}

		} catch (AppException e) {
			e.printStackTrace();
		}
	}

}
