/*
 * Opens the app's SQLite database file at schema version 8 and defines its local cache tables. On
 * first creation every table is created; on a version change seven tables are dropped and then all
 * tables are created again, so those caches lose their rows. Every column is declared varchar with
 * no keys or constraints, so values go in and come out as text, and SQLite does not enforce the
 * declared lengths.
 */
package com.obdeno.mdschool.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	public DatabaseHelper(Context context) {
		// The database name and version are fixed here; raising the version number is what makes
		// SQLiteOpenHelper call onUpgrade on the next open.
		super(context, "bodybuilding.db", null, 8);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this only when the database file does not exist yet.
		createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping before creating lets the tables be rebuilt with the current column lists;
		// oldVersion and newVersion are not read, so every upgrade path does the same thing.
		dropAllTables(db);
		createTables(db);
	}
	
	private void dropAllTables(SQLiteDatabase db){
		// These statements have no "if exists", so if one of the seven tables is missing, execSQL
		// throws SQLException and the upgrade stops before createTables runs.
		db.execSQL((new StringBuilder()).append("drop table ").append("systemMessages").toString());
		db.execSQL((new StringBuilder()).append("drop table ").append("userMessages").toString());
		db.execSQL((new StringBuilder()).append("drop table ").append("headImageMessages").toString());
		db.execSQL((new StringBuilder()).append("drop table ").append("hotFocusMessages").toString());
		db.execSQL((new StringBuilder()).append("drop table ").append("yueSportMessages").toString());
		db.execSQL((new StringBuilder()).append("drop table ").append("showFocusMessages").toString());
		// ConfigInfo, SaveCacheSign and sportPointsTable are not dropped here, and createTables
		// uses "if not exists", so on upgrade those three keep their rows and their old columns.
		db.execSQL((new StringBuilder()).append("drop table ").append("BrowseReadingRecord").toString());
	}
	
	//创建表
	private void createTables(SQLiteDatabase db){
		//系统消息表
		String sysMessages = "create table if not exists " 
				+ "systemMessages"
				+ "(message varchar(200)  , "
	                 + "flag varchar(10)  "
	                 + ",userName varchar(30)  "
	                 + ",userId varchar(30)  "
	                 + ",userHead varchar(300)  "
	                 + ",isRead varchar(10)  "
	                 + ",fromUserId varchar(100)  "
	                 + ",creatUser varchar(100)  "
	                 + ",date varchar(30)  "
	                 + ", showdate varchar(30)  "
	                 + ", obj1 varchar(300)  "
	                 + ",obj2 varchar(300)  "
	                 + ",obj3 varchar(300)  "
	                 + ",obj4 varchar(300)  "
	                 + ",obj5 varchar(300)  "
	                 + ",obj6 varchar(300)  "
	                 + ");";
		// Every statement in createTables uses "if not exists", so calling it when a table is
		// already present leaves that table and its data untouched.
		db.execSQL(sysMessages);
        
		//个人基本信息表
		String userMessages 
        = "create table  if not exists "+ "userMessages"
        + "(hdnumber varchar(200)  , "
		+ "height varchar(20)  "
		+ ",weight varchar(20)  "
		+ ",mobile varchar(30)  "
		+ ",userHead varchar(400)  "
		+ ",nickname varchar(30)  "
		+ ",userId varchar(100)  "
		+ ",userType varchar(10)  "
		+ ",sex varchar(10)  "
		+ ", bigpicPath varchar(400)  "
		+ ", smallpicPath varchar(400)  "
		+ ",authenStatus varchar(1)  "
		+ ", orgCode varchar(32)  "
        + ",orgName varchar(32)  "
        + ",isSetPw varchar(1)  "
        + ",stuLoginId varchar(32)  "
        + ",age varchar(10)  "
        + ",qrbigpicPath varchar(400)  "
        + ",qrsmallpicPath varchar(400)  "
        + ",signature varchar(300)  "
        + ",hobby varchar(100) "
        + ", password varchar(50) "
        + ",  conStell varchar(30) "
        + ",  conStellName varchar(30) "
        + ",  stuNo varchar(30) "
        + ",  stuName varchar(30) "
        + ",  loginId varchar(30) "
        + ",  campus varchar(30) "
        + ",  collegeNo varchar(30) "
        + ",  authType varchar(10) "
        + ",  sexUality varchar(30) "
        + ",  sexUalityName varchar(30) "
        + ",  movieHobby varchar(30) "
        + ",  movieHobbyName varchar(30) "
        + ",  musicHobby varchar(30) "
        + ",  musicHobbyName varchar(30) "
        + ",  storyHobby varchar(30) "
        + ",  storyHobbyName varchar(30)   "
	        + ");";
        // The profile table holds one flat set of text columns; nothing limits it to one row, so
        // each insert adds another row.
        db.execSQL(userMessages);
        
        //首页通告栏表
        String headImageMessages 
	    	= "create table  if not exists "+ "headImageMessages"
	    	  + "(dataType varchar(10)  "
	    	  + ", fkId varchar(100)  "
	    	  + ", homepicPath varchar(400)  "
	    	  + ", htmlUrl varchar(400)   "
	          + ");";
	    // Home banner rows pair an image path with an HTML URL.
	    db.execSQL(headImageMessages);
	    
	    //首页热点跟踪信息
        String hotFocusMessages 
	    	= "create table  if not exists  " + "hotFocusMessages"
	    		+ "(listType varchar(6)  "
	    		+ ", hotId varchar(40)  "
	    		+ ", title varchar(100)  "
	    		+ ", descr varchar(400)  "
	    		+ ", imgBigUrl varchar(400)  "
	    		+ ", imgSmallUrl varchar(400)  "
	    		+ ", hotType varchar(10)  "
	    		+", entityId varchar(20)  "
	    		+", entityOrgCode varchar(20)  "
	    		+", htmlUrl varchar(400)  "
	    		+", showTime varchar(30)  "
	    		+", praiseCount varchar(10)  "
	    		+", commentCount varchar(10)  "
	    		+", imgList varchar(500)  "
	    	+");";
	    // Counts such as praiseCount and commentCount are stored as text, so SQL comparison or
	    // ordering on them is lexical, with "10" sorting before "9", unless cast.
	    db.execSQL(hotFocusMessages);
	    
	  //约运动列表表
        String yueSportMessages 
	    	= "create table  if not exists  " + "yueSportMessages"
	    		+ "(  appointId varchar(100)  "
	    		+ ",   subject varchar(500)  "
	    		+ ",   keywordType varchar(10)  "
	    		+ ",   appointType varchar(10)  "
	    		+ ",   keywordTypeVal varchar(20)  "
	    		+ ",   appointTypeVal varchar(20)  "
	    		+ ",   failDateType varchar(20)  "
	    		+ ",   payType varchar(20)  "
	    		+ ",   address varchar(200)  "
	    		+ ",   visibleRange varchar(200)  "
	    		+ ",   isAnony varchar(10)  "
	    		+ ",   anonyId varchar(30)  "
	    		+ ",   appointStatus varchar(10)  "
	    		+ ",   appointUserId varchar(30)  "
	    		+ ",   appointDate varchar(30)  "
	    		+ ",   longiTude varchar(20)  "
	    		+ ",   latiTude varchar(20)  "
	    		+ ",   province varchar(30)  "
	    		+ ",   city varchar(30)  "
	    		+ ",   district varchar(30)  "
	    		+ ",   createDate varchar(30)  "
	    		+ ",   distance varchar(30)  "
	    		+ ",   showDate varchar(30)  "
	    		+ ",   nickName varchar(30)  "
	    		+ ",   sex varchar(10)  "
	    		+ ",   userbigPath varchar(400)  "
	    		+ ",   usersmallPath varchar(400)  "
	    		+ ",   cFlag varchar(10)  "
	    		+ ",   relFlag varchar(10)  "
	    		+ ",   commNum varchar(10)  "
	    		+ ",   shareUrl varchar(400)  "
	    		+ ",   typePicPath varchar(500)  "
	    		+ ",   attNum varchar(10)  "
	    	+ ");";
	    // Coordinates, distance and counts here are also text strings.
	    db.execSQL(yueSportMessages);
	    
	    
	    //秀出你自己列表表
        String showFocusMessages 
	    	= "create table  if not exists " + "showFocusMessages"
	    		+ "(  hotId varchar(100)  "
	    		+ ",   label varchar(100)  "    //显示类型吐槽或新鲜事或图片否取 
	    		+ ",   showId varchar(100)  "   //显示标识
	    		+ ",   topic varchar(100)  "    //话题
	    		+ ",   longiTude varchar(100)  "  //经度
	    		+ ",   latiTude varchar(100)  " //纬度
	    		+ ",   distance varchar(100)  "  //距离
	    		+ ",   anonyStatus varchar(10)  " //匿名状态
	    		+ ",   anonyId varchar(100)  "  //匿名ID
	    		+ ",   createDate varchar(100)  "  //创建时间
	    		+ ",   relUserId varchar(50)  " //呈现用户ID
	    		+ ",   nickName varchar(50)  "  //昵称
	    		+ ",   sex varchar(10)  "    //性别
	    		+ ",   age varchar(10)  "    //年龄
	    		+ ",   usersmallPath varchar(500)  " //头像
	    		+ ",   albumId varchar(10)  "   //如不为0表示为相册图片列表
	    		+ ",   chanNum varchar(10)  "   //喜欢数
	    		+ ",   commNum varchar(10)  "   //评论数
	    		
	    		+ ",   albumPhoId varchar(100)  "     //相册图片ID
	    		+ ",   bigpicPath varchar(500)  "  //大图片路径
	    		+ ",   smallpicPath varchar(500)  "        //小图片路径
	    		+ ",   width varchar(10)  "    //图片宽度
	    		+ ",   height varchar(10)  "     //图片高度
	    		+ ",   praFlag varchar(10)  "      //喜欢状态标识
	    		+ ",   showDate varchar(100)  "     //显示时间
	    		+ ",   praiseUserList varchar(100)  "     //点赞的用户列表
	    	+ ");";
	    db.execSQL(showFocusMessages);
	    
	    
	  //浏览阅读列表表
        String BrowseReadingRecord 
	    	= "create table  if not exists " + "BrowseReadingRecord"
	    		+ "(  id varchar(50)  "
	    		+ ",   title varchar(100)  "    //标题
	    		+ ",   commNum varchar(10)  "   //评论数
	    		+ ",   chanNum varchar(10)  "   //喜欢数
	    		+ ",   readTimes varchar(10) "   //阅读次数
	    		+ ",    pBigPicPath varchar(500)  "  //大图片路径
	    	+ ");";
	    // id has no unique constraint, so inserting the same id twice leaves two rows.
	    db.execSQL(BrowseReadingRecord);
	    
	    //配置信息表
        String ConfigInfo 
	    	= "create table  if not exists " + "ConfigInfo"
	    	+ "(  id varchar(50)  "
	    	+ ",   taskId varchar(50)  "
	    	+ ",   longItude varchar(100)  "
	    	+ ",   latItude varchar(100)  "
	    	+ ",   effectRange varchar(10)  "
	    	+ ",   blueMac varchar(50) "
	    	+ ",    confVersion varchar(10)  "
	    	+ ",  orgCode varchar(10) "
	    	+ ",   signWay varchar(10)  "
	    	+ ",  rsignWay varchar(10)  "
	    	+ ");";
	    // Because ConfigInfo is never dropped, a change to this column list reaches only databases
	    // created from scratch.
	    db.execSQL(ConfigInfo);
	    
	  //签到数据缓存
        String SaveCacheSign 
	    	= "create table  if not exists " + "SaveCacheSign"
	    	+ "(  userId varchar(50)  "
	    	+ ",   signDate varchar(50)  "
	    	+ ",   isSuccess varchar(100)  "
	    	+ ",   latItude varchar(100)  "
	    	+ ",   longiTude varchar(100) "
	    	+ ");";
	    // Stores userId, signDate, isSuccess and a position as text; like ConfigInfo, this table
	    // keeps its rows across upgrades.
	    db.execSQL(SaveCacheSign);
	    
	    
	    //运动点对象
        String sportPointsTable 
	    	= "create table  if not exists " + "sportPointsTable"
	    		+ "(  recordsTimeStamp varchar(20)  "
	    		+ ",   longitude varchar(20)  "
	    		+ ",   latitude varchar(20)  "
	    		+ ",   speed varchar(10)  "
	    		+ ",   kilometer varchar(10)  "
	    		+ ",   timeStamp varchar(20)  "
	    		+ ",   time varchar(10)  "
	    		+ ",   pauseP varchar(1)  "
	    		+ ",   strength varchar(5)  "
	    + ");";
	    	// Each row holds one point with two time columns, recordsTimeStamp and timeStamp;
	    	// SQLite returns rows in no set order without ORDER BY, so a timestamp column is
	    	// needed to read points back in sequence.
	    	db.execSQL(sportPointsTable);
	}
}
