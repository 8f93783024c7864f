/*
 * Stores the chosen launcher apps in one SQLite table, Apps. Each row has an auto-assigned Appsid,
 * a display name, the package name in Content, the rack number in RowNo and a SortOrder. Reads
 * turn rows into AppEntry objects. Inserts, deletes and sort updates take an AppEntry and match on
 * Content, not on Appsid. Each method opens the database through the helper. insertApp and
 * deleteApp close it themselves.
 */
package com.bririvio.hungrydroidfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class AppsDatabase extends SQLiteOpenHelper {

    public AppsDatabase(Context context) {
        // The database file is dbHungryApps at schema version 1. Raising the version runs
        // onUpgrade, which discards all rows.
        super(context, "dbHungryApps", null, 1);
    }
    
    /**
     * Looks up a row by primary key. Columns 0-4 follow the projection order, and the id is read
     * as text and parsed to an int.
     */
    AppEntry getAppById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Apps", new String[] { "Appsid",
                "AppName", "Content", "RowNo", "SortOrder" }, "Appsid=?", 
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        AppEntry app = new AppEntry(Integer.parseInt(cursor.getString(0)), cursor.getString(1),
                cursor.getString(2),cursor.getInt(3),cursor.getInt(4));
        cursor.close();

        return app;
    }
    
    /**
     * Returns the first row whose Content equals the package name. Returns null when no row
     * matches, or when the query throws, since the empty catch leaves app null.
     */
    AppEntry getAppByContent(String content) {
    	AppEntry app=null;
    	
        SQLiteDatabase db = this.getReadableDatabase();
        
        
        try{
        	
	        Cursor cursor = db.query("Apps", new String[] { "Appsid",
	                "AppName", "Content", "RowNo", "SortOrder" }, "Content=?", 
	                new String[] { content }, null, null, null, null);
	        
	        if (cursor != null){
	        	
	        	  if (cursor.getCount() > 0){
	        		  
	                  cursor.moveToFirst();

	                  app = new AppEntry(Integer.parseInt(cursor.getString(0)), cursor.getString(1),
	                          cursor.getString(2),cursor.getInt(3),cursor.getInt(4));
	        	  }
	        	  cursor.close();
	        }

	        
	       	        
	        
        	}
        	
        	catch(Exception ex){
        		
        	}
        return app;
    }

    /**
     * Rack 1 rows ordered by SortOrder, with AppName breaking ties. If any read fails, the result
     * is null rather than a partial list.
     */
    public List getRack1Apps() {
        List appList = new ArrayList();
        SQLiteDatabase db = this.getWritableDatabase();
        
        try{
        
	        String selectQuery = "SELECT  * FROM Apps WHERE RowNo=1 ORDER BY SortOrder,AppName";
	        Cursor cursor = db.rawQuery(selectQuery, null);
	        AppEntry app;
	        // SELECT * returns columns in table order, so indexes 0-4 match Appsid, AppName,
	        // Content, RowNo and SortOrder as created in onCreate.
	        if (cursor.moveToFirst()) {
	            do {
	                app = new AppEntry();
	                app.setId(Integer.parseInt(cursor.getString(0)));
	                app.setName(cursor.getString(1));
	                app.setContent(cursor.getString(2));
	                app.setRowNo(cursor.getInt(3));
	                app.setSortOrder(cursor.getInt(4));

	                appList.add(app);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
        }
        catch(Exception ex){
        	appList=null;
        }

        return appList;
    }

    /**
     * Appsid is omitted so SQLite assigns it. Nothing here prevents a second row with the same
     * Content, so LauncherAppsFragment deletes by package before it inserts.
     */
    void insertApp(AppEntry app) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppName", app.getName());
        values.put("Content", app.getContent());
        values.put("RowNo", app.getRowNo());
        values.put("SortOrder", app.getSortOrder());

        db.insert("Apps", null, values);
        db.close();
    }

    /**
     * Writes only SortOrder, to every row whose Content matches, and returns the number of rows
     * changed.
     */
    public int updateSortOrder(AppEntry app) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
       
        values.put("SortOrder", app.getSortOrder());

        return db.update("Apps", values,"Content = ?",
                new String[] { app.getContent() });
    }
    
    /**
     * Same mapping as getRack1Apps, restricted to RowNo=2.
     */
    public List getRack2Apps() {
        List appList = new ArrayList();
        SQLiteDatabase db = this.getWritableDatabase();

        try{
        
	        String selectQuery = "SELECT  * FROM Apps WHERE RowNo=2 ORDER BY SortOrder,AppName";
	        Cursor cursor = db.rawQuery(selectQuery, null);
	        AppEntry app;
	        if (cursor.moveToFirst()) {
	            do {
	                app = new AppEntry();
	                app.setId(Integer.parseInt(cursor.getString(0)));
	                app.setName(cursor.getString(1));
	                app.setContent(cursor.getString(2));
	                app.setRowNo(cursor.getInt(3));
	                app.setSortOrder(cursor.getInt(4));

	                appList.add(app);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
        }
        catch(Exception ex){
        	appList=null;
        }
        return appList;
    }

    public List getAllApps() {
        List appList = new ArrayList();
        SQLiteDatabase db = this.getWritableDatabase();
        
        try{
        	
	        // Sorting by RowNo first puts all rack 1 rows before rack 2 rows.
	        String selectQuery = "SELECT  * FROM Apps ORDER BY RowNo,SortOrder,AppName";
	        Cursor cursor = db.rawQuery(selectQuery, null);
	        AppEntry app;
	        if (cursor.moveToFirst()) {
	            do {
	                app = new AppEntry();
	                app.setId(Integer.parseInt(cursor.getString(0)));
	                app.setName(cursor.getString(1));
	                app.setContent(cursor.getString(2));
	                app.setRowNo(cursor.getInt(3));
	                app.setSortOrder(cursor.getInt(4));

	                appList.add(app);
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	        	        
        }
        catch(Exception ex){
        	appList=null;
        }

        return appList;
    }

    /**
     * Removes every row with the entry's Content. No other field of the argument is read.
     */
    public void deleteApp(AppEntry app) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Apps", "Content = ?", new String[] { app.getContent() });
        db.close();
    }

    /**
     * Counts by loading every row and taking the cursor's size.
     */
    public int countApps() {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT  * FROM Apps";
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();

        cursor.close();

        return count;
    }

    /**
     * Returns -1 for an empty table, so callers that add 1 start at 0. Otherwise returns the
     * largest SortOrder across both racks: rows holding 0, 3 and 1 give 3, so the next insert gets
     * 4.
     */
    public int maxSortOrder() {
        int max=-1;
        
        if(countApps()==0)
        	return max;
        
        SQLiteDatabase db = this.getReadableDatabase();
        String maxQuery = "SELECT  MAX (SortOrder) FROM Apps";
        SQLiteStatement statement = db.compileStatement(maxQuery);
        

        // The one-row result's single value is read as a long and narrowed to int.
        max = (int) statement.simpleQueryForLong();
        statement.close();

        return max;
    }

    /**
     * Runs once when the file is first created. The positional cursor reads depend on this column
     * order.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Apps(" + "Appsid INTEGER PRIMARY KEY,"
                + "AppName TEXT," + "Content TEXT," + "RowNo INTEGER,"
                + "SortOrder INTEGER)");
    }

    /**
     * Any version change drops every stored app and recreates an empty table.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Apps");
        onCreate(db);
    }
}
