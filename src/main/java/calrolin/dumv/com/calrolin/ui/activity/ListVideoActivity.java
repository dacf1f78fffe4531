/*
 * Shows DTAPP's current video with its cover and its parts. A tapped part goes to moPhan, which
 * here reveals the VideoView and streams the part's link. Subclasses override moPhan to play parts
 * elsewhere.
 */
package calrolin.dumv.com.calrolin.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.adapter.ChapVideoAdapter;
import calrolin.dumv.com.calrolin.ui.object.ChapVideo;

/**
 * DTAPP's video with its parts; a tapped part plays in the VideoView on this screen.
 */
public class ListVideoActivity extends AppCompatActivity {
	private VideoView vdvVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_video);
		vdvVideo = (VideoView) findViewById(R.id.vdvVideo);
		((TextView) findViewById(R.id.txvTenVideo)).setText(DTAPP.getData().getVideo().getTen());
		Glide.with(this).load(DTAPP.getData().getVideo().getAnh()).into((ImageView) findViewById(R.id.imgVideo));
		// Held in a final local so the click listener can fetch the tapped part.
		final ChapVideoAdapter adapter = new ChapVideoAdapter(this, 0, DTAPP.getData().getArrChapVideo());
		ListView lsvChapVideo = (ListView) findViewById(R.id.lsvChapVideo);
		lsvChapVideo.setAdapter(adapter);
		lsvChapVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				moPhan(adapter.getItem(position));
			}
		});
	}

	/**
	 * Protected so a subclass can replace how a part is played.
	 */
	protected void moPhan(ChapVideo chapVideo) {
		// The player stays hidden until a part is chosen.
		vdvVideo.setVisibility(View.VISIBLE);
		vdvVideo.setVideoURI(Uri.parse(chapVideo.getLink()));
		vdvVideo.start();
	}
}
