/*
 * Opens a video from the videos tab's grid and checks the two ways its parts play. Position 0
 * opens ListVideoActivity, which plays a tapped part in its own VideoView. Position 1 opens
 * ListVideoYoutubeActivity, which hands the part's URL to another app with a VIEW intent and keeps
 * its VideoView gone.
 */
package calrolin.dumv.com.calrolin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;

import calrolin.dumv.com.calrolin.ui.activity.ListVideoActivity;
import calrolin.dumv.com.calrolin.ui.activity.ListVideoYoutubeActivity;
import calrolin.dumv.com.calrolin.ui.activity.MainActivity;
import calrolin.dumv.com.calrolin.ui.frament.VideoFrament;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ListVideoActivityTest extends AppTestBase {

    /**
     * Starts the app, switches to tab 2 and taps the grid item at position, then returns the
     * activity the tap started. The type passed must be the one that item opens, or next will not
     * find it.
     */
    private static <T extends ListVideoActivity> T openVideo(int position, Class<T> type) throws Exception {
        MainActivity main = startApp();
        openTab(main, 2);
        AdapterView<?> grid = fragment(main, VideoFrament.class).getView().findViewById(R.id.gdvTruyen);
        clickItem(grid, position);
        return next(main, type);
    }

    @Test
    public void aKindOneVideoPlaysATappedPartInTheApp() throws Exception {
        ListVideoActivity videos = openVideo(0, ListVideoActivity.class);
        assertEquals("Hoạt hình Rồng Lửa", ((TextView) videos.findViewById(R.id.txvTenVideo)).getText().toString());
        AdapterView<?> parts = videos.findViewById(R.id.lsvChapVideo);
        assertEquals(2, parts.getAdapter().getCount());
        View row = parts.getAdapter().getView(0, null, parts);
        assertEquals("Tập 1", ((TextView) row.findViewById(R.id.txvTenChap)).getText().toString());
        clickItem(parts, 0);
        VideoView player = videos.findViewById(R.id.vdvVideo);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The expected URL is built from server.base(), because the served data carries the
        // server's own address and port.
        assertEquals(server.base() + "/video/vrong-1.mp4", shadowOf(player).getVideoURIString());
    }

    @Test
    public void aKindTwoVideoOpensATappedPartsLinkOutsideTheApp() throws Exception {
        ListVideoYoutubeActivity videos = openVideo(1, ListVideoYoutubeActivity.class);
        clickItem(videos.findViewById(R.id.lsvChapVideo), 1);
        Intent view = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.base() + "/video/vmeo-2.mp4", view.getDataString());
        assertEquals(View.GONE, videos.findViewById(R.id.vdvVideo).getVisibility());
    }
}
