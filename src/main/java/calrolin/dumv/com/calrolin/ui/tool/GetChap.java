/*
 * Downloads every page listed in a Chap on a background thread and extracts image addresses from
 * each page's text, using filters carried by the chapter. doInBackground fetches each link in
 * order and hands the body to geturlLink. geturlLink splits the body into pieces and passes each
 * to chuanHoa, and accepted pieces build up in one list across all pages. onPostExecute then runs
 * on the main thread: it publishes the list to DTAPP and calls ketthuc, or calls loi on failure.
 */
package calrolin.dumv.com.calrolin.ui.tool;

import android.os.AsyncTask;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;

import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.KEY;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.object.Chap;

public class GetChap extends AsyncTask<Void, Void, Void> {
    private layAnhGiaoDien layAnhGiaoDien;
    private Chap chap;
    /**
     * Holds the last page body; onPostExecute treats null here as failure.
     */
    private String data;
    /**
     * Shared by all pages of one run, so the limit in geturlLink counts images from every link
     * together.
     */
    ArrayList<String> anh;
    private TextView txvLoading;

    /**
     * batdau fires at construction, on the calling thread, before the task is executed.
     */
    public GetChap(Chap chap, layAnhGiaoDien layAnhGiaoDien) {
        this.chap = chap;
        this.layAnhGiaoDien = layAnhGiaoDien;
        layAnhGiaoDien.batdau();
        anh = new ArrayList<>();
    }

    /**
     * Same as the other constructor, plus a label that onPostExecute sets to show progress.
     */
    public GetChap(Chap chap, layAnhGiaoDien layAnhGiaoDien, TextView textView) {
        this.chap = chap;
        this.layAnhGiaoDien = layAnhGiaoDien;
        this.layAnhGiaoDien.batdau();
        this.txvLoading = textView;
        anh = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            for (int i = 0; i < chap.getLink().length; i++) {
                String url = chap.getLink()[i];
                // Reset for each link, so a failed request leaves an empty body rather than the
                // previous page's text.
                data = "";
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                try {
                    Response response = client.newCall(request).execute();
                    data = response.body().string();
                } catch (IOException ex) {
                }

                // Runs even when the request failed; an empty body then splits into a single empty
                // piece.
                geturlLink(data);
            }
        } catch (Exception ex) {
            System.out.println("adsadsaf1 " + ex.toString());
            // Any runtime error, such as a missing second cut marker in chuanHoa, ends the loop
            // over the remaining links and marks the run as failed.
            data = null;
        }
        return null;
    }

    /**
     * Returns "" to reject a piece, or else the cut-out address. A piece passes only if it
     * contains every required string, at least one optional string and at least one image ending.
     * An empty optional array or an empty ending array therefore rejects every piece.
     */
    public String chuanHoa(String s) {
        boolean tt = true;
        for (int i = 0; i < chap.getArrBatBuoc().length; i++) {
            if (s.indexOf(chap.getArrBatBuoc()[i]) < 0) {
                tt = false;
                break;
            }
        }
        if (tt == false) {
            return "";
        }
        tt = false;
        for (int i = 0; i < chap.getArrKoBatBuoc().length; i++) {
            if (s.indexOf(chap.getArrKoBatBuoc()[i]) >= 0) {
                tt = true;
                break;
            }
        }
        if (tt == false) {
            return "";
        }

        tt = false;
        for (int i = 0; i < chap.getArrDuoiAnh().length && tt == false; i++) {
            if (s.indexOf(chap.getArrDuoiAnh()[i]) >= 0) {
                tt = true;
                break;
            }
        }
        if (tt == false) {
            return "";
        }

        // Keeps the text after the first marker, shifted by getCatDau, then the span from
        // getCatCuoi up to the second marker. If the second marker is absent, substring receives
        // -1 and throws.
        s = s.substring(s.indexOf(chap.getArrCatChuoi()[0]) + chap.getCatDau());
        s = s.substring(chap.getCatCuoi(), s.indexOf(chap.getArrCatChuoi()[1]));
        for (int i = 0; i < chap.getArrkey().length; i++) {
            // replaceAll treats each key as a regular expression and each value as a replacement
            // pattern. arrValue needs an entry for every index of arrkey.
            s = s.replaceAll(chap.getArrkey()[i], chap.getArrValue()[i]);
        }
        return s;
    }

    private void geturlLink(String data) {
        // split also treats KEY.bamchuoi as a regular expression, and pieces before index
        // getBacDau are skipped.
        String[] s = data.split(KEY.bamchuoi);
        for (int i = chap.getBacDau(); i < s.length; i++) {
            // The check comes before adding, so the list can hold one more than getKetThuc: with
            // getKetThuc 5 it stops at 6, on this page and on every later one.
            if (anh.size() > chap.getKetThuc()) break;
            s[i] = chuanHoa(s[i]);
            if (s[i].length() != 0) {
                anh.add(s[i]);
            }
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        // data is null when the chapter has no links or a page failed to parse, and the list is
        // empty when every link failed or no page held an image: each is reported as an error.
        if (data != null && !anh.isEmpty())
            try {
                if (txvLoading != null)
                    txvLoading.setText("20%");

                // Stored before ketthuc so the listener can read the images from DTAPP when it is
                // notified.
                DTAPP.getData().setArrChuyen(anh);
                layAnhGiaoDien.ketthuc();
            } catch (Exception ex) {
                layAnhGiaoDien.loi();
            }
        else
            layAnhGiaoDien.loi();
    }
}
