/*
 * Shows the ads given to setADList one at a time, with a title and a row of points. Previous and
 * next buttons stay hidden until openNavigator, and an optional timer moves on every 4 s. Every
 * move goes through show, which wraps the index and keeps current and the points in step with the
 * ad on screen.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.ADBean;

/**
 * Ad banner: one ad at a time with its title, and a row of points, one per ad, the current one
 * white.
 */
public class ADLayout extends FrameLayout {
	private XImageView image;
	private TextView title;
	private LinearLayout points;
	private Button prev;
	private Button next;
	private List<ADBean> ads = new ArrayList<ADBean>();
	private int current;

	/**
	 * Moves one ad on and queues itself again, so once started it keeps running until
	 * removeCallbacks.
	 */
	private final Runnable scroll = new Runnable() {
		@Override
		public void run() {
			show(current + 1);
			postDelayed(this, 4000);
		}
	};

	/**
	 * Takes attributes so that the banner can be inflated from a layout. Children are added in a
	 * fixed order (image, title, points, previous, next), and the tests read them by that index.
	 */
	public ADLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		image = new XImageView(context);
		addView(image);
		title = new TextView(context);
		title.setBackgroundColor(0x80000000);
		title.setTextColor(Color.WHITE);
		addView(title, new LayoutParams(-1, -2, Gravity.BOTTOM));
		points = new LinearLayout(context);
		addView(points, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.RIGHT));
		prev = arrow("<", Gravity.LEFT | Gravity.CENTER_VERTICAL, -1);
		next = arrow(">", Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
	}

	/**
	 * The buttons start GONE; step is -1 or 1 and is added to current on each click.
	 */
	private Button arrow(String text, int gravity, final int step) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setVisibility(View.GONE);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				show(current + step);
			}
		});
		addView(button, new LayoutParams(-2, -2, gravity));
		return button;
	}

	/**
	 * taskInitAD calls this only on SUCCESS, which always carries a non-empty list. The points are
	 * rebuilt as 16 px squares, one per ad, so show can index them.
	 */
	public void setADList(List<ADBean> list) {
		ads = list;
		points.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
			params.setMargins(8, 8, 8, 8);
			points.addView(new View(getContext()), params);
		}
		show(0);
	}

	// Shows the ad at index, wrapping around at both ends.
	private void show(int index) {
		// Adding the size keeps a step back from 0 non-negative. With 3 ads, -1 gives 2 and 3
		// gives 0.
		current = (index + ads.size()) % ads.size();
		image.setImageURL(ads.get(current).getLogo());
		title.setText(ads.get(current).getTitle());
		for (int i = 0; i < ads.size(); i++)
			points.getChildAt(i).setBackgroundColor(i == current ? Color.WHITE : Color.GRAY);
	}

	public void hideTitle() {
		title.setVisibility(View.GONE);
	}

	public void hidePoint() {
		points.setVisibility(View.GONE);
	}

	public View getADPointLayout() {
		return points;
	}

	public void openNavigator() {
		prev.setVisibility(View.VISIBLE);
		next.setVisibility(View.VISIBLE);
	}

	public void openAutoScroll() {
		// Removing any pending run first keeps repeated calls from starting two timers at double
		// speed.
		removeCallbacks(scroll);
		postDelayed(scroll, 4000);
	}
}
