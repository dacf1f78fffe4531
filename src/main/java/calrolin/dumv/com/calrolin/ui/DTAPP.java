/*
 * Keeps app-wide state in one shared instance that is created lazily and reached through
 * getData(). It holds lists of stories, chapters, notices, top-hot entries, story kinds, error
 * types, videos and video chapters, plus the current story, chapter, video, context and chapter
 * index. Callers read or replace each field through getters and setters, and the getters hand back
 * the live lists, so a caller that changes one changes the shared state for every other caller.
 * getArrChap and getArrChapVideo reorder their lists by stt on every read. getStatusChap checks a
 * chapter against arrChapGiuApiNgoai.
 */
package calrolin.dumv.com.calrolin.ui;

import android.content.Context;

import java.util.ArrayList;

import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.object.Chap;
import calrolin.dumv.com.calrolin.ui.object.ChapVideo;
import calrolin.dumv.com.calrolin.ui.object.Kieutruyen;
import calrolin.dumv.com.calrolin.ui.object.LoaiLoi;
import calrolin.dumv.com.calrolin.ui.object.ThongBao;
import calrolin.dumv.com.calrolin.ui.object.TopHot;
import calrolin.dumv.com.calrolin.ui.object.Truyen;
import calrolin.dumv.com.calrolin.ui.object.Video;
import calrolin.dumv.com.calrolin.ui.tool.InforUserSAW;

public class DTAPP {


    /**
     * Static, so once getData has built it, every later call and every screen sees the same
     * object.
     */
    private static DTAPP data;
    private ArrayList<String> arrChuyen = new ArrayList<>();
    private ArrayList<Truyen> arrTruyen = new ArrayList<>();
    private ArrayList<Chap> arrChap = new ArrayList<>();
    private ArrayList<ThongBao> arrThongBao = new ArrayList<>();
    private Truyen truyen;
    private Chap chapOnline;
    private ArrayList<TopHot> arrTopHot = new ArrayList<>();
    private ArrayList<Kieutruyen> arrKieuTruyen = new ArrayList<>();
    /**
     * Null until a caller supplies it through setContext.
     */
    private Context context;
    /**
     * Null until setLayAnhGiaoDien is called.
     */
    private layAnhGiaoDien layAnhGiaoDien;
    private ArrayList<LoaiLoi> arrLoaiLoi = new ArrayList<>();
    /**
     * This list and the one below start empty, so getStatusChap reports every chapter as not
     * loaded until callers fill or replace them.
     */
    private ArrayList<Truyen> arrTruyenGiuApiNgoai = new ArrayList<>();
    private ArrayList<Chap> arrChapGiuApiNgoai = new ArrayList<>();
    private ArrayList<Video> arrVideo = new ArrayList<>();
    private ArrayList<ChapVideo> arrChapVideo = new ArrayList<>();

    private String thongbao = "";

    /**
     * Starts at 0 and changes only through setChapindex.
     */
    private int chapindex = 0;

    /**
     * Built up front, so getInforUserSAW returns a non-null object unless a caller passes null to
     * setInforUserSAW.
     */
    private InforUserSAW inforUserSAW = new InforUserSAW();

    /**
     * Builds the instance on the first call and returns that same object on every call after it.
     */
    public static DTAPP getData() {
        if (data == null) {
            data = new DTAPP();
            return data;
        } else {
            return data;
        }
    }

    public ArrayList<String> getArrChuyen() {
        return arrChuyen;
    }

    public void setArrChuyen(ArrayList<String> arrChuyen) {
        this.arrChuyen = arrChuyen;
    }

    /**
     * A chapter counts as stored only when an entry in arrChapGiuApiNgoai matches both ma and ten.
     * An empty list always gives "Chưa tải". Stored entries need non-null ma and ten, because
     * equals is called on them.
     */
    public String getStatusChap(Chap chap) {
        String status = "Chưa tải";
        for (Chap chap1 : arrChapGiuApiNgoai) {
           if (chap1.getMa().equals(chap.getMa()) && chap1.getTen().equals(chap.getTen())) {
               // The loop stops at the first match, so duplicate stored entries don't change the
               // result.
               status = "Lưu trữ tạm thời";
               break;
           }
        }
        return status;
    }

    public ArrayList<Truyen> getArrTruyen() {
        return arrTruyen;
    }

    public void setArrTruyen(ArrayList<Truyen> arrTruyen) {
        this.arrTruyen = arrTruyen;
    }

    public Truyen getTruyen() {
        return truyen;
    }

    public void setTruyen(Truyen truyen) {
        this.truyen = truyen;
    }

    // Sorts the chapters in place by stt, ascending (selection sort)
    public ArrayList<Chap> getArrChap() {
        // Guards against a null list set through setArrChap, in which case the getter returns
        // null.
        if (arrChap != null) {
            for (int i = 0; i < arrChap.size(); i++) {
                // Each pass takes the smallest stt from index i onward and swaps it into i. For
                // example, stt 3,1,2 becomes 1,3,2 after i=0 and 1,2,3 after i=1.
                Chap m = arrChap.get(i);
                int vt = i;
                for (int j = i + 1; j < arrChap.size(); j++) {
                    // With a strict comparison, an entry whose stt equals the current minimum
                    // doesn't replace it.
                    if (m.getStt() > arrChap.get(j).getStt()) {
                        m = arrChap.get(j);
                        vt = j;
                    }
                }
                // Skips the swap when the smallest entry is already at i.
                if (vt != i) {
                    Chap chap = arrChap.get(i);
                    arrChap.set(i, arrChap.get(vt));
                    arrChap.set(vt, chap);
                }
            }
        }
       // The sort changes the stored list itself, so a reference a caller kept from an earlier
       // call or from setArrChap also sees the new order.
       return arrChap;
    }


    public void setArrChap(ArrayList<Chap> arrChap) {
        this.arrChap = arrChap;
    }

    public ArrayList<ThongBao> getArrThongBao() {
        return arrThongBao;
    }

    public void setArrThongBao(ArrayList<ThongBao> arrThongBao) {
        this.arrThongBao = arrThongBao;
    }


    public Chap getChapOnline() {
        return chapOnline;
    }

    public void setChapOnline(Chap chapOnline) {
        this.chapOnline = chapOnline;
    }

    public ArrayList<TopHot> getArrTopHot() {
        return arrTopHot;
    }

    public void setArrTopHot(ArrayList<TopHot> arrTopHot) {
        this.arrTopHot = arrTopHot;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public layAnhGiaoDien getLayAnhGiaoDien() {
        return layAnhGiaoDien;
    }

    public void setLayAnhGiaoDien(layAnhGiaoDien layAnhGiaoDien) {
        this.layAnhGiaoDien = layAnhGiaoDien;
    }

    /**
     * Package-private, and each getArrChu call replaces it.
     */
    ArrayList<String> arrChu = new ArrayList<>();
    public ArrayList<String> getArrChu()
    {
        // A fresh list on every call, so edits to an earlier result don't carry into the next one.
        // The font asset paths are added in a fixed order, and callers that pick by index depend
        // on that order.
        arrChu = new ArrayList<>();
        arrChu.add("fonts/VTIMESB.TTF");
        arrChu.add("fonts/Walking.otf");
        arrChu.add("fonts/SnackerComic.ttf");
        arrChu.add("fonts/VTIMESBI.TTF");
        arrChu.add("fonts/VTIMESI.TTF");
        arrChu.add("fonts/VTIMESN.TTF");
        arrChu.add("fonts/VTOPHAT.TTF");
        arrChu.add("fonts/as.otf");
        arrChu.add("fonts/asss.otf");
        arrChu.add("fonts/arr.ttf");
        arrChu.add("fonts/pff.otf");
        arrChu.add("fonts/lss.otf");
        arrChu.add("fonts/loveyou.otf");
        arrChu.add("fonts/gtt.ttf");
        return arrChu;
    }

    /**
     * Starts as an empty string rather than null.
     */
    private String linhanh = "";
    public String getLinhanh() {
        return linhanh;
    }
    public void setLinhanh(String linhanh) {
        this.linhanh = linhanh;
    }

    public InforUserSAW getInforUserSAW() {
        return inforUserSAW;
    }

    public void setInforUserSAW(InforUserSAW inforUserSAW) {
        this.inforUserSAW = inforUserSAW;
    }

    public ArrayList<Truyen> getArrTruyenGiuApiNgoai() {
        return arrTruyenGiuApiNgoai;
    }

    public void setArrTruyenGiuApiNgoai(ArrayList<Truyen> arrTruyenGiuApiNgoai) {
        this.arrTruyenGiuApiNgoai = arrTruyenGiuApiNgoai;
    }

    public ArrayList<Chap> getArrChapGiuApiNgoai() {
        return arrChapGiuApiNgoai;
    }

    public void setArrChapGiuApiNgoai(ArrayList<Chap> arrChapGiuApiNgoai) {
        this.arrChapGiuApiNgoai = arrChapGiuApiNgoai;
    }

    public ArrayList<Kieutruyen> getArrKieuTruyen() {
        return arrKieuTruyen;
    }

    public void setArrKieuTruyen(ArrayList<Kieutruyen> arrKieuTruyen) {
        this.arrKieuTruyen = arrKieuTruyen;
    }

    public int getChapindex() {
        return chapindex;
    }

    public void setChapindex(int chapindex) {
        this.chapindex = chapindex;
    }

    public ArrayList<LoaiLoi> getArrLoaiLoi() {
        return arrLoaiLoi;
    }

    public void setArrLoaiLoi(ArrayList<LoaiLoi> arrLoaiLoi) {
        this.arrLoaiLoi = arrLoaiLoi;
    }

    public String getThongbao() {
        return thongbao;
    }

    public void setThongbao(String thongbao) {
        this.thongbao = thongbao;
    }

    public ArrayList<Video> getArrVideo() {
        return arrVideo;
    }

    public void setArrVideo(ArrayList<Video> arrVideo) {
        this.arrVideo = arrVideo;
    }

    // Sorts the video chapters in place by stt, ascending (selection sort)
    public ArrayList<ChapVideo> getArrChapVideo() {
        // Uses the same selection sort as getArrChap on ChapVideo stt values, and it also reorders
        // the stored list in place on every read.
        if (arrChapVideo != null) {
            for (int i = 0; i < arrChapVideo.size(); i++) {
                ChapVideo m = arrChapVideo.get(i);
                int vt = i;
                for (int j = i + 1; j < arrChapVideo.size(); j++) {
                    if (m.getStt() > arrChapVideo.get(j).getStt()) {
                        m = arrChapVideo.get(j);
                        vt = j;
                    }
                }
                if (vt != i) {
                    ChapVideo chap = arrChapVideo.get(i);
                    arrChapVideo.set(i, arrChapVideo.get(vt));
                    arrChapVideo.set(vt, chap);
                }
            }
        }

        return arrChapVideo;
    }

    public void setArrChapVideo(ArrayList<ChapVideo> arrChapVideo) {
        this.arrChapVideo = arrChapVideo;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    /**
     * Declared after its accessors, and it is null until setVideo is called.
     */
    private Video video;
}
