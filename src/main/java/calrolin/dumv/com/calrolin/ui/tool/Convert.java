/*
 * Turns JSON text and org.json objects from the server into the app's model objects and lists.
 * Each single-object method reads fixed KEY fields into a new model. Each list method walks a
 * JSONArray in order and calls the matching single-object method, so one bad element aborts the
 * whole list with an exception. Chap parsing also uses the two array helpers to turn nested JSON
 * arrays into String[] and int[]. stringConvertThongTinBanDau handles the startup payload: it
 * parses four lists and a message and stores each into the shared DTAPP data.
 */
package calrolin.dumv.com.calrolin.ui.tool;

import java.util.ArrayList;

import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.KEY;
import calrolin.dumv.com.calrolin.ui.object.Chap;
import calrolin.dumv.com.calrolin.ui.object.ChapVideo;
import calrolin.dumv.com.calrolin.ui.object.Kieutruyen;
import calrolin.dumv.com.calrolin.ui.object.LoaiLoi;
import calrolin.dumv.com.calrolin.ui.object.ThongBao;
import calrolin.dumv.com.calrolin.ui.object.TopHot;
import calrolin.dumv.com.calrolin.ui.object.Truyen;
import calrolin.dumv.com.calrolin.ui.object.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state, so one instance can be reused or a fresh one made per call, as InforUserSAW
 * does.
 */
public class Convert {

    public Convert() {

    }

    /**
     * Every field is required, and a missing key throws JSONException. The loai value is read as
     * text and then parsed, so text that is not a whole number, such as "2a", throws
     * NumberFormatException rather than JSONException.
     */
    public Video jsonConvertVideo(JSONObject data) throws JSONException {
        Video video = new Video();
        video.setTen(data.getString(KEY.ten));
        video.setMa(data.getString(KEY.ma));
        video.setAnh(data.getString(KEY.anh));
        video.setLoai(Integer.parseInt(data.getString(KEY.loai)));
        return video;
    }

    /**
     * Parses the whole string as a JSON array. "[]" yields an empty list, and text that is not an
     * array throws JSONException; elements keep their server order.
     */
    public ArrayList<Video> stringConvertArrVideo(String data) throws JSONException {
        JSONArray jsonArray = new JSONArray(data);
        ArrayList<Video> arrVideo = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject job = jsonArray.getJSONObject(i);
            arrVideo.add(jsonConvertVideo(job));
        }
        return arrVideo;
    }


    /**
     * No numeric field is parsed here. All five values are copied as strings, and each key must be
     * present.
     */
    public Truyen jsonConvertTruyen(JSONObject data) throws JSONException {
        Truyen truyen = new Truyen();
        truyen.setTen(data.getString(KEY.ten));
        truyen.setMa(data.getString(KEY.ma));
        truyen.setAnh(data.getString(KEY.anh));
        truyen.setTheloai(data.getString(KEY.theloai));
        truyen.setMota(data.getString(KEY.mota));
        return truyen;
    }

    public ArrayList<Truyen> stringConvertArrTruyen(String data) throws JSONException {
        JSONArray jsonArray = new JSONArray(data);
        ArrayList<Truyen> arrTruyen = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject job = jsonArray.getJSONObject(i);
            arrTruyen.add(jsonConvertTruyen(job));
        }
        return arrTruyen;
    }

    /**
     * Reads a single link string plus the same loai field as Video, under the same parse rule.
     */
    public ChapVideo jsonConvertChapVideo(JSONObject data) throws JSONException {
        ChapVideo chapVideo = new ChapVideo();
        chapVideo.setTen(data.getString(KEY.ten));
        chapVideo.setMa(data.getString(KEY.ma));
        chapVideo.setLink(data.getString(KEY.link));
        chapVideo.setLoai(Integer.parseInt(data.getString(KEY.loai)));
        return chapVideo;
    }

    /**
     * Same pattern as stringConvertArrVideo: the string must be a JSON array, and the result keeps
     * array order.
     */
    public ArrayList<ChapVideo> stringConvertAllChapVideo(String data) throws JSONException {
        ArrayList<ChapVideo> arrChapVideo = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(data);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject job = jsonArray.getJSONObject(i);
            arrChapVideo.add(jsonConvertChapVideo(job));
        }
        return arrChapVideo;
    }

    /**
     * Here link is a JSON array of page URLs, which GetChap fetches in order. The other arrays
     * drive GetChap.chuanHoa as required substrings, optional substrings, image endings, cut
     * markers and key/value replacement pairs. Every one of these keys must be present, even if
     * only as an empty array.
     */
    public Chap jsonConvertChap(JSONObject data) throws JSONException {
        Chap chap = new Chap();
        chap.setTen(data.getString(KEY.ten));
        chap.setMa(data.getString(KEY.ma));
        chap.setLink(jsonArrayConvertStringarr(data.getJSONArray(KEY.link)));

        //toi uu hoa noi dung trang web
        chap.setArrBatBuoc(jsonArrayConvertStringarr(data.getJSONArray(KEY.arrbatbuoc)));
        chap.setArrKoBatBuoc(jsonArrayConvertStringarr(data.getJSONArray(KEY.arrkobatbuoc)));
        chap.setArrCatChuoi(jsonArrayConvertStringarr(data.getJSONArray(KEY.arrcatchuoi)));
        chap.setArrDuoiAnh(jsonArrayConvertStringarr(data.getJSONArray(KEY.arrduoianh)));
        chap.setArrkey(jsonArrayConvertStringarr(data.getJSONArray(KEY.arrkey)));
        chap.setArrValue(jsonArrayConvertStringarr(data.getJSONArray(KEY.arrvalue)));
        // Read with getInt, so each entry must convert to an int or JSONException is thrown.
        chap.setArrCatInt(jsonArrayConvertIntarr(data.getJSONArray(KEY.arrcatint)));
        return chap;
    }

    public ArrayList<Chap> stringConvertAllChap(String data) throws JSONException {
        ArrayList<Chap> arrChap = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(data);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject job = jsonArray.getJSONObject(i);
            arrChap.add(jsonConvertChap(job));
        }
        return arrChap;
    }

    /**
     * The result has the same length as the input, so an empty JSONArray gives a zero-length
     * array, not null.
     */
    public String[] jsonArrayConvertStringarr(JSONArray data) throws JSONException {
        String[] arrString = new String[data.length()];
        for (int i = 0; i < data.length(); i++) {
            arrString[i] = data.getString(i);
        }
        return arrString;
    }

    /**
     * Same as the string version: an empty input gives a zero-length int array.
     */
    public int[] jsonArrayConvertIntarr(JSONArray data) throws JSONException {
        int[] arrInt = new int[data.length()];
        for (int i = 0; i < data.length(); i++) {
            arrInt[i] = data.getInt(i);
        }
        return arrInt;
    }

    /**
     * Reads one link string, and loai follows the same read-then-parse rule as Video.
     */
    public ThongBao jsonConvertThongBao(JSONObject data) throws JSONException {
        ThongBao thongBao = new ThongBao();
        thongBao.setTen(data.getString(KEY.ten));
        thongBao.setAnh(data.getString(KEY.anh));
        thongBao.setLink(data.getString(KEY.link));
        thongBao.setLoai(Integer.parseInt(data.getString(KEY.loai)));
        return thongBao;
    }

    /**
     * Takes an already parsed JSONArray instead of a string, because stringConvertThongTinBanDau
     * pulls it out of a larger object.
     */
    public ArrayList<ThongBao> jsonConvertArrThongBao(JSONArray data) throws JSONException {
        ArrayList<ThongBao> arrThongBao = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject job = data.getJSONObject(i);
            arrThongBao.add(jsonConvertThongBao(job));
        }
        return arrThongBao;
    }

    /**
     * Only id and ten are read, both as strings, and both keys are required.
     */
    public Kieutruyen jsonConvertKieuTruyen(JSONObject data) throws JSONException {
        Kieutruyen kieutruyen = new Kieutruyen();
        kieutruyen.setId(data.getString(KEY.id));
        kieutruyen.setTen(data.getString(KEY.ten));
        return kieutruyen;
    }

    public ArrayList<Kieutruyen> jsonConvertArrKieuTruyen(JSONArray data) throws JSONException {
        ArrayList<Kieutruyen> arrKieutruyen = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject job = data.getJSONObject(i);
            arrKieutruyen.add(jsonConvertKieuTruyen(job));
        }
        return arrKieutruyen;
    }

    /**
     * Same shape as the Kieutruyen conversion: an id and a ten, both required.
     */
    public LoaiLoi jsonConvertLoaiLoi(JSONObject data) throws JSONException {
        LoaiLoi loaiLoi = new LoaiLoi();
        loaiLoi.setId(data.getString(KEY.id));
        loaiLoi.setTen(data.getString(KEY.ten));
        return loaiLoi;
    }

    public ArrayList<LoaiLoi> jsonConvertArrLoaiLoi(JSONArray data) throws JSONException {
        ArrayList<LoaiLoi> arrLoaiLoi = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject job = data.getJSONObject(i);
            arrLoaiLoi.add(jsonConvertLoaiLoi(job));
        }
        return arrLoaiLoi;
    }

    /**
     * kieu follows the same read-then-parse rule as Video's loai. arrma is copied into a growable
     * ArrayList rather than a fixed array, which lets InforUserSAW.setToptheoDoi add and remove
     * codes on the object returned here.
     */
    public TopHot jsonConvertTopHot(JSONObject data) throws JSONException {
        TopHot tophot = new TopHot();
        tophot.setKieu(Integer.parseInt(data.getString(KEY.kieu)));
        tophot.setTen(data.getString(KEY.ten));
        ArrayList<String> arrma = new ArrayList<>();
        JSONArray jsonArray = data.getJSONArray(KEY.arrma);
        for (int i = 0; i < jsonArray.length(); i++) {
            arrma.add(jsonArray.getString(i));
        }
        tophot.setArrma(arrma);
        return tophot;
    }

    public ArrayList<TopHot> jsonConvertArrTopHot(JSONArray data) throws JSONException {
        ArrayList<TopHot> arrtophot = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject job = data.getJSONObject(i);
            arrtophot.add(jsonConvertTopHot(job));
        }
        return arrtophot;
    }

    /**
     * Each list is stored into DTAPP as soon as it is parsed. If a later key is missing, the
     * earlier lists are already replaced while the later ones keep their old values.
     */
    public void stringConvertThongTinBanDau(String data) throws JSONException {
        JSONObject job = new JSONObject(data);
        JSONArray list1 = job.getJSONArray(KEY.thongbao);
        DTAPP.getData().setArrThongBao(jsonConvertArrThongBao(list1));

        JSONArray list2 = job.getJSONArray(KEY.tophot);
        DTAPP.getData().setArrTopHot(jsonConvertArrTopHot(list2));

        JSONArray list3 = job.getJSONArray(KEY.kieutruyen);
        DTAPP.getData().setArrKieuTruyen(jsonConvertArrKieuTruyen(list3));

        JSONArray list4 = job.getJSONArray(KEY.loailoi);
        DTAPP.getData().setArrLoaiLoi(jsonConvertArrLoaiLoi(list4));

        // A newline follows every line, including the last: ["a","b"] gives "a\nb\n", and an empty
        // array leaves the message as an empty string.
        JSONArray array = job.getJSONArray(KEY.noidungphanhoi);
        String thongbao = "";
        for (int i = 0; i < array.length(); i++) {
            thongbao += array.getString(i) + "\n";
        }

        DTAPP.getData().setThongbao(thongbao);
    }
}
