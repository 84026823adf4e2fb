/*
 * Stores measured shapes in one SQLite table and moves them between that table and the shared
 * AppState. saveArea turns the static AppState.shapes point list into JSON and inserts it as a new
 * row, together with the loop flags, the thumbnail and the area text. loadArea reads one row back
 * and rebuilds AppState.shapes and the loop flags. getAreaRecords lists the id, thumbnail and area
 * text of every row for display, and deleteArea removes a row by id. Each method opens the
 * database into the shared field db and closes it before returning.
 */
package com.bellemex.apps.mass_mi_lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaDatabase extends SQLiteOpenHelper {

    /**
     * Reassigned by every method and closed at the end of that method, so it is only usable within
     * a single call.
     */
    SQLiteDatabase db;

    public AreaDatabase(Context context) {
        super(context, "areaMI.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // saveArea never sets id, so SQLite assigns one from the INTEGER PRIMARY KEY. co_ordinates
        // holds the JSON point list, and second_loop_completed holds 0 or 1.
        db.execSQL("CREATE TABLE areaMI(id INTEGER PRIMARY KEY,co_ordinates TEXT,second_loop_completed INTEGER,firstLoopCompletedAtPosition INTEGER,image BLOB,area TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void saveArea() throws JSONException {

        AppState appState=AppState.getInstance();
        JSONObject jsonObject=new JSONObject();
        JSONArray jsonArray=new JSONArray();
        for(int i = 0; i< AppState.shapes.size(); i++) {
            JSONObject x = new JSONObject();
            // Coordinates are stored as strings through the + "" concatenation, which is why
            // loadArea reads them back with Float.parseFloat. The result looks like
            // {"areaMI":[{"pointX":"0.5","pointY":"-0.25"},...]}.
            x.put("pointX", AppState.shapes.get(i).pointX + "");
            x.put("pointY", AppState.shapes.get(i).pointY + "");
            jsonArray.put(x);
        }
        jsonObject.put("areaMI",jsonArray);

        String jsonString=jsonObject.toString();
        // SQLite has no boolean type, so the flag is stored as 0 or 1 and loadArea compares it
        // with 1.
        int completed = (appState.secondLoopCompleted ? 1 : 0);
        // secondLoopStart is stored even when the second loop is not complete, and loadArea
        // restores it either way.
        int firstLoopCompletedAt = appState.secondLoopStart;

        db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("co_ordinates", jsonString);
        values.put("second_loop_completed", completed);
        values.put("firstLoopCompletedAtPosition",firstLoopCompletedAt);
        values.put("image", appState.thumbnailPng);
        values.put("area", appState.areaValue);
        // Always inserts a new row, so saving the same shape twice produces two rows with
        // different ids.
        db.insert("areaMI", null, values);
        db.close();
    }

    public void deleteArea(int id){
        db=getReadableDatabase();
        db.delete("areaMI", "id=?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void loadArea(String id) throws JSONException {

        AppState appState=AppState.getInstance();
        db = getReadableDatabase();
        // Only the points and loop columns are queried, so the image and area text are not
        // restored into AppState here.
        Cursor cursor = db.query("areaMI", new String[]{"id", "co_ordinates", "second_loop_completed", "firstLoopCompletedAtPosition"}, "id=?", new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null && cursor.getCount()>0) {
            cursor.moveToFirst();
            String areaRecord = cursor.getString(1);
            // Any row that is found counts as having a completed first loop. If no row matches,
            // AppState is left untouched.
            appState.firstLoopCompleted=true;
            if(cursor.getInt(2) == 1){
                appState.secondLoopStarted=true;
                appState.secondLoopCompleted=true;
                appState.secondLoopStart=cursor.getInt(3);
            }
            else{
                appState.secondLoopStarted=false;
                appState.secondLoopCompleted=false;
                appState.secondLoopStart=cursor.getInt(3);
            }

            // Empties the shared list before refilling it, so the loaded points replace the
            // current shape instead of being appended to it.
            AppState.shapes.removeAll(AppState.shapes);
            JSONObject jsonObject=new JSONObject(areaRecord);
            JSONArray jsonArray=jsonObject.getJSONArray("areaMI");
            for(int i=0;i < jsonArray.length();i++){
                JSONObject x = jsonArray.getJSONObject(i);
                AppState obj=new AppState();
                obj.pointX=Float.parseFloat(x.getString("pointX"));
                obj.pointY=Float.parseFloat(x.getString("pointY"));
                AppState.shapes.add(obj);
            }

        }
        cursor.close();
        db.close();
    }

    /**
     * Returns AreaRecord items built from every row, or an empty list when the table is empty. The
     * id is read as text.
     */
    public List getAreaRecords(){
        List<AreaRecord> areaRecord=new ArrayList<AreaRecord>();
        db=getReadableDatabase();
        Cursor cursor = db.query("areaMI", new String[]{"id","image","area"}, null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0) {
            cursor.moveToFirst();
            do {
                AreaRecord ar=new AreaRecord();
                ar.areaId = cursor.getString(0);
                ar.imageData= cursor.getBlob(1);
                ar.areaValue=cursor.getString(2);
                areaRecord.add(ar);
            }while(cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return areaRecord;
    }
}
