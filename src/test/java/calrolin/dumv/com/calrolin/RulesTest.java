/*
 * Checks app logic directly, without driving activities: Convert's JSON parsing into DTAPP,
 * chapter numbering and sorting, and GetChap's cutting of page HTML. It also checks CaseApi's
 * cache files, InforUserSAW's daily flag and followed list, and DBManager's tables. Each test
 * starts from a reset DTAPP, and the file, preference and database tests go through the
 * application context.
 */
package calrolin.dumv.com.calrolin;

import android.content.Context;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.object.CaseApi;
import calrolin.dumv.com.calrolin.ui.object.Chap;
import calrolin.dumv.com.calrolin.ui.object.Truyen;
import calrolin.dumv.com.calrolin.ui.sql.DBManager;
import calrolin.dumv.com.calrolin.ui.tool.Convert;
import calrolin.dumv.com.calrolin.ui.tool.GetChap;
import calrolin.dumv.com.calrolin.ui.tool.InforUserSAW;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The rules the app rests on: parsing, chapter order and status, page scraping, caches, the user's
 * file and the database.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Application context used by the cache, preference and database tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newDtapp() throws Exception {
        // DTAPP's data is reached statically. Resetting it before each test keeps one test's
        // parsed lists from leaking into the next.
        AppTestBase.resetDtapp();
    }

    /**
     * Builds a Chap with only its code and name set; its number is derived from the name.
     */
    private static Chap chap(String ma, String ten) {
        Chap chap = new Chap();
        chap.setMa(ma);
        chap.setTen(ten);
        return chap;
    }

    @Test
    public void convertReadsTheServersJsonAndRejectsAMissingKey() throws Exception {
        Convert convert = new Convert();
        convert.stringConvertThongTinBanDau("{\"thongbao\":[{\"ten\":\"t\",\"anh\":\"a\",\"link\":\"l\",\"loai\":\"2\"}],"
                + "\"tophot\":[{\"kieu\":\"1\",\"ten\":\"h\",\"arrma\":[\"x\",\"y\"]}],\"kieutruyen\":[{\"id\":\"3\",\"ten\":\"k\"}],"
                + "\"loailoi\":[{\"id\":\"1\",\"ten\":\"e\"}],\"noidungphanhoi\":[\"a\",\"b\"]}");
        // loai arrives as the string "2" and is read as the int 2. Each noidungphanhoi entry is
        // followed by a newline, giving a, newline, b, newline.
        assertEquals(2, DTAPP.getData().getArrThongBao().get(0).getLoai());
        assertEquals(Arrays.asList("x", "y"), DTAPP.getData().getArrTopHot().get(0).getArrma());
        assertEquals("3", DTAPP.getData().getArrKieuTruyen().get(0).getId());
        assertEquals("e", DTAPP.getData().getArrLoaiLoi().get(0).getTen());
        assertEquals("a\nb\n", DTAPP.getData().getThongbao());

        Chap chap = convert.stringConvertAllChap("[{\"ten\":\"Chap 2\",\"ma\":\"m\",\"link\":[\"u\"],\"arrbatbuoc\":[],"
                + "\"arrkobatbuoc\":[],\"arrcatchuoi\":[],\"arrduoianh\":[],\"arrkey\":[],\"arrvalue\":[],\"arrcatint\":[5,0,1,9]}]").get(0);
        // The number 2 comes from the name Chap 2. From arrcatint [5,0,1,9], BacDau and KetThuc
        // take the third and fourth values, 1 and 9.
        assertEquals(2f, chap.getStt(), 0);
        assertEquals(1, chap.getBacDau());
        assertEquals(9, chap.getKetThuc());
        assertEquals(2, convert.stringConvertArrVideo("[{\"ten\":\"v\",\"ma\":\"m\",\"anh\":\"a\",\"loai\":\"2\"}]").get(0).getLoai());

        // A story without mota must make the parse throw JSONException.
        try {
            convert.stringConvertArrTruyen("[{\"ten\":\"t\",\"ma\":\"m\",\"anh\":\"a\",\"theloai\":\"-1-\"}]");
            fail("mota is missing");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void chaptersSortByTheirNumberAndCountAsStoredOnlyByCodeAndName() {
        // Text after the number is ignored, so 12.5 is read. A name with no number, or one with
        // two dots, gives 0.
        assertEquals(12.5f, chap("m", "Chap 12.5 end").getStt(), 0);
        assertEquals(0f, chap("m", "Ngoại truyện").getStt(), 0);
        assertEquals(0f, chap("m", "Chap 1.2.3").getStt(), 0);

        // setArrChap sorts by number, so 10, 2, 1.5 come back as 1.5, 2, 10. That is numeric
        // order; text order would put 10 before 2.
        DTAPP.getData().setArrChap(new ArrayList<>(Arrays.asList(chap("m", "Chap 10"), chap("m", "Chap 2"), chap("m", "Chap 1.5"))));
        ArrayList<Chap> sorted = DTAPP.getData().getArrChap();
        assertEquals("Chap 1.5", sorted.get(0).getTen());
        assertEquals("Chap 10", sorted.get(2).getTen());

        // A chapter counts as stored only when an entry in setArrChapGiuApiNgoai matches both code
        // and name. The khac entry alone would not, and Chap 3 under m stays not loaded.
        assertEquals("Chưa tải", DTAPP.getData().getStatusChap(chap("m", "Chap 2")));
        DTAPP.getData().setArrChapGiuApiNgoai(new ArrayList<>(Arrays.asList(chap("khac", "Chap 2"), chap("m", "Chap 2"))));
        assertEquals("Lưu trữ tạm thời", DTAPP.getData().getStatusChap(chap("m", "Chap 2")));
        assertEquals("Chưa tải", DTAPP.getData().getStatusChap(chap("m", "Chap 3")));
    }

    @Test
    public void aPageFragmentIsKeptOnlyWithEveryRequiredPartAndIsCutToItsAddress() throws Exception {
        Chap chap = new Convert().stringConvertAllChap("[{\"ten\":\"Chap 1\",\"ma\":\"m\",\"link\":[],\"arrbatbuoc\":[\"trang\"],"
                + "\"arrkobatbuoc\":[\"src=\\\"http\"],\"arrcatchuoi\":[\"src=\\\"\",\"\\\"\"],\"arrduoianh\":[\".png\"],"
                + "\"arrkey\":[\"_nho\"],\"arrvalue\":[\"\"],\"arrcatint\":[5,0,1,9]}]").get(0);
        GetChap getChap = new GetChap(chap, new layAnhGiaoDien() {
            public void batdau() {}
            public void ketthuc() {}
            public void loi() {}
        });
        // This fragment has the required trang and an absolute http src, so it is kept. It is cut
        // between src=" and the next quote, and _nho is replaced by its empty value.
        assertEquals("http://h/a.png", getChap.chuanHoa(" class=\"trang\" src=\"http://h/a_nho.png\">"));
        // Each of these three lacks one rule, namely the required trang, an http src, or the .png
        // ending, so each yields an empty string.
        assertEquals("", getChap.chuanHoa(" class=\"logo\" src=\"http://h/a.png\">"));
        assertEquals("", getChap.chuanHoa(" class=\"trang\" src=\"/h/a.png\">"));
        assertEquals("", getChap.chuanHoa(" class=\"trang\" src=\"http://h/a.gif\">"));
    }

    @Test
    public void cacheFilesKeepTheirTextAndAMissingFileKeepsTheOldText() {
        CaseApi write = new CaseApi();
        write.setNamefile("rong");
        // The newline written here is gone on read-back, so lines are joined without a separator.
        write.setData("[1,\n2]");
        write.writeToFile(context);
        CaseApi read = new CaseApi();
        read.setNamefile("rong");
        assertEquals("[1,2]", read.readFromFile(context));
        // Reading a name that has no file returns the previously read text instead of failing.
        read.setNamefile("none");
        assertEquals("[1,2]", read.readFromFile(context));
    }

    @Test
    public void theUpdateFlagIsSetOncePerDayAndTheFollowedListSurvivesInConfig() {
        InforUserSAW user = new InforUserSAW();
        user.readFromFile(context);
        // The first read sets isUpdate and stores today's date. A second read on the same day
        // clears it.
        assertTrue(user.isUpdate());
        user.readFromFile(context);
        assertFalse(user.isUpdate());
        // Gives a day of month in 1..28 that differs from today: day 5 gives 6, day 28 gives 1,
        // day 31 gives 4. Storing it under date makes the next read see a new day and set the flag
        // again.
        int otherDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 28 + 1;
        context.getSharedPreferences("calrolin", Context.MODE_PRIVATE).edit().putString("date", otherDay + "").commit();
        user.readFromFile(context);
        assertTrue(user.isUpdate());

        // Nothing is followed until setToptheoDoi is first called. Adding a again does not
        // duplicate it, so a, b and kieu 1 survive writing and reading back.
        assertNull(user.getToptheoDoi());
        user.setToptheoDoi("a");
        user.setToptheoDoi("b");
        user.setToptheoDoi("a");
        user.writeToFile(context);
        InforUserSAW again = new InforUserSAW();
        again.readFromFile(context);
        assertEquals(Arrays.asList("a", "b"), again.getToptheoDoi().getArrma());
        assertEquals(1, again.getToptheoDoi().getKieu());
        for (int i = 0; i < 9; i++) again.setToptheoDoi("c" + i);
        // Nine more codes leave ten entries, with the last added, c8, first.
        assertEquals(10, again.getToptheoDoi().getArrma().size());
        assertEquals("c8", again.getToptheoDoi().getArrma().get(0));
        assertEquals("c6", again.getToptheoDoi().getArrma().get(9));
    }

    @Test
    public void theDatabaseStoresStoriesAndChaptersInBothTablePairs() {
        Truyen truyen = new Truyen();
        truyen.setTen("Rồng");
        truyen.setMa("rong");
        truyen.setAnh("a.png");
        truyen.setTheloai("-1-");
        Chap chap = chap("rong", "Chap 3");
        chap.setArrAnhoffline(new ArrayList<>(Arrays.asList("p1.png", "p2.png")));
        DBManager db = new DBManager(context);
        db.open();
        db.insertTruyen(truyen);
        db.insertPdfTai(chap);
        db.insertTruyenOnline(truyen);
        db.insertPdfTaiOnline(chap);
        // Each story and chapter goes into both the offline pair of tables and the online pair.
        // The second online chapter belongs to khac and is saved with no page images.
        db.insertPdfTaiOnline(chap("khac", "Chap 1"));
        assertEquals("Rồng", db.getAllTruyen().get(0).getTen());
        assertEquals("rong", db.getAllTruyenOnline().get(0).getMa());
        assertEquals(chap.getArrAnhoffline(), db.getAllChapWithdMA("rong").get(0).getArrAnhoffline());
        ArrayList<Chap> online = db.getAllChapWithdMAOnline("rong");
        // The online query by code returns only rong's chapter, with its number 3 parsed from the
        // stored name.
        assertEquals(1, online.size());
        assertEquals(3f, online.get(0).getStt(), 0);
        assertEquals(chap.getArrAnhoffline(), online.get(0).getArrAnhoffline());
        // khac's chapter was saved without page images, so its list reads back as null rather than
        // empty.
        assertNull(db.getAllChapWithdMAOnline("khac").get(0).getArrAnhoffline());
        db.close();
    }
}
