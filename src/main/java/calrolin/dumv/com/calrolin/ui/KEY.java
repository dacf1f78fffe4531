/*
 * Collects the string constants the app shares: local table and column names, JSON keys,
 * query-string fragments and server endpoint URLs. Fields marked final are fixed. The other static
 * fields can be reassigned at runtime, and that would change the value for every caller.
 */
package calrolin.dumv.com.calrolin.ui;

public class KEY {


    /**
     * The story and chapter id columns both use the same "_id" name. Only the table names tell
     * them apart.
     */
    public final static String IDT_TRUYEN = "_id";
    public final static String MA_TRUYEN = "ma";
    public final static String NAMET_TRUYEN = "name";
    public final static String MOTA_TRUYEN = "mota";
    public final static String IMAGET_TRUYEN = "anh";
    public static final String nameLT = "filelt";
    public static final String nameTTBD = "filettbd";
    /**
     * Not final, so code elsewhere may repoint the error-report endpoint.
     */
    public static String urlbaoloi = "http://comics-api.example/calrolin/dayloilen.php";

    public static final String nameVideo = "nameVideo";
    /**
     * The online tables are kept separate from the AllTruyen and AllChap tables declared below.
     */
    public final static String TABLE_NAME_TRUYEN_ONLINE = "AllTruyenOnline";
    public final static String TABLE_NAME_CHAP_ONLINE = "AllChapOnline";
    public final static String IDT_CHAP = "_id";
    public final static String MA_CHAP = "ma";
    public final static String NAMET_CHAP = "name";
    public final static String IMAGET_CHAP = "anh";



    public final static String TABLE_NAME_TRUYEN = "AllTruyen";
    public final static String TABLE_NAME_CHAP = "AllChap";

    public final static String THELOAI_TRUYEN = "theloai";
    public final static String IDPHONE = "idphone";
    public final static String Date = "date";
    public final static String NAME_GET_APP = "calrolin";

    /**
     * Only tenchap starts with "?", so it opens the query string, and the "&" fragments are
     * appended after it.
     */
    public final static String mauser = "&mauser=";
    public final static String matruyen = "&matruyen=";
    public final static String noidung = "&noidung=";
    public final static String tenchap = "?tenchap=";

    public static String id = "id";
    public static String ma = "ma";
    public static String anh = "anh";
    public static String mota = "mota";
    public static String link =  "link";
    public static String kieu =  "kieu";
    public static String ten =  "ten";
    public static String loailoi =  "loailoi";
    public static String loai =  "loai";
    public static String noidungphanhoi = "noidungphanhoi";
    public static String arrkey =  "arrkey";
    public static String arrvalue =  "arrvalue";
    public static String arrcatchuoi =  "arrcatchuoi";
    public static String arrcatint =  "arrcatint";
    public static String arrbatbuoc =  "arrbatbuoc";
    public static String arrkobatbuoc =  "arrkobatbuoc";
    public static String arrma =  "arrma";

    public static String theloai =  "theloai";
    public static String urlTruyen =  "http://comics-api.example/calrolin/getTruyenTranh.php";
    /**
     * Ends with "ma=", so callers append a story code to request its chapters. urlAllChapVideo
     * works the same way.
     */
    public static String urlChapTruyen =  "http://comics-api.example/calrolin/getChapTruyenTranh.php?ma=";

    /**
     * The loai=2 filter is fixed inside the URL.
     */
    public static String urlAllVideo =  "http://comics-api.example/calrolin/getAllVideo.php?loai=2";
    public static String urlAllChapVideo =  "http://comics-api.example/calrolin/getAllChapVideo.php?ma=";

    public static String urlThongTinBanDau =  "http://comics-api.example/calrolin/getThongTinBanDau.php";


    public static String kieutruyen =  "kieutruyen";
    public static String thongbao =  "thongbao";

    public static String arrduoianh =  "arrduoianh";

    /**
     * Holds the opening of an HTML img tag as a match string.
     */
    public static String bamchuoi =  "<img";
    public static String tophot =  "tophot";


}
