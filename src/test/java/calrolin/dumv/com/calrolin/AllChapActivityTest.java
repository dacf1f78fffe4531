package calrolin.dumv.com.calrolin;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import calrolin.dumv.com.calrolin.host.AppHost;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.activity.AllChapActivity;
import calrolin.dumv.com.calrolin.ui.activity.ReadStoryActivity2;
import calrolin.dumv.com.calrolin.ui.frament.TrangTruFrament;
import calrolin.dumv.com.calrolin.ui.object.TopHot;
import calrolin.dumv.com.calrolin.ui.object.Truyen;
import calrolin.dumv.com.calrolin.ui.sql.DBManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllChapActivityTest extends AppTestBase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void chaptersOpenWithTheStoryGroupsAndStatuses() throws Exception {
        // On the server, "rong" has three chapters, hence the one group "1 - 3".
        AllChapActivity chapters = openStory("rong");
        assertEquals("Rồng Lửa", text(chapters.getWindow().getDecorView(), R.id.txvTenTruyen));
        assertEquals("Hành động - Phiêu lưu", text(chapters.getWindow().getDecorView(), R.id.txvTheLoai));
        AdapterView<?> groups = chapters.findViewById(R.id.gdvNhomChap);
        assertEquals(1, groups.getAdapter().getCount());
        assertEquals("1 - 3", groups.getAdapter().getItem(0));
        AdapterView<?> list = chapters.findViewById(R.id.lsvChap);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Chap 1", text(row, R.id.txvTenChap));
        // A chapter that has never been read shows "Chưa tải".
        assertEquals("Chưa tải", text(row, R.id.txvTrangThaiChap));
        assertEquals("Chap 3", text(list.getAdapter().getView(2, null, list), R.id.txvTenChap));
    }

    @Test
    public void readingOnlineScrapesThePagesSavesThemAndReadsTheStoredCopyAgain() throws Exception {
        AllChapActivity chapters = openStory("rong");
        ReadStoryActivity2 reader = read(chapters, 0);
        ArrayList<String> pages = DTAPP.getData().getArrChuyen();
        // Four page images are scraped, yet the counter reads "1/5": its total is one more than
        // the page list.
        assertEquals(4, pages.size());
        assertTrue(pages.get(0), pages.get(0).matches("http://.*/img/t\\d\\.png"));
        assertEquals("1/5", text(reader.getWindow().getDecorView(), R.id.txvNumPageRead));

        DBManager db = new DBManager(chapters);
        db.open();
        // The first read stores both the story row and the chapter row, with the same page list.
        assertEquals("rong", db.getAllTruyenOnline().get(0).getMa());
        assertEquals(pages, db.getAllChapWithdMAOnline("rong").get(0).getArrAnhoffline());
        db.close();
        AdapterView<?> list = chapters.findViewById(R.id.lsvChap);
        // Once stored, the row's status becomes "Lưu trữ tạm thời".
        assertEquals("Lưu trữ tạm thời", text(list.getAdapter().getView(0, null, list), R.id.txvTrangThaiChap));

        // The stored copy opens the reader at once, with no load to wait for.
        DTAPP.getData().setArrChuyen(new ArrayList<String>());
        clickItem(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.layDoconline).performClick();
        // No waitFor is needed here: the stored copy starts the reader during the click itself.
        assertNotNull(shadowOf(chapters).getNextStartedActivity());
        assertEquals(pages, DTAPP.getData().getArrChuyen());
        db.open();
        // Reading the stored copy adds no second chapter row.
        assertEquals(1, db.getAllChapWithdMAOnline("rong").size());
        db.close();
    }

    @Test
    public void pagingPastTheLastPageLoadsTheNextChapter() throws Exception {
        ReadStoryActivity2 reader = read(openStory("rong"), 0);
        View screen = reader.getWindow().getDecorView();
        // Three forward taps move from page 1 to page 4 of 5.
        for (int i = 0; i < 3; i++) reader.nextpage(null);
        assertEquals("4/5", text(screen, R.id.txvNumPageRead));
        // A second tap while the panel shows still offers the next chapter, not the one after.
        reader.nextpage(null);
        reader.nextpage(null);
        // Tapping past the last page shows this next-chapter panel.
        View panel = reader.findViewById(R.id.layloadChap);
        assertEquals(View.VISIBLE, panel.getVisibility());
        reader.findViewById(R.id.txvChuyenChap).performClick();
        // Loading the next chapter is asynchronous, so the test waits until the panel hides.
        AppHost.waitFor(() -> panel.getVisibility() == View.GONE);
        assertEquals("Chap 2", DTAPP.getData().getChapOnline().getTen());
        assertEquals("1/5", text(screen, R.id.txvNumPageRead));
        // The next chapter is stored as it is read.
        assertEquals("Lưu trữ tạm thời", DTAPP.getData().getStatusChap(DTAPP.getData().getChapOnline()));
    }

    @Test
    public void readingWithTheServerDownShowsTheErrorAndStoresNothing() throws Exception {
        AllChapActivity chapters = openStory("meo");
        server.stop();
        // Setting the field to null makes the base's next @Before start a new server.
        server = null;
        clickItem(chapters.findViewById(R.id.lsvChap), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.layDoconline).performClick();
        // GetChap fails in the background, so the test waits for the toast.
        AppHost.waitFor(() -> "Không có kết nối internet".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(chapters).getNextStartedActivity());
        DBManager db = new DBManager(chapters);
        db.open();
        // A failed read stores not even the story row.
        assertTrue(db.getAllTruyenOnline().isEmpty());
        db.close();
    }

    @Test
    public void aReportReachesTheServerWithTheChapterStoryAndText() throws Exception {
        AllChapActivity chapters = openStory("kiem");
        // Counting from the current size ignores reports sent by earlier tests on the shared
        // server.
        int before = server.reports().size();
        // The second row is "Chap 2".
        clickItem(chapters.findViewById(R.id.lsvChap), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.layBaoloi).performClick();
        // Picks the first error kind in the report dialog's grid.
        clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.gdvLoi), 0);
        ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.edtLoiKhac).setText("mất trang 3");
        ShadowDialog.getLatestDialog().findViewById(R.id.txvGuiLoi).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppHost.waitFor(() -> server.reports().size() > before);
        Map<String, String> sent = server.reports().get(before);
        assertEquals("Chap 2", sent.get("tenchap"));
        assertEquals("kiem", sent.get("matruyen"));
        // The content is the chosen kind's name followed by the typed text, with a leading space.
        assertEquals(" Ảnh lỗi mất trang 3", sent.get("noidung"));
    }

    @Test
    public void followingWritesTheConfigAndTheRowShowsAfterANewStart() throws Exception {
        AllChapActivity chapters = openStory("meo");
        chapters.findViewById(R.id.txvTheoDoi).performClick();
        // Following writes config.txt in the app's files folder.
        assertTrue(new File(chapters.getFilesDir(), "config.txt").exists());

        // Only DTAPP is cleared; the config file stays, as it would across a restart.
        resetDtapp();
        View home = fragment(startApp(), TrangTruFrament.class).getView();
        AdapterView<?> topHot = home.findViewById(R.id.lsvTopHost);
        // The server's row plus the followed row that MainActivity appends after the initial load.
        assertEquals(2, topHot.getAdapter().getCount());
        TopHot followed = (TopHot) topHot.getAdapter().getItem(1);
        assertEquals("Đang theo dõi", followed.getTen());
        ArrayList<Truyen> stories = followed.getArrTruyen();
        assertEquals("meo", stories.get(0).getMa());
    }
}
