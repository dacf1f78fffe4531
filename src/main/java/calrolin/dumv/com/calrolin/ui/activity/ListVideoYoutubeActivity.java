package calrolin.dumv.com.calrolin.ui.activity;

import android.content.Intent;
import android.net.Uri;

import calrolin.dumv.com.calrolin.ui.object.ChapVideo;

/**
 * Same list as ListVideoActivity, but a tapped part's link opens outside the app (the YouTube app
 * or a browser).
 */
public class ListVideoYoutubeActivity extends ListVideoActivity {
	@Override
	protected void moPhan(ChapVideo chapVideo) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chapVideo.getLink())));
	}
}
