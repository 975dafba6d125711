/*
 * SQLite helper for the local city data: on creation it sets up four tables, city, searchfx,
 * hitcity and allcity, with city, hitcity and allcity sharing the same name, id and pinyin
 * columns. Each public method opens its own connection, does one job and closes again, catching
 * exceptions so callers see false or an empty list instead of an error. addCity and deleteCity
 * change city, addALLCity replaces all of allcity, and the two list readers turn hitcity or
 * allcity rows back into City objects.
 */
package com.cyverio.artisan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cyverio.artisan.model.City;

import java.util.ArrayList;

public class MySQLLite extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "artisan.db";

    public MySQLLite(Context ctx) {
        // No cursor factory is passed, so the default cursors are used.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * "if not exists" lets addALLCity call this again after dropping only allcity without failing
     * on the three tables that still exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         * 创建city表
         */

        String sqlcity = "create table if not exists city(id integer primary key autoincrement,cityname varchar(500),"
                + "cityid varchar(500),pinyin varchar(500))";
        db.execSQL(sqlcity);

        /**
         * 创建searchfx表
         */

        String sqlsearchfx = "create table if not exists searchfx(id integer primary key autoincrement,name varchar(500))";
        db.execSQL(sqlsearchfx);

        /**
         * 创建hitcity表
         */

        String sqlhitcity = "create table if not exists hitcity(id integer primary key autoincrement,cityname varchar(500),"
                + "cityid varchar(500),pinyin varchar(500))";
        db.execSQL(sqlhitcity);

        /**
         * 创建allcity表，用来保存全部城市
         */

        String sqlallcity = "create table if not exists allcity(id integer primary key autoincrement,cityname varchar(500),"
                + "cityid varchar(500),pinyin varchar(500))";
        db.execSQL(sqlallcity);
    }



    /**
     * 添加城市到city表
     */
    public boolean addCity(String cityname, String cityid) {

        boolean isSuccess = false;
        SQLiteDatabase db = null;

        try {
            db = getWritableDatabase();
            Log.i("i=", cityname);
            ContentValues cv = new ContentValues();
            cv.put("cityname", cityname);
            cv.put("cityid", cityid);

            // pinyin is not put, so it stays NULL for rows added here; insert returns -1 on
            // failure instead of throwing.
            long result = db.insert("city", null, cv);
            if (result != -1) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return isSuccess;
    }

    /**
     * 重建allcity表并保存全部城市
     */
    public boolean addALLCity( ArrayList<City> cities) {

        boolean isSuccess = false;
        SQLiteDatabase db = null;

        try {
            db = getWritableDatabase();

            // Dropping and recreating empties the table, so the new list replaces the old one
            // rather than adding to it.
            String sql = "drop table if exists allcity";
            db.execSQL(sql);
            // 重新建表
            onCreate(db);

            // Only the last insert's result is kept, so an earlier failed row does not change the
            // outcome; an empty list leaves -1 and returns false.
            long result = -1;
            for (int i = 0; i < cities.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("cityname", cities.get(i).getArea_name());
                cv.put("cityid", cities.get(i).getArea_id());
                cv.put("pinyin", cities.get(i).getPinyin());
                result = db.insert("allcity", null, cv);
            }
            if (result != -1) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }

        return isSuccess;
    }


    /**
     * Deletes every city row with exactly this name; the value is bound as a parameter, not pasted
     * into the SQL. Errors are only printed.
     */
    public void deleteCity( String name) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();


            String sql = "delete from city where cityname=?";

            db.execSQL(sql, new Object[] { name });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 查询hitcity表中的城市
     */
    public ArrayList<City> getCityHitList() {
        ArrayList<City> cities;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            // Reads every column of every row, in table order, with no filter or sort.
            cursor = db.query(false, "hitcity", null, null, null, null,
                    null, null, null);
            Log.i("cols_len", cursor.getCount() + "city有多少行");
            // An empty table yields an empty list, so callers never receive null.
            if (cursor != null && cursor.moveToFirst()) {
                cities = new ArrayList<City>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    City city = new City();
                    // Only name and id are copied; pinyin at index 3 is left unset on these City
                    // objects.
                    city.setArea_name(cursor.getString(1));
                    city.setArea_id(cursor.getString(2));
                    cities.add(city);
                    Log.i("i", cursor.getString(1));
                    cursor.moveToNext();
                }
            } else {
                cities = new ArrayList<City>();
            }

        } catch (Exception e) {
            cities = new ArrayList<City>();
            e.printStackTrace();
        } finally {
            // Cursor is closed before the database it came from.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return cities;
    }

    /**
     * 查询全部城市表
     */
    public ArrayList<City> getAllcityList() {
        ArrayList<City> cities;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getReadableDatabase();
            cursor = db.query(false, "allcity", null, null, null, null, null,
                    null, null);
            if (cursor != null && cursor.moveToFirst()) {
                cities = new ArrayList<City>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    City city = new City();
                    city.setArea_name(cursor.getString(1));
                    city.setArea_id(cursor.getString(2));
                    // Unlike the hitcity reader, this one also fills pinyin from index 3.
                    city.setPinyin(cursor.getString(3));
                    cities.add(city);
                    cursor.moveToNext();
                }
            } else {
                cities = new ArrayList<City>();
            }

        } catch (Exception e) {
            cities = new ArrayList<City>();
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return cities;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
