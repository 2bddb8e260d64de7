/*
 * Creates and versions a local SQLite database of seven cache tables of app data. SQLiteOpenHelper
 * calls onCreate when the database file does not exist yet, and onUpgrade when the stored version
 * is lower than version. Both callbacks go to createTabe, which runs one CREATE TABLE IF NOT
 * EXISTS statement per table. Every column is declared varchar, so SQLite gives each one TEXT
 * affinity and all values, counts included, are stored as text.
 */
package com.obdeno.mdschool.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Passed to the superclass constructor; raising it makes the helper call onUpgrade on devices
	 * that already hold the file, the next time the database is opened.
	 */
	private static final int version = 2;
	private static final String DB_NAME = "bodybuilding.db";

	public DatabaseHelper(Context context) {
		// The null cursor factory selects the default cursors; the file is only opened or created
		// when getReadableDatabase or getWritableDatabase is called.
		super(context, DB_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Logged at error level, so it shows even when lower log levels are filtered.
		Log.e("db", "db:创建数据库");
		createTabe(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only createTabe runs here, so tables that already exist are left untouched: a column
		// added to an existing table's statement reaches new installs only, while a table missing
		// entirely is created on upgrade.
		createTabe(db);
	}
	/**
	 * The statements run one after another; SQLiteOpenHelper wraps onCreate and onUpgrade in a
	 * transaction, so an exception from any execSQL stops the later tables and rolls back the
	 * earlier ones.
	 */
	private void createTabe(SQLiteDatabase db) {
		// No table here declares a primary key or unique constraint, so inserting the same message
		// twice keeps two rows; SQLite does not enforce the varchar lengths.
		String sql = "create table if not exists systemMessages(message varchar(200) " +
		 " , flag varchar(10) " + 
		 " ,userName varchar(30) " + 
		 " ,userId varchar(30) " +
		 " ,userHead varchar(300) " + 
		 " ,isRead varchar(10) " + 
		 " ,fromUserId varchar(100) " +
		 " ,creatUser varchar(100) " + 
		 " ,date varchar(30) " +
		 " , showdate varchar(30) " +
		 " , obj1 varchar(300) " +
		 " ,obj2 varchar(300) " +
		 " ,obj3 varchar(300) " +
		 " ,obj4 varchar(300) " +
		 " ,obj5 varchar(300) " +
		 " ,obj6 varchar(300) " +
		 " );";
		db.execSQL(sql);
		
		// Profile fields for a user, each code column paired with a matching display-name column
		// such as conStell and conStellName.
		String userSql = "create table  if not exists userMessages(hdnumber varchar(200) "+
					" , height varchar(20) "+
					" ,weight varchar(20) " +
					" ,mobile varchar(30) " +
					" ,userHead varchar(400) " +
					" ,nickname varchar(30) " +
					" ,userId varchar(100) " +
					" ,userType varchar(10) " +
					" ,sex varchar(10) " +
					" , bigpicPath varchar(400) " +
					" , smallpicPath varchar(400) " +
					" ,authenStatus varchar(1) " +
					" , orgCode varchar(32) " +
					" ,orgName varchar(32) " +
					" ,age varchar(10) " +
					" ,qrbigpicPath varchar(400) " +
					" ,qrsmallpicPath varchar(400) " +
					" ,signature varchar(300) " + 
					" ,hobby varchar(100)"+
					" , password varchar(50)"+
					" ,  conStell varchar(30)"+
					" ,  conStellName varchar(30)"+
					" ,  sexUality varchar(30)"+
					" ,  sexUalityName varchar(30)"+
					" ,  movieHobby varchar(30)"+
					" ,  movieHobbyName varchar(30)"+
					" ,  musicHobby varchar(30)"+
					" ,  musicHobbyName varchar(30)"+
					" ,  storyHobby varchar(30)"+
					" ,  storyHobbyName varchar(30)  "+
					" );";
		db.execSQL(userSql);
		
		// The smallest table: the fkId column, a data type code and two URL columns.
		String headImage = "create table  if not exists headImageMessages(dataType varchar(10) "+
					" , fkId varchar(100) "+
					" , homepicPath varchar(400) "+
					" , htmlUrl varchar(400)  "+
					" );";
		db.execSQL(headImage);
		
		// praiseCount and commentCount are text, so ordering by them compares strings (for example
		// "9" sorts after "10") unless the query casts them.
		String hotFocus = "create table  if not exists  hotFocusMessages(listType varchar(6) "+
		" , hotId varchar(40) "+
		" , title varchar(100) "+
		" , descr varchar(400) "+
		" , imgBigUrl varchar(400) "+
		" , imgSmallUrl varchar(400) "+
		" , hotType varchar(10) "+
		" , entityId varchar(20) "+
		" , entityOrgCode varchar(20) "+
		" , htmlUrl varchar(400) "+
		" , showTime varchar(30) "+
		" , praiseCount varchar(10) "+
		" , commentCount varchar(10) "+
		" , imgList varchar(500) "+
		" );";
		db.execSQL(hotFocus);
		
		// Stores longiTude, latiTude and distance as text, so any numeric comparison in a query
		// needs a cast.
		String yueSport = "create table  if not exists  yueSportMessages( " +
		" appointId varchar(100) "+
		" ,   subject varchar(500) "+
		" ,   keywordType varchar(10) "+
		" ,   appointType varchar(10) "+
		" ,   keywordTypeVal varchar(20) "+
		" ,   appointTypeVal varchar(20) "+
		" ,   failDateType varchar(20) "+
		" ,   payType varchar(20) "+
		" ,   address varchar(200) "+
		" ,   visibleRange varchar(200) "+
		" ,   isAnony varchar(10) "+
		" ,   anonyId varchar(30) "+
		" ,   appointStatus varchar(10) "+
		" ,   appointUserId varchar(30) "+
		" ,   appointDate varchar(30) "+
		" ,   longiTude varchar(20) "+
		" ,   latiTude varchar(20) "+
		" ,   province varchar(30) "+
		" ,   city varchar(30) "+
		" ,   district varchar(30) "+
		" ,   createDate varchar(30) "+
		" ,   distance varchar(30) "+
		" ,   showDate varchar(30) "+
		" ,   nickName varchar(30) "+
		" ,   sex varchar(10) "+
		" ,   userbigPath varchar(400) "+
		" ,   usersmallPath varchar(400) "+
		" ,   cFlag varchar(10) "+
		" ,   relFlag varchar(10) "+
		" ,   commNum varchar(10) "+
		" ,   shareUrl varchar(400) "+
		" ,   typePicPath varchar(500) "+
		" ,   attNum varchar(10) "+
		" );";
		db.execSQL(yueSport);
		
		// Picture width and height are kept as text alongside both large and small picture paths.
		String showFocus = "create table  if not exists showFocusMessages( " +
		" hotId varchar(100) "+
		" ,   label varchar(100) "+
		" ,   showId varchar(100) "+
		" ,   topic varchar(100) "+
		" ,   longiTude varchar(100) "+
		" ,   latiTude varchar(100) "+
		" ,   distance varchar(100) "+
		" ,   anonyStatus varchar(10) "+
		" ,   anonyId varchar(100) "+
		" ,   createDate varchar(100) "+
		" ,   relUserId varchar(50) "+
		" ,   nickName varchar(50) "+
		" ,   sex varchar(10) "+
		" ,   age varchar(10) "+
		" ,   usersmallPath varchar(500) "+
		" ,   albumId varchar(10) "+
		" ,   chanNum varchar(10) "+
		" ,   commNum varchar(10) "+
		" ,   albumPhoId varchar(100) "+
		" ,   bigpicPath varchar(500) "+
		" ,   smallpicPath varchar(500) "+
		" ,   width varchar(10) "+
		" ,   height varchar(10) "+
		" ,   praFlag varchar(10) "+
		" ,   showDate varchar(100) "+
		" ,   praiseUserList varchar(100) "+
		" );";
		db.execSQL(showFocus);
		
		// The id column has no uniqueness, so recording the same item again adds a second row
		// rather than updating readTimes.
		String browseReadingRecord = "create table  if not exists BrowseReadingRecord( " +
		" id varchar(50) "+
		" ,   title varchar(100) "+
		" ,   commNum varchar(10) "+
		" ,   chanNum varchar(10) "+
		" ,   readTimes varchar(10)"+
		" ,    pBigPicPath varchar(500) "+
		" );";
		db.execSQL(browseReadingRecord);
		
	}
}
