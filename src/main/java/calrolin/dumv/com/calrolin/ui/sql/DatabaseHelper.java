/*
 * Creates and opens the SQLite file used by DBManager. onCreate runs only when the file is first
 * made and creates all four tables, two with name, anh, ma, theloai and mota columns and two with
 * name, anh and ma, each keyed by an autoincrement _id. onUpgrade is empty, so raising DB_VERSION
 * would leave existing tables unchanged.
 */
package calrolin.dumv.com.calrolin.ui.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "domikuabc.DB";
    /**
     * No column besides _id is unique, so the same ma can be inserted any number of times.
     */
    private static final String CREATE_TABLE_TRUYEN = "create table AllTruyen(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "name TEXT, anh TEXT, ma TEXT, theloai TEXT, mota TEXT);",
            CREATE_TABLE_CHAP = "create table AllChap(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name TEXT, anh TEXT, ma TEXT);",
            CREATE_TABLE_TRUYEN_ONLINE = "create table AllTruyenOnline(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name TEXT, anh TEXT, ma TEXT, theloai TEXT, mota TEXT);",
            CREATE_TABLE_CHAP_ONLINE = "create table AllChapOnline(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name TEXT, anh TEXT, ma TEXT);";

    static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_TRUYEN);
        db.execSQL(CREATE_TABLE_CHAP);
        db.execSQL(CREATE_TABLE_TRUYEN_ONLINE);
        db.execSQL(CREATE_TABLE_CHAP_ONLINE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
