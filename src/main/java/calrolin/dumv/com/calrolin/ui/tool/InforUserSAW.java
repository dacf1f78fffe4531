/*
 * Keeps per-device state: a device id and a day stamp in SharedPreferences, and a followed TopHot
 * list saved as JSON in the private file config.txt. readFromFile loads or creates the id, sets
 * update when the stored day differs from today, and restores the followed list from the file.
 * setToptheoDoi edits that list in memory. writeToFile serializes it back as hand-built JSON that
 * Convert.jsonConvertTopHot can read again.
 */
package calrolin.dumv.com.calrolin.ui.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;

import calrolin.dumv.com.calrolin.ui.KEY;
import calrolin.dumv.com.calrolin.ui.object.TopHot;

import org.json.JSONObject;

public class InforUserSAW {
    /**
     * True on a first run or when the day changed since the stored stamp.
     */
    private boolean update = true;
    /**
     * Built as the year, a slash and the day of the year, so day 45 gives "<year>/45".
     */
    private String dates = "";

    /**
     * Null until readFromFile restores it or setToptheoDoi creates it.
     */
    TopHot toptheoDoi;

    String idphone;


    /**
     * Wraps the list under KEY.tophot, the same key readFromFile looks up with getJSONObject.
     */
    private String taodata() {
        String topTheoDoi = "\"" + KEY.tophot + "\"" + ":" + taoDtaTopTheoDoi();
        return "{" + topTheoDoi + "}";
    }

    private String taoDtaTopTheoDoi() {

        // kieu is written in quotes as text because jsonConvertTopHot reads it with getString and
        // then parses it. For kieu 1 and codes a and b, the result is {K:"1",T:"...",A:["a","b"]},
        // with the KEY names in place of K, T and A.
        String kieu = "\"" + KEY.kieu + "\"" + ":" + "\"" + toptheoDoi.getKieu() + "\"" + ",";
        String ten = "\"" + KEY.ten + "\"" + ":" + "\"" + toptheoDoi.getTen() + "\"" + ",";
        // Needs at least one code: get(0) on an empty list throws, and writeToFile only catches
        // IOException.
        String arrma = "\"" + toptheoDoi.getArrma().get(0) + "\"";
        for (int i = 1; i < toptheoDoi.getArrma().size(); i++) {
            arrma += ",\"" + toptheoDoi.getArrma().get(i) + "\"";
        }
        arrma = "[" + arrma + "]";
        arrma = "\"" + KEY.arrma + "\"" + ":" + arrma;

        return "{" + kieu + ten + arrma + "}";
    }


    public void writeToFile(Context context) {
        // MODE_PRIVATE replaces the whole file each time, and try-with-resources closes the writer
        // even when writing fails.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("config.txt", Context.MODE_PRIVATE))) {
            String data = taodata();
            outputStreamWriter.write(data);
        } catch (IOException e) {

        }
    }

    public String readFromFile(Context context) {

        SharedPreferences sp = context.getSharedPreferences(KEY.NAME_GET_APP, Context.MODE_PRIVATE);
        String idphone = sp.getString(KEY.IDPHONE, null);
        String date = sp.getString(KEY.Date, null);

        // A missing or empty stored id falls back to the platform ANDROID_ID.
        if (idphone == null || idphone.length() == 0) {
            this.idphone = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            this.idphone = idphone;
        }

        if (date == null || date.length() == 0) {
            this.dates = Calendar.getInstance().get(Calendar.YEAR) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            update = true;
        } else {
            this.dates = date;
            String day = Calendar.getInstance().get(Calendar.YEAR) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // The year and the day of the year are compared, so any other day flags an update.
            update = !day.equals(this.dates);
            this.dates = day;
        }

        SharedPreferences.Editor editor = sp.edit();
        // clear removes every key in this preferences file, then only the id and today's stamp are
        // written back. commit writes them before the method goes on to read the file.
        editor.clear();
        editor.putString(KEY.IDPHONE, this.idphone + "");
        editor.putString(KEY.Date, this.dates + "");
        editor.commit();

        String ret = "";
        // A missing file makes openFileInput throw, so the method returns "" after preferences are
        // already updated and with toptheoDoi unchanged.
        try (InputStream inputStream = context.openFileInput("config.txt")) {

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // Lines are joined without separators; the JSON written by writeToFile is a single
                // line anyway.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                ret = stringBuilder.toString();
            }
        } catch (Exception e) {
            return "";
        }


        // Bad or partial JSON is ignored, and toptheoDoi keeps its previous value; the raw text is
        // still returned.
        try {
            JSONObject job = new JSONObject(ret);
            Convert c = new Convert();
            JSONObject itema = job.getJSONObject(KEY.tophot);
            toptheoDoi = c.jsonConvertTopHot(itema);
        } catch (Exception e) {
        }
        return ret;
    }

    public TopHot getToptheoDoi() {
        return toptheoDoi;
    }

    /**
     * Below 10 codes, a new code is appended at the end and a duplicate is ignored. For example,
     * with 9 codes a new one becomes the 10th at the end, and the next new code removes that 10th
     * and takes index 0.
     */
    public void setToptheoDoi(String ma) {
        if (toptheoDoi == null) {
            // The first code creates the list with a fixed title and kieu 1.
            toptheoDoi = new TopHot();
            toptheoDoi.setTen("Đang theo dõi");
            toptheoDoi.setKieu(1);
            ArrayList<String> temp = new ArrayList<>();
            temp.add(ma);
            toptheoDoi.setArrma(temp);
        } else {
            if (toptheoDoi.getArrma().size() < 10) {
                boolean tt = true;
                for (String s : toptheoDoi.getArrma()) {
                    if (s.equals(ma)) {
                        tt = false;
                        break;
                    }
                }
                if (tt)
                    toptheoDoi.getArrma().add(ma);
            } else if (!toptheoDoi.getArrma().contains(ma)) {
                // When the list is full, the last code is dropped and a new code goes to the
                // front, so the size stays at 10.
                toptheoDoi.getArrma().remove(toptheoDoi.getArrma().size() - 1);
                toptheoDoi.getArrma().add(0, ma);
            }
        }
    }

    public String getIdphone() {
        return idphone;
    }

    public void setIdphone(String idphone) {
        this.idphone = idphone;
    }

    /**
     * Meaningful only after readFromFile, which sets it from the stored day.
     */
    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
