/*
 * Wraps a prebuilt SQLite file shipped in the app's assets and serves pipe-size lookups from it.
 * createDataBase must run first: checkDataBase tries to open the file in the app data directory,
 * and copyDataBase copies it from the assets only when that open fails. Every query method reopens
 * the file into the shared checkDB handle. The two scalar lookups close it again, while the
 * Cursor-returning ones leave it open for the caller. onCreate and onUpgrade are empty because the
 * schema comes entirely from the copied file.
 */
package com.lanvevex.hmtl;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CalculationDatabase extends SQLiteOpenHelper {
 public boolean dbExist;
	private static String DB_PATH = "/data/data/com.lanvevex.hmtl";
	SQLiteDatabase checkDB;
	private static String DB_NAME = "db_calculation_final.sqlite";
	private final Context myContext;

	public CalculationDatabase(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
		// Overwrites the static default with the real data directory, so every path built later
		// points inside this app's private storage.
		DB_PATH = context.getApplicationInfo().dataDir;
	}
 
    @Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public synchronized void close() {
		if (checkDB != null) {
			checkDB.close();
		}
		super.close();
	}
	public void createDataBase() throws IOException {
		// dbExist keeps the result, so a caller can tell whether the file was already present or
		// has just been copied.
		dbExist = checkDataBase();
		if (!dbExist) {
			copyDataBase();
		}

	}

	public Boolean checkDataBase() {
		checkDB = null;
		try {
			String myPath = DB_PATH + "/" + DB_NAME;
			// A missing or unreadable file raises SQLiteException, which leaves checkDB null and
			// makes the method return false; on success the handle stays open in checkDB.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
			
		} catch (SQLiteException e) {
		}
		return checkDB != null;

	}

	// Copies the bundled database from the assets into the app's data folder.
	private void copyDataBase() throws IOException {
		OutputStream myOutput = new FileOutputStream(DB_PATH + "/" + DB_NAME);

		byte[] buffer = new byte[1024];
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		int length;
		// read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
		// actually read, so a final partial chunk, such as 300 of 1024 bytes, is not padded.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
				
		myInput.close();
		myOutput.flush();
		myOutput.close();
	}
	
	public void openDataBase() throws SQLException {
		// The previous handle is closed first because every query method calls this, and the field
		// holds only one open database at a time.
		if (checkDB != null) {
			checkDB.close();
		}
		String myPath = DB_PATH + "/" + DB_NAME;
		checkDB = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}
	public void CloseDataBase(){
		checkDB.close();
		
	}
	
	public Cursor retrieve_od_wt() {
		openDataBase();
		return checkDB
				.rawQuery(
						"select od_inch,wt_id,od_mm,wt_value from tubesweight",
						null);
	}
	

	public Double retrieve_od_value(String od)
	{
		openDataBase();
		// Only the first matching row is read, and at least one must exist, since getString on an
		// unpositioned cursor throws.
		Cursor c=checkDB.rawQuery("select * from tubesweight where od_inch = ?",new String[]{od});	
		c.moveToFirst();
		Double values=Double.parseDouble(c.getString(c.getColumnIndex("od_mm")));
		c.close();
		CloseDataBase();
		return values;	
	}
	
	public Double retrieve_wt_value(String wt)
	{
		openDataBase();
		Cursor c=checkDB.rawQuery("select * from tubesweight where wt_id = ?",new String[]{wt});	
		c.moveToFirst();
		Double values=Double.parseDouble(c.getString(c.getColumnIndex("wt_value")));
		c.close();
		CloseDataBase();
		return values;	
	}
	
	public Cursor retrieve_nps()
	{
		openDataBase();
		return checkDB.rawQuery("select sorted_nps from nominal",null);
		
	}
	
	public Cursor retrieve_schedule(String nps)
	{
		openDataBase();
		return checkDB.rawQuery("select schedule from nominal where nps = ?",new String[]{nps});
		
	}
	
	public Cursor retrieve_nominal(String nps,String shed)
	{
		openDataBase();
		return checkDB.rawQuery("select * from nominal where nps = ? and schedule = ?",new String[]{nps, shed});
		
	}
}
