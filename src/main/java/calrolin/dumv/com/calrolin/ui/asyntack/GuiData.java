package calrolin.dumv.com.calrolin.ui.asyntack;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.KEY;

/**
 * Sends one report to KEY.urlbaoloi as query parameters, then shows whether it went through.
 */
public class GuiData extends AsyncTask<Void, Void, Void> {
    private String url;
    private Context context;
    private boolean guiDuoc;
    public GuiData(String noidung, String tenChap, String maTruyen, final Context context){

        // Any "&" is removed from noidung, which must not be null. Each value is encoded.
        noidung = noidung.replaceAll("&","");
        this.context = context;
        url = KEY.urlbaoloi+KEY.tenchap+Uri.encode(tenChap)+KEY.mauser+Uri.encode(DTAPP.getData().getInforUserSAW().getIdphone())+KEY.matruyen+Uri.encode(maTruyen)+KEY.noidung+Uri.encode(noidung);
    }
    @Override
    protected Void doInBackground(Void... params) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = client.newCall(request).execute();
            response.body().close();
            guiDuoc = true;
        }catch (IOException e){}
        return null;
    }
    @Override
    protected void onPostExecute(Void aVoid) {
        // A request that failed with an IOException shows the no-connection message instead.
        Toast.makeText(context,guiDuoc?"Chúng tôi sẽ sử lý yêu cầu của bạn sớm nhất có thể":"Không có kết nối internet",Toast.LENGTH_SHORT).show();
    }
}
