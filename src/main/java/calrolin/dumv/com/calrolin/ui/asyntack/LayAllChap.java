/*
 * Loads the chapter list of one story, chosen by maTruyen, into DTAPP's shared data. The
 * constructor calls batdau() on the thread that builds the task. doInBackground takes the text
 * from the CaseApi file named maTruyen, or from KEY.urlChapTruyen plus maTruyen when a refresh is
 * flagged or that file is empty. onPostExecute then runs on the main thread: it parses the text,
 * writes it back to the same file and calls ketthuc(), or loi() when anything fails.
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

public class LayAllChap extends AsyncTask<Void, Void, Void> {
    private layAnhGiaoDien layAnhGiaoDien;
    private String data;
    private String maTruyen;
    private Context context;
    public LayAllChap(final layAnhGiaoDien layAnhGiaoDien, String maTruyen, final Context context){
        this.layAnhGiaoDien = layAnhGiaoDien;
        this.maTruyen = maTruyen;
        this.context = context;
        layAnhGiaoDien.batdau();
    }
    @Override
    protected Void doInBackground(Void... params) {
        CaseApi caseApi = new CaseApi();
        caseApi.setNamefile(maTruyen);
        caseApi.readFromFile(context);
        // For maTruyen "12", a refresh or an empty file sends the request to KEY.urlChapTruyen +
        // "12"; otherwise the text read from file "12" is used.
        if(DTAPP.getData().getInforUserSAW().isUpdate() || caseApi.getData().length() == 0) {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(KEY.urlChapTruyen + maTruyen).build();
            try {
                Response response = client.newCall(request).execute();
                ResponseBody body = response.body();
                // data is assigned only after the whole body is read, so an IOException leaves it
                // null and onPostExecute calls loi().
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
                // Parsing comes before the file write, so text that fails to parse throws past the
                // write and is never stored.
                DTAPP.getData().setArrChap(convert.stringConvertAllChap(data));
                CaseApi caseApi1 = new CaseApi();
                caseApi1.setNamefile(maTruyen);
                caseApi1.setData(data);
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
