/*
 * An ImageView that loads its picture from a URL in the background and sets it on the UI thread.
 * When loading or decoding fails, it keeps what it already shows.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import tsou.lib.config.TsouConfig;

public class XImageView extends ImageView {

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Loads url in the background and shows it; a relative name resolves against SERVER_URL.
	public void setImageURL(final String url) {
		// Run on the thread pool so that images load side by side, instead of queuing behind the
		// list loads that AsyncTask.execute puts on its serial executor.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				// "img/red.png" becomes SERVER_URL followed by "img/red.png", while a full URL is
				// used as it is.
				try (InputStream in = new URL(new URL(TsouConfig.SERVER_URL), url).openStream()) {
					return BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null)
					setImageBitmap(bitmap);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
