/*
 * Loads the video chapter list of one story into DTAPP through setArrChapVideo. The constructor
 * calls batdau() on the thread that builds the task. doInBackground uses the CaseApi file maTruyen
 * + "video", unless isUpdate() is set or that file is empty, in which case it fetches
 * KEY.urlAllChapVideo plus maTruyen. On the main thread, onPostExecute parses the text, stores it
 * back in the same file and calls ketthuc(), or calls loi() on a null result or any exception.
 */
package calrolin.dumv.com.calrolin.ui.asyntack;

import android.content.Context;
import android.os.AsyncTask;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.KEY;
import calrolin.dumv.com.calrolin.ui.interfaces.layAnhGiaoDien;
import calrolin.dumv.com.calrolin.ui.object.CaseApi;
import calrolin.dumv.com.calrolin.ui.tool.Convert;

public class LayAllChapVideo extends AsyncTask<Void, Void, Void> {
    private layAnhGiaoDien layAnhGiaoDien;
    private String data;
    private String maTruyen;
    private Context context;
    public LayAllChapVideo(final layAnhGiaoDien layAnhGiaoDien, String maTruyen, final Context context){
        this.layAnhGiaoDien = layAnhGiaoDien;
        this.maTruyen = maTruyen;
        this.context = context;
        layAnhGiaoDien.batdau();
    }
    @Override
    protected Void doInBackground(Void... params) {
        CaseApi caseApi = new CaseApi();
        // The suffix keeps this file apart from LayAllChap's: for maTruyen "12" this task uses
        // "12video", and LayAllChap uses "12".
        caseApi.setNamefile(maTruyen+"video");
        caseApi.readFromFile(context);
        if(DTAPP.getData().getInforUserSAW().isUpdate() || caseApi.getData().length() == 0) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(KEY.urlAllChapVideo + maTruyen).build();
            try {
                Response response = client.newCall(request).execute();
                ResponseBody body = response.body();
                data = body.string();
            } catch (IOException e) {
                // The exception text goes to standard output while data stays null, which sends
                // onPostExecute to loi().
                System.out.println("dulietsss "+e.toString());
            }
        }else {
            data = caseApi.getData();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if(data != null) {
            try {
                // The raw text is printed before parsing, so it still shows when the parse below
                // throws.
                System.out.println("kkkkkkkkkkk "+data);
                Convert convert = new Convert();
                DTAPP.getData().setArrChapVideo(convert.stringConvertAllChapVideo(data));
                CaseApi caseApi1 = new CaseApi();
                caseApi1.setNamefile(maTruyen+"video");
                caseApi1.setData(data);
                // This write is reached only after a successful parse, so the file is left
                // unchanged when the text cannot be converted.
                caseApi1.writeToFile(context);
                layAnhGiaoDien.ketthuc();
            }catch (Exception e){
                System.out.println("kkkkkkkkkkk1 "+e.toString());
                layAnhGiaoDien.loi();
            }
        }else {
            layAnhGiaoDien.loi();
        }
    }
}
