/*
 * Loads the full story list into DTAPP through setArrTruyen and keeps the raw text in the CaseApi
 * file KEY.nameLT. The constructor calls batdau() before the task runs. The background step reads
 * that file and falls back to KEY.urlTruyen when isUpdate() is true or nothing is stored. The
 * main-thread step parses, rewrites the file, then calls ketthuc() on success or loi() on failure.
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

public class LayTruyen extends AsyncTask<Void, Void, Void> {
    private layAnhGiaoDien layAnhGiaoDien;
    private String data;
    private Context context;
    public LayTruyen(final layAnhGiaoDien layAnhGiaoDien, final Context context){
        this.layAnhGiaoDien = layAnhGiaoDien;
        this.context = context;
        layAnhGiaoDien.batdau();
    }

    @Override
    protected Void doInBackground(Void... params) {
        CaseApi caseApi = new CaseApi();
        caseApi.setNamefile(KEY.nameLT);
        caseApi.readFromFile(context);
        // If the file is empty, the request is made even when isUpdate() is false.
        if(DTAPP.getData().getInforUserSAW().isUpdate() || caseApi.getData().length() == 0) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(KEY.urlTruyen).build();
            try {
                Response response = client.newCall(request).execute();
                ResponseBody body = response.body();
                // On an IOException this assignment is skipped and data stays null.
                data = body.string();
            } catch (IOException e) {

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
                Convert convert = new Convert();
                // If conversion throws, the write below and ketthuc() are both skipped and loi()
                // runs instead.
                DTAPP.getData().setArrTruyen(convert.stringConvertArrTruyen(data));
                CaseApi caseApi1 = new CaseApi();
                caseApi1.setNamefile(KEY.nameLT);
                caseApi1.setData(data);
                // The file is rewritten even when the text came from it, so both paths leave it
                // holding the last text that parsed successfully.
                caseApi1.writeToFile(context);
                layAnhGiaoDien.ketthuc();
            }catch (Exception e){
                layAnhGiaoDien.loi();
            }
        }else {
            layAnhGiaoDien.loi();
        }

    }
}
