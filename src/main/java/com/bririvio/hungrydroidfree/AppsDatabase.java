package com.bririvio.hungrydroidfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of rack assignments. Content, the package name, acts as the key for update and
 * delete.
 */
public class AppsDatabase extends SQLiteOpenHelper {

    public AppsDatabase(Context context) {
        super(context, "dbHungryApps", null, 1);
    }
    
    /**
     * Expects the id to exist. An empty result makes the cursor reads throw.
     */
    AppEntry getAppById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Apps", new String[] { "Appsid",
                "AppName", "Content", "RowNo", "SortOrder" }, "Appsid=?", 
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        com.bririvio.hungrydroidfree.AppEntry Apps = new com.bririvio.hungrydroidfree.AppEntry(Integer.valueOf(Integer.parseInt(cursor.getString(0))), cursor.getString(1),
                cursor.getString(2),cursor.getInt(3),cursor.getInt(4));
        cursor.close();

        return Apps;
    }
    
    /**
     * Returns null when the package has no row. Any query error also yields null, silently.
     */
    AppEntry getAppByContent(String content) {
    	AppEntry Apps=null;
    	
        SQLiteDatabase db = this.getReadableDatabase();
        
        
        try{
        	
	        Cursor cursor = db.query("Apps", new String[] { "Appsid",
	                "AppName", "Content", "RowNo", "SortOrder" }, "Content=?", 
	                new String[] { content }, null, null, null, null);
	        
	        if (cursor != null){
	        	
	        	  if (cursor.getCount() > 0){
	        		  
	                  cursor.moveToFirst();

	                  Apps = new com.bririvio.hungrydroidfree.AppEntry(Integer.valueOf(Integer.parseInt(cursor.getString(0))), cursor.getString(1),
	                          cursor.getString(2),cursor.getInt(3),cursor.getInt(4));
	        	  }
	        	  cursor.close();
	        }

	        
	       	        
	        
        	}
        	
        	catch(Exception ex){
        		
        	}
        return Apps;
    }

    /**
     * Returns rack 1 rows ordered by SortOrder, then AppName. Returns an empty list when there are
     * none, and null on any error.
     */
    public List getRack1Apps() {
        List appList = null;
        appList = new ArrayList();
        SQLiteDatabase db = this.getWritableDatabase();
        
        try{
        
	        String selectQuery = "SELECT  * FROM Apps WHERE RowNo=1 ORDER BY SortOrder,AppName";
	        Cursor cursor = db.rawQuery(selectQuery, null);
	        com.bririvio.hungrydroidfree.AppEntry Apps;
	        if (cursor.moveToFirst()) {
	            do {
	                Apps = new com.bririvio.hungrydroidfree.AppEntry();
	                Apps.setId(Integer.parseInt(cursor.getString(0)));
	                Apps.setName(cursor.getString(1));
	                Apps.setContent(cursor.getString(2));
	                Apps.setRowNo(cursor.getInt(3));
	                Apps.setSortOrder(cursor.getInt(4));

	                appList.add(Apps);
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
     * The insert omits Appsid, so SQLite assigns the id. The database is closed afterwards.
     */
    void insertApp(AppEntry Apps) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AppName", Apps.getName());
        values.put("Content", Apps.getContent());
        values.put("RowNo", Integer.valueOf(Apps.getRowNo()));
        values.put("SortOrder", Integer.valueOf(Apps.getSortOrder()));

        db.insert("Apps", null, values);
        db.close();
    }

    /**
     * Updates every row whose Content matches and returns the number of rows changed.
     */
    public int updateSortOrder(AppEntry Apps) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
       
        values.put("SortOrder", Integer.valueOf(Apps.getSortOrder()));

        return db.update("Apps", values,"Content = ?",
                new String[] { Apps.getContent() });
    }
    
    /**
     * Returns rack 2 rows ordered by SortOrder, then AppName. Returns null on any error.
     */
    public List getRack2Apps() {
        List appList = null;
        appList = new ArrayList();
        SQLiteDatabase db = this.getWritableDatabase();

        try{
        
	        String selectQuery = "SELECT  * FROM Apps WHERE RowNo=2 ORDER BY SortOrder,AppName";
	        Cursor cursor = db.rawQuery(selectQuery, null);
	        com.bririvio.hungrydroidfree.AppEntry Apps;
	        if (cursor.moveToFirst()) {
	            do {
	                Apps = new com.bririvio.hungrydroidfree.AppEntry();
	                Apps.setId(Integer.parseInt(cursor.getString(0)));
	                Apps.setName(cursor.getString(1));
	                Apps.setContent(cursor.getString(2));
	                Apps.setRowNo(cursor.getInt(3));
	                Apps.setSortOrder(cursor.getInt(4));

	                appList.add(Apps);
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
     * Returns all rows ordered by rack, then SortOrder, then name. Returns null on any error.
     */
    public List getAllApps() {
        List appList = null;
        appList = new ArrayList();
        SQLiteDatabase db = this.getWritableDatabase();
        
        try{
        	
	        String selectQuery = "SELECT  * FROM Apps ORDER BY RowNo,SortOrder,AppName";
	        Cursor cursor = db.rawQuery(selectQuery, null);
	        com.bririvio.hungrydroidfree.AppEntry Apps;
	        if (cursor.moveToFirst()) {
	            do {
	                Apps = new com.bririvio.hungrydroidfree.AppEntry();
	                Apps.setId(Integer.parseInt(cursor.getString(0)));
	                Apps.setName(cursor.getString(1));
	                Apps.setContent(cursor.getString(2));
	                Apps.setRowNo(cursor.getInt(3));
	                Apps.setSortOrder(cursor.getInt(4));

	                appList.add(Apps);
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
     * Removes every row for the package, across both racks.
     */
    public void deleteApp(AppEntry Apps) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Apps", "Content = ?", new String[] { Apps.getContent() });
        db.close();
    }

    public int countApps() {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT  * FROM Apps";
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();

        cursor.close();

        return count;
    }

    /**
     * Returns -1 for an empty table, so the first insert gets SortOrder 0 (max+1). The maximum is
     * taken across both racks, not per rack.
     */
    public int maxSortOrder() {
        int max=-1;
        
        if(countApps()==0)
        	return max;
        
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT  MAX (SortOrder) FROM Apps";
        SQLiteStatement cursor = db.compileStatement(countQuery);
        

        max = (int) cursor.simpleQueryForLong();
        cursor.close();

        return max;
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Apps(" + "Appsid INTEGER PRIMARY KEY,"
                + "AppName TEXT," + "Content TEXT," + "RowNo INTEGER,"
                + "SortOrder INTEGER)");
    }

    /**
     * Any schema version change drops all stored rack data.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Apps");
        onCreate(db);
    }
}
