/*
 * Shows one entry passed in its intent. It builds a vertical layout in code, with the entry's
 * title, its image and its description, and starts an image load only for entries that have an
 * image.
 */
package tsou.activity.zhihuilongyan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.lib.bean.ImageListBean;
import tsou.widget.XImageView;

/**
 * An entry's content: its title, image and description.
 */
public class ImageContentActivity extends Activity {
	public static final String ENTRY = "entry";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The entry must be under ENTRY, which is where Skip.skipToImageContentActivity puts it.
		ImageListBean entry = (ImageListBean) getIntent().getSerializableExtra(ENTRY);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(entry.getTitle());
		layout.addView(title);
		XImageView image = new XImageView(this);
		// a "0.gif" logo means the entry has no image
		if (!"0.gif".equals(entry.getLogo()))
			image.setImageURL(entry.getLogo());
		// The image view is added even without a picture, so the description stays child 2 of the
		// layout.
		layout.addView(image);
		TextView des = new TextView(this);
		des.setText(entry.getDes());
		layout.addView(des);
		setContentView(layout);
	}
}
