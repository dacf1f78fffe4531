/*
 * Exercises MainActivity against the comics server's data: the startup load and its failure, the
 * home tab's banner and top-hot list, and the comics tab's genre filter. It also covers the videos
 * tab, search across stories and videos, and the feedback and contribution dialogs. Each test
 * calls startApp and reads results through DTAPP's shared data, the views, and Robolectric's
 * shadows for started activities, services, toasts and dialogs.
 */
package calrolin.dumv.com.calrolin;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import calrolin.dumv.com.calrolin.host.AppHost;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.KEY;
import calrolin.dumv.com.calrolin.ui.activity.AllChapActivity;
import calrolin.dumv.com.calrolin.ui.activity.ListVideoActivity;
import calrolin.dumv.com.calrolin.ui.activity.MainActivity;
import calrolin.dumv.com.calrolin.ui.activity.TimKiemActivity;
import calrolin.dumv.com.calrolin.ui.dialog.DialogDongGop;
import calrolin.dumv.com.calrolin.ui.frament.TrangTruFrament;
import calrolin.dumv.com.calrolin.ui.frament.TruyenTranhOnlineFrament;
import calrolin.dumv.com.calrolin.ui.frament.VideoFrament;
import calrolin.dumv.com.calrolin.ui.object.ThongBao;
import calrolin.dumv.com.calrolin.ui.object.TimKiem;
import calrolin.dumv.com.calrolin.ui.object.TopHot;
import calrolin.dumv.com.calrolin.ui.object.Truyen;
import calrolin.dumv.com.calrolin.ui.object.Video;
import calrolin.dumv.com.calrolin.ui.sevice.ClosingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsTheHomeTabWithTheServersStories() throws Exception {
        MainActivity main = startApp();
        // getNextStartedService takes the oldest queued start, so ClosingService must be the first
        // service the activity starts.
        assertEquals(ClosingService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(4, DTAPP.getData().getArrTruyen().size());
        assertTrue(fragment(main, TrangTruFrament.class).isVisible());
        // Child 0 of layTab is selected at start, in step with the visible home fragment.
        assertTrue(((ViewGroup) main.findViewById(R.id.layTab)).getChildAt(0).isSelected());
        // The server's reply notice.
        assertEquals("Cảm ơn bạn đã gửi ý kiến.\n", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txvNoiDung)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndTheAppStaysUp() throws Exception {
        // KEY.urlThongTinBanDau is static and shared by every test. So it is pointed at a path the
        // server has no data for, and restored in finally; otherwise later tests in the run would
        // load from the failing address.
        String url = KEY.urlThongTinBanDau;
        KEY.urlThongTinBanDau = server.base() + "/calrolin/none.php";
        try {
            MainActivity main = startApp();
            assertEquals("Lỗi internet", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
        } finally {
            KEY.urlThongTinBanDau = url;
        }
    }

    @Test
    public void homeArrowsTurnTheBannerItsLinkOpensAndATopHotStoryOpensItsChapters() throws Exception {
        MainActivity main = startApp();
        View home = fragment(main, TrangTruFrament.class).getView();
        TextView title = home.findViewById(R.id.txvTieuDeThongBao);
        ArrayList<ThongBao> banner = DTAPP.getData().getArrThongBao();
        assertEquals(11, banner.size());
        // Right steps the banner forward one notice. Two lefts from index 1 reach 0 and then wrap
        // to the last of the 11, index 10.
        home.findViewById(R.id.imgright).performClick();
        assertEquals(banner.get(1).getTen(), title.getText().toString());
        home.findViewById(R.id.imgleft).performClick();
        home.findViewById(R.id.imgleft).performClick();
        assertEquals(banner.get(10).getTen(), title.getText().toString());
        // The server's loai 1 notice opens its link.
        home.findViewById(R.id.imgright).performClick();
        for (int i = 0; banner.get(i).getLoai() != 1; i++) home.findViewById(R.id.imgright).performClick();
        home.findViewById(R.id.imgAnhThong).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.base() + "/tin.html", link.getDataString());

        AdapterView<?> topHot = home.findViewById(R.id.lsvTopHost);
        assertEquals(1, topHot.getAdapter().getCount());
        assertEquals("Truyện hot", ((TopHot) topHot.getAdapter().getItem(0)).getTen());
        View row = topHot.getAdapter().getView(0, null, topHot);
        // Tapping txvpdfma1 in the first top-hot row opens the story with code kiem and loads its
        // two chapters into DTAPP.
        row.findViewById(R.id.txvpdfma1).performClick();
        next(main, AllChapActivity.class);
        assertEquals("kiem", DTAPP.getData().getTruyen().getMa());
        assertEquals(2, DTAPP.getData().getArrChap().size());
    }

    @Test
    public void comicsGenreTabFiltersTheGridAndAStoryOpensItsChapters() throws Exception {
        MainActivity main = startApp();
        openTab(main, 1);
        View comics = fragment(main, TruyenTranhOnlineFrament.class).getView();
        AdapterView<?> grid = comics.findViewById(R.id.gdvTruyen);
        assertEquals(4, grid.getAdapter().getCount());
        AdapterView<?> topHot = comics.findViewById(R.id.lsvTopHost);
        assertEquals("Đề cử", ((TopHot) topHot.getAdapter().getItem(0)).getTen());

        ViewGroup genres = comics.findViewById(R.id.layKieuTruyen);
        assertEquals("Học đường", ((TextView) genres.getChildAt(3)).getText().toString());
        // Genre child 3 narrows the four-story grid to the two stories in that genre, kiem then
        // hoc.
        genres.getChildAt(3).performClick();
        grid = comics.findViewById(R.id.gdvTruyen);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("kiem", ((Truyen) grid.getAdapter().getItem(0)).getMa());
        assertEquals("hoc", ((Truyen) grid.getAdapter().getItem(1)).getMa());

        // Position 1 of the filtered grid is hoc, so the opened story's name is that story's.
        clickItem(grid, 1);
        next(main, AllChapActivity.class);
        assertEquals("Học Đường", DTAPP.getData().getTruyen().getTen());
    }

    @Test
    public void videosTabShowsTheServersVideos() throws Exception {
        MainActivity main = startApp();
        openTab(main, 2);
        AdapterView<?> grid = fragment(main, VideoFrament.class).getView().findViewById(R.id.gdvTruyen);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Hoạt hình Rồng Lửa", ((Video) grid.getAdapter().getItem(0)).getTen());
        assertTrue(fragment(main, VideoFrament.class).isVisible());
        assertFalse(fragment(main, TrangTruFrament.class).isVisible());
    }

    @Test
    public void searchMovesAMatchToTheTopAndOpensItsChaptersOrVideoParts() throws Exception {
        MainActivity main = startApp();
        main.timKiem(null);
        TimKiemActivity search = next(main, TimKiemActivity.class);
        AdapterView<?> list = search.findViewById(R.id.lsvTimKiem);
        ((SearchView) search.findViewById(R.id.svTimKiem)).setQuery("học", false);
        // setQuery with submit false only changes the text. The match still sits at position 0, so
        // the list reorders as the query text changes.
        assertEquals("Học Đường", ((TimKiem) list.getAdapter().getItem(0)).getTen());
        clickItem(list, 0);
        next(search, AllChapActivity.class);
        assertEquals("hoc", DTAPP.getData().getTruyen().getMa());
        // The videos are loaded at the start, before any visit to the videos tab.
        ((SearchView) search.findViewById(R.id.svTimKiem)).setQuery("hoạt hình", false);
        // The top match is now a video, so tapping it opens ListVideoActivity rather than the
        // chapter list and sets DTAPP's video to vrong.
        assertEquals("Hoạt hình Rồng Lửa", ((TimKiem) list.getAdapter().getItem(0)).getTen());
        clickItem(list, 0);
        next(search, ListVideoActivity.class);
        assertEquals("vrong", DTAPP.getData().getVideo().getMa());
    }

    @Test
    public void feedbackReachesTheServerAndContributionOpens() throws Exception {
        MainActivity main = startApp();
        // The count is taken before sending. Waiting for the list to grow and then reading index
        // before therefore picks this feedback, even when earlier tests left reports behind.
        int before = server.reports().size();
        main.gopY(null);
        ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.edtLoiKhac).setText("Thêm truyện mới & hay");
        ShadowDialog.getLatestDialog().findViewById(R.id.txvGuiLoi).performClick();
        AppHost.waitFor(() -> server.reports().size() > before);
        Map<String, String> report = server.reports().get(before);
        // The recorded noidung lacks the & but keeps the spaces on both sides of it. That yields a
        // double space.
        assertEquals("Thêm truyện mới  hay", report.get("noidung"));
        assertEquals("may-thu", report.get("mauser"));
        // With no story opened in this test, matruyen is sent as an empty value.
        assertEquals("", report.get("matruyen"));

        main.dongGop(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogDongGop);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
