/*
 * Keeps the app's stored data in one SQLite file through a single process-wide helper. The insert
 * methods copy bean fields into ContentValues. The two readers return every row of a table ordered
 * by _id, so the read order is the insertion order. The info and imgs tables are emptied only as a
 * whole, by their delete methods; this class has no delete for news rows.
 */
package com.evvovio.gnwca.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvovio.gnwca.bean.CompanyInfo;
import com.evvovio.gnwca.bean.MainImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's one database: the company info row, the home images in server order and the push
 * messages received. Rows come back as maps of column name to String value.
 */
public class AppInfoDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "appinfo.db";
    private static final String TABLE_INFO = "info";
    private static final String TABLE_IMGS = "imgs";
    private static final String TABLE_NEWS = "news";

    /**
     * The shared helper, built once from the application context, so no activity context is kept
     * in it.
     */
    private static AppInfoDBHelper instance;

    private AppInfoDBHelper(Context context) {
        // Version 1 with no cursor factory; because onUpgrade does nothing, raising this number
        // would change no tables.
        super(context, DB_NAME, null, 1);
    }

    /**
     * Synchronized so that two threads cannot each build a helper on the first call.
     */
    public synchronized static AppInfoDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoDBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // longtitude and latitude are TEXT columns, to match insertInfo's String.valueOf of the
        // doubles. type is stored with each row, but getInfoByType returns every row whatever its
        // type.
        db.execSQL("CREATE TABLE " + TABLE_INFO + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                + " companyname TEXT, shortname TEXT, code TEXT, keyword TEXT, description TEXT, address TEXT,"
                + " telephone TEXT, mobile TEXT, csphone TEXT, faxphone TEXT, linkman TEXT, wapurl TEXT,"
                + " longtitude TEXT, latitude TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_IMGS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, imageurl TEXT, linkpageurl TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_NEWS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, newsid INTEGER, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertInfo(int type, CompanyInfo info) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("companyname", info.getCompanyname());
        values.put("shortname", info.getShortname());
        values.put("code", info.getCode());
        values.put("keyword", info.getKeyword());
        values.put("description", info.getDescription());
        values.put("address", info.getAddress());
        values.put("telephone", info.getTelephone());
        values.put("mobile", info.getMobile());
        values.put("csphone", info.getCsphone());
        values.put("faxphone", info.getFaxphone());
        values.put("linkman", info.getLinkman());
        values.put("wapurl", info.getWapurl());
        // Stored as text; a latitude of 30.25 is stored as "30.25", and the readers give it back
        // as that String.
        values.put("longtitude", String.valueOf(info.getLongtitude()));
        values.put("latitude", String.valueOf(info.getLatitude()));
        // Each call appends a row. Nothing here replaces an earlier row, so only deleteAll clears
        // previous ones.
        getWritableDatabase().insert(TABLE_INFO, null, values);
    }

    public void insertimgs(MainImage image) {
        ContentValues values = new ContentValues();
        values.put("imageurl", image.getImageurl());
        values.put("linkpageurl", image.getLinkpageurl());
        getWritableDatabase().insert(TABLE_IMGS, null, values);
    }

    public void insertNews(int id, String content) {
        ContentValues values = new ContentValues();
        values.put("newsid", id);
        values.put("content", content);
        getWritableDatabase().insert(TABLE_NEWS, null, values);
    }

    /**
     * Empties only the info table; imgs has its own deleteAllImgs, and news is left as it is.
     */
    public void deleteAll() {
        getWritableDatabase().delete(TABLE_INFO, null, null);
    }

    public void deleteAllImgs() {
        getWritableDatabase().delete(TABLE_IMGS, null, null);
    }

    public List<HashMap> getInfoByType() {
        return rows(TABLE_INFO);
    }

    public List<HashMap> getImgsByType() {
        return rows(TABLE_IMGS);
    }

    private List<HashMap> rows(String table) {
        List<HashMap> rows = new ArrayList<HashMap>();
        // Reads all columns ordered by _id, so rows come back in insertion order; for imgs this
        // keeps the order in which the images were inserted.
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<String, String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString turns every column into a String, the integer _id, type and newsid
                    // columns included; a NULL column puts null in the map.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            // Closed in finally, so an exception while reading still releases the cursor.
            cursor.close();
        }
        return rows;
    }
}
