/*
 * Keeps one string in an app-private text file whose name is namefile plus ".txt"; namefile is
 * used as set, so a null name gives "null.txt". writeToFile replaces the file's contents with
 * data, and readFromFile loads the file back into data and returns it. Both methods swallow their
 * errors, so a failed read returns whatever data held before.
 */
package calrolin.dumv.com.calrolin.ui.object;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class CaseApi {
    String namefile,data="";
    public void writeToFile(Context context) {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput( namefile+".txt", Context.MODE_PRIVATE))) {
            outputStreamWriter.write(data);
        }
        catch (IOException e) {

        }
    }
    public String readFromFile(Context context) {

        try (InputStream inputStream = context.openFileInput( namefile+".txt")) {

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                // readLine drops line breaks, so text written as two lines a and b reads back as
                // ab.
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }

                data = stringBuilder.toString();
            }
        }
        catch (Exception  e) {
            // missing or unreadable file: keep the previous data
        }

        return data;
    }
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getNamefile() {
        return namefile;
    }

    public void setNamefile(String namefile) {
        this.namefile = namefile;
    }
}
