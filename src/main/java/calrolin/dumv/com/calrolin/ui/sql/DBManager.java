/*
 * Saves and loads Truyen and Chap objects in the SQLite tables DatabaseHelper creates, the
 * AllTruyen and AllChap pair and a matching online pair. open must run before any insert or query,
 * since database stays null until then. Chap rows are tied to a Truyen only by an equal ma value:
 * the chap queries select by ma, and napDuLieuOnline uses this to load every online record with
 * its chapters into DTAPP. Image lists are stored as the JSON text Chap.getArrImage builds and
 * parsed back with JSONArray.
 */
package calrolin.dumv.com.calrolin.ui.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.object.Chap;
import calrolin.dumv.com.calrolin.ui.object.Truyen;

import org.json.JSONArray;
import org.json.JSONException;

public class DBManager {
    private DatabaseHelper dbHelper;
    private Context context;
    private SQLiteDatabase database;
    public DBManager(Context c) {
        dbHelper = new DatabaseHelper(c);
        context = c;
    }

    /**
     * getWritableDatabase makes the file and runs DatabaseHelper.onCreate on first use; returning
     * this allows new DBManager(c).open() in one expression.
     */
    public DBManager open() throws SQLException {
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * After close, open must be called again before any further insert or query.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Writes getTheLoaiS's joined names to mota and the ma value to both ma and theloai; the
     * object's own mota is not stored, and theloai must be set or getTheLoaiS throws. A failed
     * insert returns -1, which is dropped here.
     */
    public void insertTruyen(Truyen truyen) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("name", truyen.getTen());
        contentValue.put("anh", truyen.getAnh());
        contentValue.put("ma", truyen.getMa());
        contentValue.put("mota", truyen.getTheLoaiS());
        contentValue.put("theloai", truyen.getMa());
        database.insert("AllTruyen", null, contentValue);
    }

    /**
     * getArrImage gives "" for a null image list, which the read methods cannot parse back, so
     * that chap returns with a null list.
     */
    public void insertPdfTai(Chap chap) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("name", chap.getTen());
        contentValue.put("ma", chap.getMa());
        contentValue.put("anh", chap.getArrImage());

        database.insert("AllChap", null, contentValue);
    }

    /**
     * Returns every AllTruyen row in no set order. The stored theloai column goes to theloai2 and
     * mota comes back as the joined names, so the theloai field stays null and getTheLoaiS would
     * throw on these objects.
     */
    public ArrayList<Truyen> getAllTruyen() {
        ArrayList<Truyen> dt=new ArrayList<>();
        String[] columns = new String[]{"name","anh","ma","theloai","mota"};
        Cursor cursor = database.query("AllTruyen", columns, null, null, null, null, null);
        if (cursor != null) {
            // On an empty result moveToFirst finds nothing and isAfterLast is already true, so the
            // loop is skipped and an empty list is returned.
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                Truyen item =new Truyen();
                item.setTen(cursor.getString(cursor.getColumnIndex("name")));
                item.setAnh(cursor.getString(cursor.getColumnIndex("anh")));
                item.setMa(cursor.getString(cursor.getColumnIndex("ma")));
                item.setTheloai2(cursor.getString(cursor.getColumnIndex("theloai")));
                item.setMota(cursor.getString(cursor.getColumnIndex("mota")));
                dt.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return dt;
    }

    public ArrayList<Chap> getAllChapWithdMA(String key) {

        // key is bound as a parameter, so it is matched as literal text; String.valueOf turns a
        // null key into "null".
        Cursor cursor = database.rawQuery("SELECT * FROM "+"AllChap"+ " WHERE ma = ?", new String[]{String.valueOf(key)});
        ArrayList<Chap> arr=new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();

            while(!cursor.isAfterLast()){
                Chap item =new Chap();
                item.setMa(cursor.getString(cursor.getColumnIndex("ma")));
                // stt is not a column; setTen rebuilds it from the stored name.
                item.setTen(cursor.getString(cursor.getColumnIndex("name")));

                String jsonAnh=cursor.getString(cursor.getColumnIndex("anh"));

                // Text that is not a JSON array throws JSONException here; the chap is still
                // added, but setArrAnhoffline is skipped and its list stays null.
                try {
                    ArrayList<String> arrImage = new ArrayList<>();
                    JSONArray arrAnh =new JSONArray(jsonAnh);
                    for(int i = 0; i< arrAnh.length(); i++){
                        arrImage.add(arrAnh.getString(i));
                    }
                    item.setArrAnhoffline(arrImage);
                } catch (JSONException e) {
                }

                arr.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return arr;
    }
    /**
     * Same column mapping as insertTruyen, written to AllTruyenOnline.
     */
    public void insertTruyenOnline(Truyen truyen) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("name", truyen.getTen());
        contentValue.put("anh", truyen.getAnh());
        contentValue.put("ma", truyen.getMa());
        contentValue.put("mota", truyen.getTheLoaiS());
        contentValue.put("theloai", truyen.getMa());
        database.insert("AllTruyenOnline", null, contentValue);
    }

    /**
     * Same as insertPdfTai, but into AllChapOnline.
     */
    public void insertPdfTaiOnline(Chap chap) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("name", chap.getTen());
        contentValue.put("ma", chap.getMa());
        contentValue.put("anh", chap.getArrImage());

        database.insert("AllChapOnline", null, contentValue);
    }

    /**
     * Same reading and field mapping as getAllTruyen, over AllTruyenOnline.
     */
    public ArrayList<Truyen> getAllTruyenOnline() {
        ArrayList<Truyen> dt=new ArrayList<>();
        String[] columns = new String[]{"name","anh","ma","theloai","mota"};
        Cursor cursor = database.query("AllTruyenOnline", columns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                Truyen item =new Truyen();
                item.setTen(cursor.getString(cursor.getColumnIndex("name")));
                item.setAnh(cursor.getString(cursor.getColumnIndex("anh")));
                item.setMa(cursor.getString(cursor.getColumnIndex("ma")));
                item.setTheloai2(cursor.getString(cursor.getColumnIndex("theloai")));
                item.setMota(cursor.getString(cursor.getColumnIndex("mota")));
                dt.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return dt;
    }

    /**
     * Same as getAllChapWithdMA over AllChapOnline, including a null image list when the anh text
     * does not parse.
     */
    public ArrayList<Chap> getAllChapWithdMAOnline(String key) {
        Cursor cursor = database.rawQuery("SELECT * FROM "+"AllChapOnline"+ " WHERE ma = ?", new String[]{String.valueOf(key)});
        ArrayList<Chap> arr=new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();

            while(!cursor.isAfterLast()){
                Chap item =new Chap();
                item.setMa(cursor.getString(cursor.getColumnIndex("ma")));
                item.setTen(cursor.getString(cursor.getColumnIndex("name")));
                String jsonAnh=cursor.getString(cursor.getColumnIndex("anh"));

                try {
                    ArrayList<String> arrImage = new ArrayList<>();
                    JSONArray arrAnh =new JSONArray(jsonAnh);
                    for(int i = 0; i< arrAnh.length(); i++){
                        arrImage.add(arrAnh.getString(i));
                    }
                    item.setArrAnhoffline(arrImage);
                } catch (JSONException e) {
                }

                arr.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return arr;
    }

    /**
     * Loads every stored online story and the chapters stored under its code into DTAPP.
     */
    public void napDuLieuOnline() {
        DTAPP.getData().setArrTruyenGiuApiNgoai(getAllTruyenOnline());
        // One chap query runs per Truyen in the list DTAPP returns, so a ma shared by two stored
        // records adds its chapters twice; with no records the chap list is set empty.
        ArrayList<Chap> arr = new ArrayList<>();
        for (Truyen truyen : DTAPP.getData().getArrTruyenGiuApiNgoai()) {
            arr.addAll(getAllChapWithdMAOnline(truyen.getMa()));
        }
        DTAPP.getData().setArrChapGiuApiNgoai(arr);
    }
}
