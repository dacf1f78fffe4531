package calrolin.dumv.com.calrolin.ui.asyntack;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.KEY;

/**
 * Sends one report to KEY.urlbaoloi as query parameters, then shows a fixed message.
 */
public class GuiData extends AsyncTask<Void, Void, Void> {
    private String url;
    private Context context;
    public GuiData(String noidung, String tenChap, String maTruyen, final Context context){

        // An "&" in noidung would start a new query parameter, so it is removed. noidung must not
        // be null.
        noidung = noidung.replaceAll("&","");
        this.context = context;
        url = KEY.urlbaoloi+"?tenchap="+tenChap+"&mauser="+DTAPP.getData().getInforUserSAW().getIdphone()+"&matruyen="+maTruyen+"&noidung="+noidung;
    }
    @Override
    protected Void doInBackground(Void... params) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            response.body();
        }catch (IOException e){}
        return null;
    }
    @Override
    protected void onPostExecute(Void aVoid) {
        // This runs after every outcome of the request, including a caught IOException.
        Toast.makeText(context,"Chúng tôi sẽ sử lý yêu cầu của bạn sớm nhất có thể",Toast.LENGTH_SHORT).show();
    }
}
