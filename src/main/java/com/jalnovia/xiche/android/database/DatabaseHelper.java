/*
 * Opens the local SQLite file "xiche.db" at a caller-given version and builds three tables in it:
 * users, car type lists and cars. SQLiteOpenHelper calls onCreate when the file has no schema yet
 * and onUpgrade when the stored version is lower than the one passed in.
 */
package com.jalnovia.xiche.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context,int version) {
		super(context, "xiche.db", null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite does not enforce varchar lengths, and a declared type like long(30) gets numeric
		// affinity.
		db.execSQL("create table UserBeanTable (id varchar(40) primary key,"
				+ "userName varchar(20),password long(30),email varchar(30), trueName varchar(30), sex varchar(5),qq varchar(20),mobile varchar(20), addDate varchar(30),"
				+ "jiongBi varchar(20), " +
				"loginTime varchar(30)," +
				"isLogin varchar(5)," +
				"nickname varchar(40)" +
				")");
		
		
		db.execSQL("create table CarTypeListBeanTable (id varchar(40) primary key,"
				+ "carttypename varchar(20),cartimg varchar(30),remark varchar(30), cartcolor varchar(30), isshow varchar(5),yktcarttype varchar(50))");
		// New installs get cartpic and carImageBytes here directly, matching the columns onUpgrade
		// adds.
		db.execSQL("create table CarBeanTable (id varchar(40) primary key,"
				+ "platno varchar(20),carttypeid varchar(30),callname varchar(30), cartcolor varchar(30), cartTypeName varchar(30),washnum varchar(10),remark varchar(100),cartpic varchar(100),carImageBytes varchar(1))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Databases older than version 12 lack the car picture columns
		if (oldVersion < 12) {
				db.execSQL("ALTER TABLE CarBeanTable ADD COLUMN cartpic varchar(100)");
				db.execSQL("ALTER TABLE CarBeanTable ADD COLUMN carImageBytes varchar(1)");
		}
	}

}
