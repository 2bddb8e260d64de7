/*
 * Caches the app's server data in local SQLite tables and reads it back as model objects. It holds
 * system messages per logged-in user, one stored user profile, home header images, hot-spot focus
 * lists keyed by listType, show and sport lists, and a browse-reading history. All methods share
 * one SQLiteDatabase handle opened in the constructor, and every method except deleteHotFocus
 * closes that handle after its query or write, so an instance normally serves one call.
 * insertUserMessage, insertHeadImage, insertShowFocus and insertYueSport delete their table before
 * writing, which makes them a full replace. insertHotFocus only appends, so replacing a list means
 * calling deleteHotFocus first on the same instance, which works because deleteHotFocus leaves the
 * handle open. Hot-spot image lists are flattened into one text column with separator strings and
 * split apart again on read.
 */
package com.obdeno.mdschool.database;

import com.obdeno.mdschool.db.DatabaseHelper;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.SystemMessageBaen;
import com.obdeno.mdschool.model.find.HomeFocusEntity;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.model.school.TopicContent;
import com.obdeno.mdschool.model.show.ShowEntityList;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.util.AbStrUtil;
import com.obdeno.meetwalk.activity.base.MyHotSpotImg;
import com.obdeno.meetwalk.activity.base.MyHotSpotList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * @ClassName: DataBaseManager
 * @Description:封装数据库相关的增删改查
 */
public class DataBaseManager {


    /**
     * 上下文引用
     */
    private Context context;



    /**
     * 数据库引用
     */
    private SQLiteDatabase sqliteDatabase;


    /**
     * Opens the connection as soon as the object is built; once a method has closed it, further
     * calls on this instance reach a closed database, so use a new DataBaseManager for the next
     * operation.
     */
    public DataBaseManager(Context context) {
        this.context = context;
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        // Inserts, updates and deletes below all go through this handle as well as the queries.
        sqliteDatabase = dbHelper.getReadableDatabase();
    }


    /**
     * 1、插入一条消息
     *
     * @param mSystemMessageBaen
     */
    public void insertSystemMessage(SystemMessageBaen mSystemMessageBaen) {
        // A null handle skips the insert silently, and the handle is closed only when an insert
        // was attempted.
        if (sqliteDatabase != null) {
            Log.e("db", "db:插入一条系统消息");
            ContentValues values = new ContentValues();
            values.put("message", mSystemMessageBaen.message);
            values.put("flag", mSystemMessageBaen.flag);
            values.put("userName", mSystemMessageBaen.userName);
            values.put("userId", mSystemMessageBaen.userId);
            values.put("userHead", mSystemMessageBaen.userHead);
            // Every new message starts unread as the text "0"; selectAllSystemMessageCount counts
            // exactly these rows, and updateSystemMessage changes the value later.
            values.put("isRead", "0");
            // The insert time in milliseconds since the epoch, as decimal text, is the key that
            // updateSystemMessage and deleteSystemMessage match on, so two messages stored in the
            // same millisecond are updated or deleted together.
            values.put("date", new Date().getTime() + "");
            // Stamps the row with the logged-in user's id so the two select methods return only
            // that user's messages; a login session must exist when this runs.
            values.put("creatUser", AppContext.UserSession.getLoginEntity().getUserId());
            values.put("fromUserId", mSystemMessageBaen.fromUserId);
            values.put("showdate", mSystemMessageBaen.showdate);
            sqliteDatabase.insert("systemMessages", null, values);
            sqliteDatabase.close();
        }
    }


    /**
     * 2、更新状态
     *
     * @param isRead
     * @param date
     */
    public void updateSystemMessage(String isRead, String date) {
        if (sqliteDatabase != null) {
            // Sets isRead to the given text on rows whose date equals date; the match ignores
            // creatUser, and a date with no row changes nothing.
            String sql = "Update systemMessages set isRead = ? where date = ?";
            try {
                // Errors are caught and dropped, so the method returns normally whether or not the
                // update ran.
                sqliteDatabase.execSQL(sql, new Object[]{isRead, date});
            } catch (Exception e) {
            }
            // Closed after the try so the handle is released even when execSQL threw.
            sqliteDatabase.close();
        }
    }


    /**
     * 3、删除系统消息
     */
    public void deleteSystemMessage(String date) {
        if (sqliteDatabase != null) {
            // Removes the message or messages stored with this date text, from any user; a date
            // with no row deletes nothing.
            String sql = "delete from systemMessages where date = ?";
            try {
                sqliteDatabase.execSQL(sql, new Object[]{date});
            } catch (Exception e) {
            }
            sqliteDatabase.close();
        }
    }

    /**
     * 3、删除系统消息所有记录
     */
    public void deleteAllSystemMessage() {
        if (sqliteDatabase != null) {
            // Clears the table for all users, not only the one logged in; unlike the other deletes
            // here, a failure is printed rather than silently dropped.
            String sql = "delete from systemMessages";
            try {
                sqliteDatabase.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sqliteDatabase.close();
        }
    }

    /**
     * 4、查询所有的系统消息
     */
    public List<SystemMessageBaen> selectAllSystemMessage() {

        // Starts empty so a null handle yields an empty list rather than null.
        List<SystemMessageBaen> list = new ArrayList<>();

        if (sqliteDatabase != null) {
            list = new ArrayList<SystemMessageBaen>();
            // Only rows stamped with the current user's id are read, newest first by the stored
            // insert time.
            Cursor cursor = sqliteDatabase.rawQuery(
                    "select * from " + "systemMessages"
                            + " where creatUser= ? order by date desc",
                    new String[]{AppContext.UserSession.getLoginEntity().getUserId()});
            // Each row becomes a new bean; creatUser is used only as the filter and is not copied
            // onto the bean.
            while (cursor.moveToNext()) {
                SystemMessageBaen mSystemMessageBaen = new SystemMessageBaen();
                mSystemMessageBaen.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                mSystemMessageBaen.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
                mSystemMessageBaen.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                mSystemMessageBaen.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                mSystemMessageBaen.setUserHead(cursor.getString(cursor.getColumnIndex("userHead")));
                mSystemMessageBaen.setIsRead(cursor.getString(cursor.getColumnIndex("isRead")));
                mSystemMessageBaen.setDate(cursor.getString(cursor.getColumnIndex("date")));
                mSystemMessageBaen.setFromUserId(cursor.getString(cursor.getColumnIndex("fromUserId")));
                mSystemMessageBaen.setShowdate(cursor.getString(cursor.getColumnIndex("showdate")));
                list.add(mSystemMessageBaen);
            }
            // All rows have been consumed from the cursor before the handle is closed.
            sqliteDatabase.close();
            return list;

        }
        return list;
    }










    /**
     * 4、查询未读消息数量
     */
    public int selectAllSystemMessageCount() {
        // Zero is returned when the handle is null.
        int conut = 0;

        if (sqliteDatabase != null) {
            // Counts unread rows, those still holding isRead "0", for the logged-in user only.
            Cursor cursor = sqliteDatabase.rawQuery(
                    "select * from systemMessages where isRead=? and creatUser=?",
                    new String[]{"0",AppContext.UserSession.getLoginEntity().getUserId()});
            // getCount gives the number of matched rows without reading them; for example, three
            // unread and two read messages for this user give 3.
            conut = cursor.getCount();
            sqliteDatabase.close();

        }
        return conut;
    }




    /**
     * 插入用户信息
     *
     * @param mLoginEntity
     */
    public void insertUserMessage(LoginEntityList mLoginEntity) {
        // Requires an open handle; a null mLoginEntity writes nothing and leaves the handle open.
        if (mLoginEntity != null) {
            // Clears the table first so that, after a successful delete, it holds only the profile
            // written below, which selectUserMessage reads back.
            String sql = "delete from userMessages";
            try {
                // A failed delete is ignored and the insert still runs.
                sqliteDatabase.execSQL(sql);
            } catch (Exception e) {
            }
            ContentValues values = new ContentValues();
            // Most columns come from the nested entity returned by getLoginEntity(); authenStatus,
            // orgCode and orgName come from the outer LoginEntityList itself.
            values.put("hdnumber", mLoginEntity.getLoginEntity().getHdnumber());
            values.put("height", mLoginEntity.getLoginEntity().getHeight());
            values.put("weight", mLoginEntity.getLoginEntity().getWeight());
            values.put("mobile", mLoginEntity.getLoginEntity().getMobile());
            values.put("nickname", mLoginEntity.getLoginEntity().getNickname());
            values.put("userId", mLoginEntity.getLoginEntity().getUserId());
            values.put("userType", mLoginEntity.getLoginEntity().getUserType());
            values.put("sex", mLoginEntity.getLoginEntity().getSex());
            values.put("bigpicPath", mLoginEntity.getLoginEntity().getBigpicPath());
            values.put("smallpicPath", mLoginEntity.getLoginEntity().getSmallpicPath());
            values.put("authenStatus", mLoginEntity.getAuthenStatus());
            values.put("orgCode", mLoginEntity.getOrgCode());
            values.put("orgName", mLoginEntity.getOrgName());
            values.put("age", mLoginEntity.getLoginEntity().getAge());
            values.put("qrbigpicPath ", mLoginEntity.getLoginEntity().getQrbigpicPath());
            values.put("qrsmallpicPath", mLoginEntity.getLoginEntity().getQrsmallpicPath());
            values.put("signature", mLoginEntity.getLoginEntity().getSignature());
            values.put("hobby", mLoginEntity.getLoginEntity().getHobby());
            values.put("password", mLoginEntity.getLoginEntity().getPassword());
            values.put("conStell", mLoginEntity.getLoginEntity().getConStell());
            values.put("conStellName", mLoginEntity.getLoginEntity().getConStellName());
            values.put("sexUality", mLoginEntity.getLoginEntity().getSexUality());
            values.put("sexUalityName", mLoginEntity.getLoginEntity().getSexUalityName());
            values.put("movieHobby", mLoginEntity.getLoginEntity().getMovieHobby());
            values.put("movieHobbyName", mLoginEntity.getLoginEntity().getMovieHobbyName());
            values.put("musicHobby", mLoginEntity.getLoginEntity().getMusicHobby());
            values.put("musicHobbyName", mLoginEntity.getLoginEntity().getMusicHobbyName());
            values.put("storyHobby", mLoginEntity.getLoginEntity().getStoryHobby());
            values.put("storyHobbyName", mLoginEntity.getLoginEntity().getStoryHobbyName());
            // This single insert is the whole write, and the handle is closed right after it.
            sqliteDatabase.insert("userMessages", null, values);
            sqliteDatabase.close();
        }
    }

    /**
     * 查询用户信息
     */
    public LoginEntityList selectUserMessage() {

        // Returned even when no row exists, so callers get a fresh LoginEntityList rather than
        // null.
        LoginEntityList mLoginEntity = new LoginEntityList();

        if (sqliteDatabase != null) {

            // Reads every row with no filter; insertUserMessage clears the table before writing,
            // so normally one row is present.
            Cursor cursor = sqliteDatabase.rawQuery(
                    "select * from userMessages",
                    new String[]{});
            // Every row writes into the same object, so with several rows the last one read wins.
            while (cursor.moveToNext()) {
                mLoginEntity.getLoginEntity().setHdnumber(cursor.getString(cursor.getColumnIndex("hdnumber")));
                mLoginEntity.getLoginEntity().setHeight(cursor.getString(cursor.getColumnIndex("height")));
                mLoginEntity.getLoginEntity().setWeight(cursor.getString(cursor.getColumnIndex("weight")));
                mLoginEntity.getLoginEntity().setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                mLoginEntity.getLoginEntity().setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                mLoginEntity.getLoginEntity().setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                mLoginEntity.getLoginEntity().setUserType(cursor.getString(cursor.getColumnIndex("userType")));
                mLoginEntity.getLoginEntity().setSex(cursor.getString(cursor.getColumnIndex("sex")));
                mLoginEntity.getLoginEntity().setBigpicPath(cursor.getString(cursor.getColumnIndex("bigpicPath")));
                mLoginEntity.getLoginEntity().setSmallpicPath(cursor.getString(cursor.getColumnIndex("smallpicPath")));
                // These three fields go back onto the outer object, matching where
                // insertUserMessage took them from.
                mLoginEntity.setAuthenStatus(cursor.getString(cursor.getColumnIndex("authenStatus")));
                mLoginEntity.setOrgCode(cursor.getString(cursor.getColumnIndex("orgCode")));
                mLoginEntity.setOrgName(cursor.getString(cursor.getColumnIndex("orgName")));
                mLoginEntity.getLoginEntity().setAge(cursor.getString(cursor.getColumnIndex("age")));
                mLoginEntity.getLoginEntity().setQrbigpicPath(cursor.getString(cursor.getColumnIndex("qrbigpicPath")));
                mLoginEntity.getLoginEntity().setQrsmallpicPath(cursor.getString(cursor.getColumnIndex("qrsmallpicPath")));
                mLoginEntity.getLoginEntity().setSignature(cursor.getString(cursor.getColumnIndex("signature")));
                mLoginEntity.getLoginEntity().setHobby(cursor.getString(cursor.getColumnIndex("hobby")));
                mLoginEntity.getLoginEntity().setPassword(cursor.getString(cursor.getColumnIndex("password")));
                mLoginEntity.getLoginEntity().setConStell(cursor.getString(cursor.getColumnIndex("conStell")));
                mLoginEntity.getLoginEntity().setConStellName(cursor.getString(cursor.getColumnIndex("conStellName")));
                mLoginEntity.getLoginEntity().setSexUality(cursor.getString(cursor.getColumnIndex("sexUality")));
                mLoginEntity.getLoginEntity().setSexUalityName(cursor.getString(cursor.getColumnIndex("sexUalityName")));
                mLoginEntity.getLoginEntity().setMovieHobby(cursor.getString(cursor.getColumnIndex("movieHobby")));
                mLoginEntity.getLoginEntity().setMovieHobbyName(cursor.getString(cursor.getColumnIndex("movieHobbyName")));
                mLoginEntity.getLoginEntity().setMusicHobby(cursor.getString(cursor.getColumnIndex("musicHobby")));
                mLoginEntity.getLoginEntity().setMusicHobbyName(cursor.getString(cursor.getColumnIndex("musicHobbyName")));
                mLoginEntity.getLoginEntity().setStoryHobby(cursor.getString(cursor.getColumnIndex("storyHobby")));
                mLoginEntity.getLoginEntity().setStoryHobbyName(cursor.getString(cursor.getColumnIndex("storyHobbyName")));
            }

            sqliteDatabase.close();
            return mLoginEntity;
        }
        return mLoginEntity;
    }


    /**
     * 查询头部图片
     */
    public List<HomeFocusEntity> selectHeadImage() {

        // Empty by default, so a null handle or an empty table yields an empty list.
        List<HomeFocusEntity> homeFocusEntityList = new ArrayList<HomeFocusEntity>();

        if (sqliteDatabase != null) {
            // No ORDER BY is given, so items come back in the order SQLite returns them.
            Cursor cursor = sqliteDatabase.rawQuery("select * from " + "headImageMessages", new String[]{});
            while (cursor.moveToNext()) {
                HomeFocusEntity mHFE = new HomeFocusEntity();
                mHFE.setDataType(cursor.getString(cursor.getColumnIndex("dataType")));
                mHFE.setFkId(cursor.getString(cursor.getColumnIndex("fkId")));
                mHFE.setHomepicPath(cursor.getString(cursor.getColumnIndex("homepicPath")));
                mHFE.setHtmlUrl(cursor.getString(cursor.getColumnIndex("htmlUrl")));
                homeFocusEntityList.add(mHFE);
            }
            sqliteDatabase.close();
            return homeFocusEntityList;

        }
        return homeFocusEntityList;
    }

    /**
     * 插入头部图片
     *
     * @param homeFocusEntityList
     */
    public void insertHeadImage(List<HomeFocusEntity> homeFocusEntityList) {
        // A null or empty list leaves the cached images untouched instead of clearing them.
        if (homeFocusEntityList != null && homeFocusEntityList.size() > 0) {
            // Old images are deleted before the new ones are written; a failed delete is ignored
            // and the inserts still run.
            String sql = "delete from headImageMessages";
            try {
                sqliteDatabase.execSQL(sql);
            } catch (Exception e) {
            }
            // Each item becomes one row with the four fields that selectHeadImage reads back.
            for (int i = 0; i < homeFocusEntityList.size(); i++) {

                ContentValues values = new ContentValues();
                values.put("dataType", homeFocusEntityList.get(i).getDataType());
                values.put("fkId", homeFocusEntityList.get(i).getFkId());
                values.put("homepicPath", homeFocusEntityList.get(i).getHomepicPath());
                values.put("htmlUrl", homeFocusEntityList.get(i).getHtmlUrl());

                sqliteDatabase.insert("headImageMessages", null, values);

            }
        }
        // Outside the if, so the handle is closed even when nothing was written.
        sqliteDatabase.close();
    }

    /**
     * 查询热点中焦点
     */
    public List<MyHotSpotList> selectHotFocus(String listType) {

        // Only rows stored under the given listType are returned; an unknown listType yields an
        // empty list.
        List<MyHotSpotList> list = new ArrayList<MyHotSpotList>();

        if (sqliteDatabase != null) {
            Cursor cursor = sqliteDatabase.rawQuery("select * from " + "hotFocusMessages" + " where listType = ?",
                    new String[]{listType});
            while (cursor.moveToNext()) {
                MyHotSpotList mHsl = new MyHotSpotList();
                mHsl.setHotId(cursor.getString(cursor.getColumnIndex("hotId")));
                mHsl.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                mHsl.setDescr(cursor.getString(cursor.getColumnIndex("descr")));
                mHsl.setImgBigUrl(cursor.getString(cursor.getColumnIndex("imgBigUrl")));
                mHsl.setImgSmallUrl(cursor.getString(cursor.getColumnIndex("imgSmallUrl")));
                mHsl.setHotType(cursor.getString(cursor.getColumnIndex("hotType")));
                mHsl.setEntityId(cursor.getString(cursor.getColumnIndex("entityId")));
                mHsl.setEntityOrgCode(cursor.getString(cursor.getColumnIndex("entityOrgCode")));
                mHsl.setHtmlUrl(cursor.getString(cursor.getColumnIndex("htmlUrl")));
                mHsl.setShowTime(cursor.getString(cursor.getColumnIndex("showTime")));
                mHsl.setPraiseCount(cursor.getString(cursor.getColumnIndex("praiseCount")));
                mHsl.setCommentCount(cursor.getString(cursor.getColumnIndex("commentCount")));

                // imgList
                List<MyHotSpotImg> imgList = new ArrayList<MyHotSpotImg>();
                // The try covers only image parsing, so a malformed imgList column drops that
                // item's images but the item itself is still added below.
                try {
                    // Parses the format written by insertHotFocus. Every field, the last one
                    // included, ends with @k2@k2@, and every image ends with @1@k@. String.split
                    // drops trailing empty pieces. Example: "a@k2@k2@b@k2@k2@c@k2@k2@@1@k@" splits
                    // into one item, and that item splits into "a", "b", "c" and an empty last piece.
                    String[] strImgList = cursor.getString(cursor.getColumnIndex("imgList")).split("@1@k@");

                    // Each piece is one image; the three split calls below each re-split the same
                    // piece and take fields 0, 1 and 2 in the order insertHotFocus wrote them.
                    for (int i = 0; i < strImgList.length; i++) {
                        MyHotSpotImg mHsi = new MyHotSpotImg();
                        // The limit of -1 keeps empty fields, so "a@k2@k2@b@k2@k2@@k2@k2@" yields
                        // an empty description at index 2. A stored empty string gives one piece
                        // with nothing at index 1, and a null column throws at split, so both
                        // leave imgList empty.
                        mHsi.setImgBigUrl(strImgList[i].split("@k2@k2@", -1)[0]);
                        mHsi.setImgSmallUrl(strImgList[i].split("@k2@k2@", -1)[1]);
                        mHsi.setDescr(strImgList[i].split("@k2@k2@", -1)[2]);
                        imgList.add(mHsi);
                    }
                } catch (Exception e) {
                }
                // Set after the try, so the list is empty, or partial when a later image fails to
                // parse, but never null.
                mHsl.setImgList(imgList);
                list.add(mHsl);
            }
            sqliteDatabase.close();
            return list;
        }
        return list;
    }

    /**
     * 插入热点中焦点
     */
    public void insertHotFocus(List<MyHotSpotList> list, String listType) {
        // A null or empty list writes nothing; nothing is deleted first here, so rows accumulate
        // until deleteHotFocus clears the table.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("hotId", list.get(i).getHotId());
                values.put("title", list.get(i).getTitle());
                values.put("descr", list.get(i).getDescr());
                values.put("imgBigUrl", list.get(i).getImgBigUrl());
                values.put("imgSmallUrl", list.get(i).getImgSmallUrl());
                values.put("hotType", list.get(i).getHotType());
                values.put("entityId", list.get(i).getEntityId());
                values.put("entityOrgCode", list.get(i).getEntityOrgCode());
                values.put("htmlUrl", list.get(i).getHtmlUrl());
                values.put("showTime", list.get(i).getShowTime());
                values.put("praiseCount", list.get(i).getPraiseCount());
                values.put("commentCount", list.get(i).getCommentCount());
                // Stores the caller's listType on every row so selectHotFocus can return one list
                // at a time from the shared table.
                values.put("listType", listType);

                // imgList
                List<MyHotSpotImg> imgList = list.get(i).getImgList();
                // Stays empty when the item has no images, so the column then holds an empty
                // string.
                StringBuffer imgListStr = new StringBuffer();
                if (imgList != null && imgList.size() > 0) {
                    for (int x = 0; x < imgList.size(); x++) {
                        StringBuffer imgListStrItem = new StringBuffer();
                        // String concatenation turns a null field into the text "null"; for
                        // example, a null small URL stores "big@k2@k2@null@k2@k2@d@k2@k2@" and
                        // reads back as the string "null", not as null.
                        imgListStrItem.append(imgList.get(x).getImgBigUrl() + "@k2@k2@");
                        imgListStrItem.append(imgList.get(x).getImgSmallUrl() + "@k2@k2@");
                        imgListStrItem.append(imgList.get(x).getDescr() + "@k2@k2@");
                        // Appends the image terminator after each item, so two images store as
                        // item1@1@k@item2@1@k@, with a trailing separator.
                        imgListStr.append(imgListStrItem.toString() + "@1@k@");
                    }
                }
                // 每张图片的各字段以@k2@k2@分隔，图片之间以@1@k@分隔
                values.put("imgList", imgListStr.toString());
                // One row per hot-spot item; the flattened images sit in the single imgList
                // column.
                sqliteDatabase.insert("hotFocusMessages", null, values);
            }
        }
        // Closed even when the list was empty, so deleteHotFocus has to come before this call on
        // the same instance, not after it.
        sqliteDatabase.close();
    }

    /**
     * 删除热点中焦点
     */
    public void deleteHotFocus() {
        // Clears the items of every listType, not only one.
        String sql = "delete from hotFocusMessages";
        // Not wrapped in a try and not followed by close: an SQL error propagates to the caller,
        // and the handle stays open so insertHotFocus can run next on the same instance.
        sqliteDatabase.execSQL(sql);
    }

    /**
     * 查询秀
     */
    public List<ShowEntityList> selectShowFocus() {

        // Empty by default so a null handle gives an empty list.
        List<ShowEntityList> showEntityList = new ArrayList<ShowEntityList>();

        if (sqliteDatabase != null) {
            // Copies every stored column onto a new ShowEntityList per row, in the order SQLite
            // returns the rows.
            Cursor cursor = sqliteDatabase.rawQuery("select * from " + "showFocusMessages", new String[]{});
            while (cursor.moveToNext()) {
                ShowEntityList sel = new ShowEntityList();
                sel.setHotId(cursor.getString(cursor.getColumnIndex("hotId")));
                sel.setLabel(cursor.getString(cursor.getColumnIndex("label")));
                sel.setShowId(cursor.getString(cursor.getColumnIndex("showId")));
                sel.setTopic(cursor.getString(cursor.getColumnIndex("topic")));
                sel.setLongiTude(cursor.getString(cursor.getColumnIndex("longiTude")));
                sel.setLatiTude(cursor.getString(cursor.getColumnIndex("latiTude")));
                sel.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                sel.setAnonyStatus(cursor.getString(cursor.getColumnIndex("anonyStatus")));
                sel.setAnonyId(cursor.getString(cursor.getColumnIndex("anonyId")));
                sel.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                sel.setRelUserId(cursor.getString(cursor.getColumnIndex("relUserId")));
                sel.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
                sel.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                sel.setAge(cursor.getString(cursor.getColumnIndex("age")));
                sel.setUsersmallPath(cursor.getString(cursor.getColumnIndex("usersmallPath")));
                sel.setAlbumId(cursor.getString(cursor.getColumnIndex("albumId")));
                sel.setChanNum(cursor.getString(cursor.getColumnIndex("chanNum")));
                sel.setCommNum(cursor.getString(cursor.getColumnIndex("commNum")));
                sel.setAlbumPhoId(cursor.getString(cursor.getColumnIndex("albumPhoId")));
                sel.setBigpicPath(cursor.getString(cursor.getColumnIndex("bigpicPath")));
                sel.setSmallpicPath(cursor.getString(cursor.getColumnIndex("smallpicPath")));
                sel.setWidth(cursor.getString(cursor.getColumnIndex("width")));
                sel.setHeight(cursor.getString(cursor.getColumnIndex("height")));
                sel.setPraFlag(cursor.getString(cursor.getColumnIndex("praFlag")));
                sel.setShowDate(cursor.getString(cursor.getColumnIndex("showDate")));
                // praiseUserList is kept as a single text value and passed through as read.
                sel.setPraiseUserList(cursor.getString(cursor.getColumnIndex("praiseUserList")));
                showEntityList.add(sel);
            }
            sqliteDatabase.close();
            return showEntityList;

        }
        return showEntityList;
    }

    /**
     * 插入秀
     *
     * @param showEntityList
     */
    public void insertShowFocus(List<ShowEntityList> showEntityList) {
        // Non-empty input replaces the whole cache: the delete runs first, a failed delete is
        // ignored, then one insert per item; a null or empty list keeps the old rows.
        if (showEntityList != null && showEntityList.size() > 0) {
            String sql = "delete from showFocusMessages";
            try {
                sqliteDatabase.execSQL(sql);
            } catch (Exception e) {
            }
            for (int i = 0; i < showEntityList.size(); i++) {

                ContentValues values = new ContentValues();
                values.put("hotId", showEntityList.get(i).getHotId());
                values.put("label", showEntityList.get(i).getLabel());
                values.put("showId", showEntityList.get(i).getShowId());
                values.put("topic", showEntityList.get(i).getTopic());
                values.put("longiTude", showEntityList.get(i).getLongiTude());
                values.put("latiTude", showEntityList.get(i).getLatiTude());
                values.put("distance", showEntityList.get(i).getDistance());
                values.put("anonyStatus", showEntityList.get(i).getAnonyStatus());
                values.put("anonyId", showEntityList.get(i).getAnonyId());
                values.put("createDate", showEntityList.get(i).getCreateDate());
                values.put("relUserId", showEntityList.get(i).getRelUserId());
                values.put("nickName", showEntityList.get(i).getNickName());
                values.put("sex", showEntityList.get(i).getSex());
                values.put("age", showEntityList.get(i).getAge());
                values.put("usersmallPath", showEntityList.get(i).getUsersmallPath());
                values.put("albumId", showEntityList.get(i).getAlbumId());
                values.put("chanNum", showEntityList.get(i).getChanNum());
                values.put("commNum", showEntityList.get(i).getCommNum());
                values.put("albumPhoId", showEntityList.get(i).getAlbumPhoId());
                values.put("bigpicPath", showEntityList.get(i).getBigpicPath());
                values.put("smallpicPath", showEntityList.get(i).getSmallpicPath());
                values.put("width", showEntityList.get(i).getWidth());
                values.put("height", showEntityList.get(i).getHeight());
                values.put("praFlag", showEntityList.get(i).getPraFlag());
                values.put("showDate", showEntityList.get(i).getShowDate());
                values.put("praiseUserList", showEntityList.get(i).getPraiseUserList());
                sqliteDatabase.insert("showFocusMessages", null, values);

            }
        }
        // Closed whether or not anything was written.
        sqliteDatabase.close();
    }

    /**
     * 查询运动
     */
    public List<SportEntityList> selectYueSport() {

        // Empty by default so a null handle gives an empty list.
        List<SportEntityList> sportEntityList = new ArrayList<SportEntityList>();

        if (sqliteDatabase != null) {
            // Reads every cached sport row with no filter or ordering.
            Cursor cursor = sqliteDatabase.rawQuery("select * from " + "yueSportMessages", new String[]{});
            while (cursor.moveToNext()) {
                SportEntityList sel = new SportEntityList();
                sel.setAppointId(cursor.getString(cursor.getColumnIndex("appointId")));
                sel.setSubject(cursor.getString(cursor.getColumnIndex("subject")));
                sel.setKeywordType(cursor.getString(cursor.getColumnIndex("keywordType")));
                sel.setAppointType(cursor.getString(cursor.getColumnIndex("appointType")));
                sel.setKeywordTypeVal(cursor.getString(cursor.getColumnIndex("keywordTypeVal")));
                sel.setAppointTypeVal(cursor.getString(cursor.getColumnIndex("appointTypeVal")));
                sel.setFailDateType(cursor.getString(cursor.getColumnIndex("failDateType")));
                sel.setPayType(cursor.getString(cursor.getColumnIndex("payType")));
                sel.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                sel.setVisibleRange(cursor.getString(cursor.getColumnIndex("visibleRange")));
                sel.setIsAnony(cursor.getString(cursor.getColumnIndex("isAnony")));
                sel.setAnonyId(cursor.getString(cursor.getColumnIndex("anonyId")));
                sel.setAppointStatus(cursor.getString(cursor.getColumnIndex("appointStatus")));
                sel.setAppointUserId(cursor.getString(cursor.getColumnIndex("appointUserId")));
                sel.setAppointDate(cursor.getString(cursor.getColumnIndex("appointDate")));
                sel.setLongiTude(cursor.getString(cursor.getColumnIndex("longiTude")));
                sel.setLatiTude(cursor.getString(cursor.getColumnIndex("latiTude")));
                sel.setProvince(cursor.getString(cursor.getColumnIndex("province")));
                sel.setCity(cursor.getString(cursor.getColumnIndex("city")));
                sel.setDistrict(cursor.getString(cursor.getColumnIndex("district")));
                sel.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                sel.setDistance(cursor.getString(cursor.getColumnIndex("distance")));
                sel.setShowDate(cursor.getString(cursor.getColumnIndex("showDate")));
                sel.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
                sel.setSex(cursor.getString(cursor.getColumnIndex("sex")));
                sel.setUserbigPath(cursor.getString(cursor.getColumnIndex("userbigPath")));
                sel.setUsersmallPath(cursor.getString(cursor.getColumnIndex("usersmallPath")));
                sel.setcFlag(cursor.getString(cursor.getColumnIndex("cFlag")));
                sel.setRelFlag(cursor.getString(cursor.getColumnIndex("relFlag")));
                sel.setCommNum(cursor.getString(cursor.getColumnIndex("commNum")));
                sel.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
                sel.setAttNum(cursor.getString(cursor.getColumnIndex("attNum")));
                sel.setTypePicPath(cursor.getString(cursor.getColumnIndex("typePicPath")));
                sportEntityList.add(sel);
            }
            sqliteDatabase.close();
            return sportEntityList;

        }
        return sportEntityList;
    }

    /**
     * 插入运动
     *
     * @param sportEntityList
     */
    public void insertYueSport(List<SportEntityList> sportEntityList) {
        // Same replace pattern as insertShowFocus: a non-empty list deletes the old rows first,
        // while a null or empty list leaves them.
        if (sportEntityList != null && sportEntityList.size() > 0) {
            String sql = "delete from yueSportMessages";
            try {
                sqliteDatabase.execSQL(sql);
            } catch (Exception e) {
            }
            for (int i = 0; i < sportEntityList.size(); i++) {

                ContentValues values = new ContentValues();
                values.put("appointId", sportEntityList.get(i).getAppointId());
                values.put("subject", sportEntityList.get(i).getSubject());
                values.put("keywordType", sportEntityList.get(i).getKeywordType());
                values.put("appointType", sportEntityList.get(i).getAppointType());
                values.put("keywordTypeVal", sportEntityList.get(i).getKeywordTypeVal());
                values.put("appointTypeVal", sportEntityList.get(i).getAppointTypeVal());
                values.put("failDateType", sportEntityList.get(i).getFailDateType());
                values.put("payType", sportEntityList.get(i).getPayType());
                values.put("address", sportEntityList.get(i).getAddress());
                values.put("visibleRange", sportEntityList.get(i).getVisibleRange());
                values.put("isAnony", sportEntityList.get(i).getIsAnony());
                values.put("anonyId", sportEntityList.get(i).getAnonyId());
                values.put("appointStatus", sportEntityList.get(i).getAppointStatus());
                values.put("appointUserId", sportEntityList.get(i).getAppointUserId());
                values.put("appointDate", sportEntityList.get(i).getAppointDate());
                values.put("longiTude", sportEntityList.get(i).getLongiTude());
                values.put("latiTude", sportEntityList.get(i).getLatiTude());
                values.put("province", sportEntityList.get(i).getProvince());
                values.put("city", sportEntityList.get(i).getCity());
                values.put("district", sportEntityList.get(i).getDistrict());
                values.put("createDate", sportEntityList.get(i).getCreateDate());
                values.put("distance", sportEntityList.get(i).getDistance());
                values.put("showDate", sportEntityList.get(i).getShowDate());
                values.put("nickName", sportEntityList.get(i).getNickName());
                values.put("sex", sportEntityList.get(i).getSex());
                values.put("userbigPath", sportEntityList.get(i).getUserbigPath());
                values.put("usersmallPath", sportEntityList.get(i).getUsersmallPath());
                values.put("cFlag", sportEntityList.get(i).getcFlag());
                values.put("relFlag", sportEntityList.get(i).getRelFlag());
                values.put("commNum", sportEntityList.get(i).getCommNum());
                values.put("shareUrl", sportEntityList.get(i).getShareUrl());
                values.put("attNum", sportEntityList.get(i).getAttNum());
                values.put("typePicPath", sportEntityList.get(i).getTypePicPath());
                sqliteDatabase.insert("yueSportMessages", null, values);

            }
        }
        // Released even for empty input, so the next operation needs a new instance.
        sqliteDatabase.close();
    }

    /**
     * 插入浏览阅读记录
     *
     * @param mTopicContent
     */
    public void insertBrowseReadingRecord(TopicContent mTopicContent) {
        // Both a topic and an open handle are required; otherwise nothing is written.
        if (mTopicContent != null && sqliteDatabase != null) {
            // Deduplicates by id: an existing row for mTopicContent.id means the topic is already
            // recorded. With an empty id the lookup returns the whole history, so nothing is
            // inserted once any record exists.
            List<TopicContent> list = selectBrowseReadingRecord(mTopicContent.id);
            // The lookup has already closed the handle, so returning here leaves nothing open.
            if (list.size() >= 1) {
                return;
            }
            // 查询后数据库已关闭，重新打开
            DatabaseHelper dbHelper = new DatabaseHelper(context);
            // The reopened handle replaces the field, so this instance now holds the new
            // connection, which is closed again at the end.
            sqliteDatabase = dbHelper.getReadableDatabase();

            ContentValues values = new ContentValues();
            values.put("id", mTopicContent.id);
            values.put("title", mTopicContent.title);
            values.put("commNum", mTopicContent.commNum);
            values.put("chanNum", mTopicContent.chanNum);
            values.put("readTimes", mTopicContent.readTimes);
            values.put("pBigPicPath", mTopicContent.pBigPicPath);

            // The record keeps only six fields of the topic, the same ones
            // selectBrowseReadingRecord reads back.
            sqliteDatabase.insert("BrowseReadingRecord", null, values);

        }
        // Reached on the insert path, and also when mTopicContent is null, where it closes the
        // still-open original handle.
        sqliteDatabase.close();
    }

    /**
     * 查询浏览阅读记录
     */
    public List<TopicContent> selectBrowseReadingRecord(String id) {

        // Empty by default, so a null handle gives an empty list after the reverse.
        List<TopicContent> topicContentList = new ArrayList<TopicContent>();
        Cursor cursor;

        if (sqliteDatabase != null) {
            // An empty id lists the whole history; a non-empty id returns only rows with that id,
            // which insertBrowseReadingRecord uses as its duplicate check.
            if (AbStrUtil.isEmpty(id)) {
                cursor = sqliteDatabase.rawQuery(
                        "select * from " + "BrowseReadingRecord", new String[]{});
            } else {
                cursor = sqliteDatabase.rawQuery(
                        "select * from " + "BrowseReadingRecord" + " where id = ? ",
                        new String[]{id});
            }
            while (cursor.moveToNext()) {
                TopicContent tc = new TopicContent();
                tc.setId(cursor.getString(cursor.getColumnIndex("id")));
                tc.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                tc.setCommNum(cursor.getString(cursor.getColumnIndex("commNum")));
                tc.setChanNum(cursor.getString(cursor.getColumnIndex("chanNum")));
                tc.setReadTimes(cursor.getString(cursor.getColumnIndex("readTimes")));
                tc.setpBigPicPath(cursor.getString(cursor.getColumnIndex("pBigPicPath")));
                topicContentList.add(tc);
            }
            sqliteDatabase.close();

        }
        // Reverses the order the cursor returned, so the row SQLite gave last comes first; for
        // example, rows A, B, C come back as C, B, A.
        Collections.reverse(topicContentList);
        return topicContentList;
    }

    /**
     * 删除阅读记录
     *
     * @param id
     */
    public void deleteBrowseReadingRecord(String id) {
        // A null handle skips the delete entirely.
        if (sqliteDatabase != null) {
            String sql;
            Object[] args;
            // A non-empty id removes that topic's rows; an empty id clears the whole history.
            if (!AbStrUtil.isEmpty(id)) {
                sql = "delete from BrowseReadingRecord where id = ?";
                args = new Object[]{id};

            } else {
                sql = "delete from BrowseReadingRecord ";
                // An empty argument array matches the statement, which has no placeholders.
                args = new Object[0];
            }
            try {
                // Errors are caught and dropped, and the handle is closed either way.
                sqliteDatabase.execSQL(sql, args);
            } catch (Exception e) {
            }
            sqliteDatabase.close();
        }
    }


}
