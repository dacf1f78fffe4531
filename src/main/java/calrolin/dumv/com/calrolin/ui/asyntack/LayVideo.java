/*
 * Loads the list of all videos into DTAPP through setArrVideo and keeps the raw text in the
 * CaseApi file KEY.nameVideo. batdau() is called from the constructor on the creating thread.
 * doInBackground reads the stored text and downloads KEY.urlAllVideo instead when isUpdate() is
 * true or the stored text is empty. onPostExecute on the main thread parses, stores and calls
 * ketthuc(), with loi() covering a null result or any exception.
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

public class LayVideo extends AsyncTask<Void, Void, Void> {
    private layAnhGiaoDien layAnhGiaoDien;
    private String data;
    private Context context;
    public LayVideo(final layAnhGiaoDien layAnhGiaoDien, final Context context){
        this.layAnhGiaoDien = layAnhGiaoDien;
        this.context = context;
        layAnhGiaoDien.batdau();
    }

    @Override
    protected Void doInBackground(Void... params) {
        CaseApi caseApi = new CaseApi();
        caseApi.setNamefile(KEY.nameVideo);
        caseApi.readFromFile(context);
        // A refresh flag or empty stored text leads to a blocking request, which is acceptable
        // here because doInBackground runs off the main thread.
        if(DTAPP.getData().getInforUserSAW().isUpdate() || caseApi.getData().length() == 0) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(KEY.urlAllVideo).build();
            try {
                Response response = client.newCall(request).execute();
                ResponseBody body = response.body();
                // data is set only once the body is fully read, so a failed request leaves it
                // null.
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
                // The list is parsed before anything is written, so a parse error leaves the
                // stored text unchanged.
                DTAPP.getData().setArrVideo(convert.stringConvertArrVideo(data));
                CaseApi caseApi1 = new CaseApi();
                caseApi1.setNamefile(KEY.nameVideo);
                caseApi1.setData(data);
                // Rewriting the file here runs on the main thread, since onPostExecute is called
                // there.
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
