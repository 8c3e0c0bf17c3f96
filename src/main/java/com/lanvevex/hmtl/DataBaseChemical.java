/*
 * Keeps downloaded chemical and mechanical data for steel specifications in a local SQLite table.
 * Every public method first calls open, which asks the helper for a writable database and stores
 * it in the static DatabaseLite field shared by all instances. insertData and deleteData close the
 * database themselves, while the query methods return a live Cursor and leave closing to the
 * caller. DatabaseHelper creates the table the first time the database file is made.
 */
package com.lanvevex.hmtl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseChemical {
private static final String DATABASE="ChemicalDB";
	private static final int db_version=1;
	
	private static final String TABLE_Chemical = "chemical";
	
	/**
	 * Every value is stored as TEXT exactly as received; specification has no unique constraint,
	 * so a name can appear in several rows.
	 */
	private static final String CREATE_CHEMICAL ="create table chemical(ID INTEGER PRIMARY KEY AUTOINCREMENT,specification TEXT,c TEXT,mn TEXT,p TEXT,s TEXT,si TEXT,cr TEXT,cu TEXT,mo TEXT,ni TEXT,v TEXT,b TEXT,nb TEXT,n TEXT,al TEXT,ti TEXT,zr TEXT,hardness TEXT,ys TEXT,uts TEXT,e TEXT)";  
	Context con;
	/**
	 * The field is static, so each open by any instance replaces the handle used by all of them.
	 */
	public static SQLiteDatabase DatabaseLite = null;
	DatabaseHelper dbhelp;
    
	public DataBaseChemical(Context con)
	{
		this.con = con;
		dbhelp = new DatabaseHelper(con);
		
	}
	
	public DataBaseChemical open() throws SQLException
	{
		DatabaseLite = dbhelp.getWritableDatabase();
		return this;
	}
	
	public void close()
	{
		dbhelp.close();
	}
	
	
   
	
	public static class DatabaseHelper extends SQLiteOpenHelper
	{

		DatabaseHelper(Context con){
			super(con, DATABASE, null, db_version);
			
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
	   		db.execSQL(CREATE_CHEMICAL);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
						
		}
		
	}
	public void insertData(String specification,String c,String mn,String p,String s,String si,String cr,String cu,String mo,String ni,String v,String b,String nb,String n,String al,String ti,String zr,String hardness,String ys,String uts,String e){
		open();
		ContentValues initialval = new ContentValues();
		initialval.put("specification",specification);
		initialval.put("c", c);
		initialval.put("mn",mn);
		initialval.put("p", p);
		initialval.put("s",s);
		initialval.put("si",si);
		initialval.put("cr",cr);
		initialval.put("cu",cu);
		initialval.put("mo",mo);
		initialval.put("ni",ni);
		initialval.put("v",v);
		initialval.put("b",b);
		initialval.put("nb",nb);
		initialval.put("n",n);
		initialval.put("al",al);
		initialval.put("ti",ti);
		initialval.put("zr",zr);
		initialval.put("hardness",hardness);
		initialval.put("ys",ys);
		initialval.put("uts",uts);
		initialval.put("e",e);
		DatabaseLite.insert(TABLE_Chemical, null, initialval);
		close();
	}
	
	
	public Cursor getSpecific() {
		open();
		return DatabaseLite.rawQuery("select specification from chemical", null);
		
	}
	public Cursor retrieve_chemicalall(String sp)
	{
		open();
		return DatabaseLite.rawQuery("select * from chemical where specification = ?", new String[]{sp});
	}
	public Cursor checkData()
	{
		open();
		return DatabaseLite.rawQuery("select * from chemical", null);
	}
	
	/**
	 * Removes every row but keeps the table, so the next checkData count is 0.
	 */
	public void deleteData(){
		open();
		DatabaseLite.execSQL("delete from chemical");
		
		close();
	}
   
}
