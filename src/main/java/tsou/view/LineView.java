/*
 * Shows channel logos in a four-image layout and opens a channel's list screen when one is tapped.
 * initView inflates and sizes the images once. onDataAttached stores the channel list and picks a
 * mode by its size, and onClick repeats the same size test to map a tapped image back to a list
 * index, so a list must be attached before any tap. The nested adapters render ChannelBean lists
 * as multi_item rows, each row opening its channel's list screen.
 */
package tsou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zhihuilongyan.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

public class LineView extends BaseView {
	private XImageView image1;
	private XImageView image2;
	private XImageView image3;
	private XImageView image4;
	private LinearLayout llItem;
	private LinearLayout linear1;
	private LinearLayout linear2;
	/**
	 * Assigned in onDataAttached and read by onClick; null until data is attached.
	 */
	private List<ChannelBean> channelBeans;

	public LineView(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {
		mContainer = inflate(R.layout.multi_item2, null);
		image1 = (XImageView) mContainer.findViewById(R.id.image1);
		image2 = (XImageView) mContainer.findViewById(R.id.image2);
		image3 = (XImageView) mContainer.findViewById(R.id.image3);
		image4 = (XImageView) mContainer.findViewById(R.id.image4);
		linear1 = (LinearLayout) mContainer.findViewById(R.id.linear1);
		linear2 = (LinearLayout) mContainer.findViewById(R.id.linear2);
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		// The first row gets less bottom padding and the second less top padding, so the gap
		// between rows is 10 plus 10, matching the 20 at the outer edges.
		linear1.setPadding(20, 20, 20, 10);

		linear2.setPadding(20, 10, 20, 20);
		ViewGroup.LayoutParams para1;
		para1 = image1.getLayoutParams();
		// Keeps a 166:140 aspect on a quarter of the screen width less 40, with the division by 4
		// done first in integer arithmetic; with sWidth 720 this is (180 - 40) * 166 / 140 = 166.
		para1.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;

		// Each side gives 10, leaving a 20-pixel gap between image1 and image2; image3 and image4
		// below repeat this.
		image1.setPadding(0, 0, 10, 0);

		image2.setPadding(10, 0, 0, 0);
		ViewGroup.LayoutParams para3;
		para3 = image3.getLayoutParams();
		// Same formula as image1, so both rows get one height.
		para3.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;

		
		image3.setPadding(0, 0, 10, 0);
		
		image4.setPadding(10, 0, 0, 0);

	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
		channelBeans = (List<ChannelBean>) result.list;
		// Below ten channels, image1 is hidden and channels 0 to 2 fill image2 to image4, so at
		// least three are needed or get throws IndexOutOfBoundsException; from ten upward,
		// channels 0 to 3 fill all four images.
		if (channelBeans.size() < 10) {

			image1.setVisibility(View.GONE);
			image2.setImageURL(channelBeans.get(0).getLogo());
			image3.setImageURL(channelBeans.get(1).getLogo());
			image4.setImageURL(channelBeans.get(2).getLogo());

		} else {
			image1.setVisibility(View.VISIBLE);
			image1.setImageURL(channelBeans.get(0).getLogo());
			image2.setImageURL(channelBeans.get(1).getLogo());
			image3.setImageURL(channelBeans.get(2).getLogo());
			image4.setImageURL(channelBeans.get(3).getLogo());
		}
	}

	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;

		public GridAdapter(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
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
				ViewGroup.LayoutParams para1;
				para1 = holder.imageView.getLayoutParams();
				// A third of the screen width less 20, at 78:177; with sWidth 720, 220 * 78 / 177
				// = 96 after integer division.
				para1.height = (StaticConstant.sWidth / 3 - 20) * 78 / 177;
				holder.imageView.setLayoutParams(para1);
				convertView.setTag(holder);
			} else
				holder = (HolderView) convertView.getTag();
			// Runs for new and recycled rows alike, so a reused row shows the logo of its current
			// position.
			holder.imageView
					.setImageURL(((ChannelBean) getItem(position)).getLogo());
			// A fresh listener on every call captures the current position, so a recycled row
			// opens the channel it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChannelBean bean = (ChannelBean) getItem(position);
					new Skip(mContext).skipToListActivity(bean);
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

	public class BannerAdapter<T extends ChannelBean> extends TsouAdapter<T> {
		private LayoutInflater inflater;

		public BannerAdapter(Context context, List<T> list) {
			super(context, list);
			inflater = LayoutInflater.from(context);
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
				holder.tvView2 = (TextView) convertView.findViewById(R.id.item_des);
				ViewGroup.LayoutParams para1;
				para1 = holder.imageView.getLayoutParams();
				// Full width less 20, at 124:614; with sWidth 720, 700 * 124 / 614 = 141.
				para1.height = (StaticConstant.sWidth-20)*124/614;
				holder.imageView.setLayoutParams(para1);
				convertView.setTag(holder);
			} else
				holder = (HolderView) convertView.getTag();
			holder.imageView
					.setImageURL(((ChannelBean) getItem(position)).getLogo());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ChannelBean bean = (ChannelBean) getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// Must use the same threshold as onDataAttached: below ten, image2 to image4 map to
		// indices 0 to 2; otherwise image1 to image4 map to 0 to 3. The return for image2 has the
		// same effect as break, since nothing follows the switch.
		if (channelBeans.size() < 10) {
			switch (v.getId()) {
			case R.id.image2:
				new Skip(mContext).skipToListActivity(channelBeans.get(0));
				return;
			case R.id.image3:
				new Skip(mContext).skipToListActivity(channelBeans.get(1));
				break;
			case R.id.image4:
				new Skip(mContext).skipToListActivity(channelBeans.get(2));

				break;
			default:
				break;
			}
		} else {
			switch (v.getId()) {
			case R.id.image1:
				new Skip(mContext).skipToListActivity(channelBeans.get(0));

				break;
			case R.id.image2:
				new Skip(mContext).skipToListActivity(channelBeans.get(1));

				break;
			case R.id.image3:
				new Skip(mContext).skipToListActivity(channelBeans.get(2));

				break;
			case R.id.image4:
				new Skip(mContext).skipToListActivity(channelBeans.get(3));

				break;
			default:
				break;
			}
		}
		

	}
}
