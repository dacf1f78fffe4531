/*
 * Loads the start-up information for the current device id and keeps the raw text in the CaseApi
 * file KEY.nameTTBD. Unlike the other loaders here, the network is used only when isUpdate() is
 * true, and an empty file does not trigger a request. The constructor calls batdau().
 * onPostExecute passes the text to Convert.stringConvertThongTinBanDau, writes it back to the file
 * and calls ketthuc(), or calls loi() if anything throws.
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

public class LayThongTinBanDau extends AsyncTask<Void, Void, Void> {
    private layAnhGiaoDien layAnhGiaoDien;
    private String data;
    private Context context;
    public LayThongTinBanDau(final layAnhGiaoDien layAnhGiaoDien, final Context context){
        this.layAnhGiaoDien = layAnhGiaoDien;
        this.context = context;
        layAnhGiaoDien.batdau();
    }
    @Override
    protected Void doInBackground(Void... params) {
        if(DTAPP.getData().getInforUserSAW().isUpdate()) {
            // Because data starts as "" here, a failed request leaves an empty string rather than
            // null, so onPostExecute takes the parse branch and not the direct loi() call.
            data = "";
            OkHttpClient client = new OkHttpClient();
            // The id from getIdphone() becomes the ma parameter; id "abc" gives
            // KEY.urlThongTinBanDau + "?ma=abc".
            Request request = new Request.Builder().url(KEY.urlThongTinBanDau + "?ma="+DTAPP.getData().getInforUserSAW().getIdphone()).build();
            try {
                Response response = client.newCall(request).execute();
                ResponseBody body = response.body();
                data = body.string();
            } catch (IOException e) {

            }
        }else {
            CaseApi caseApi = new CaseApi();
            caseApi.setNamefile(KEY.nameTTBD);
            caseApi.readFromFile(context);
            data = caseApi.getData();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if(data != null) {
            try {
                Convert convert = new Convert();
                // The return value is not used here. This call still decides the outcome, because
                // a throw skips the file write and ketthuc() and leads to loi().
                convert.stringConvertThongTinBanDau(data);
                CaseApi caseApi1 = new CaseApi();
                caseApi1.setNamefile(KEY.nameTTBD);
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
