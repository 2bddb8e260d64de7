/*
 * Process-wide static cache for the chat client: it holds the lazily created ApiClient, login
 * details, friend, group and recent-session lists, live-stream targets and a message being
 * forwarded, and offers lookups over them. Lists are set from outside through the setters, except
 * that getGroupList and findChatGroupByFriendID fetch groups from apiClient on first use, so
 * getInstance must have run before them. getID strips an id from its last '@', and several lookups
 * compare ids in that short form. search and searchHistory each return one reused list that is
 * cleared at every call, so an earlier result changes when they run again.
 */
package com.obdeno.chat.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.obdeno.chat.bean.ChatSesion;
import com.obdeno.chat.bean.HistoryBean;
import com.obdeno.chat.bean.SearchBean;
import com.obdeno.chat.database.rename.ReNameDBManger;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatMessage;
import com.gardavik.api.ChatSessionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Vector;

public class HDCache extends Observable {
    private static final String TAG = HDCache.class.getSimpleName();
    /**
     * Created lazily by getInstance or by the unreadMsgCount overloads; the group lookups call it
     * directly, so it must exist before they run.
     */
    private static ApiClient apiClient;
    public static boolean soundMode;
    public static boolean systemSoundMode = true;
    private static String userName = null;
    private static String userPassword = null;
    private static String serverIP = null;
    private static List<ChatFriend> mFriendList;
    private static List<ChatGroup> groupList;
    /**
     * Result list of search, reused and cleared on each call.
     */
    private static List<SearchBean> sblist;
    /**
     * Result list of searchHistory, reused and cleared on each call.
     */
    private static List<HistoryBean> hblist;
    private static List<ChatSesion> mCSD;
    public static List<ChatMessage> cms;/* 聊天页面内存中的消息集合 */
    private static Context mContext;
    /** 存储实时直播的目标用户ID */
    private static Map<Integer, String> targetMap;
    public static ChatMessage forwordMSG = null;//转发的消息
    public static double[] location = new double[2];

    public static ApiClient getInstance(Context context) {
        // Built once with the XMPP signalling option; later calls return the same client and
        // ignore their context.
        if (apiClient == null) {
            apiClient = ApiClient.getInstance(context, true, ApiClient.TalkSig.XMPP_SIG, null);
        }
        return apiClient;

    }

    /**
     * 当前用户的联系人
     *
     * @return
     */
    public static List<ChatFriend> getmFriendList() {
        return mFriendList;
    }

    public static void setmFriendList(List<ChatFriend> mFriendList) {
        HDCache.mFriendList = mFriendList;
    }

    /**
     * 获取用户头像的完整路径
     *
     * @return
     */
    public static String getMyPortraitUrl(String headIcon) {
        String iconUrl = null;
        // Anything not starting with "http", null included, is treated as relative and prefixed
        // with BASEURL; e.g. "avatar/1.png" becomes BASEURL + "avatar/1.png", and null becomes
        // BASEURL + "null".
        if (headIcon == null || !headIcon.startsWith("http")) {
            iconUrl = com.obdeno.mdschool.config.Constants.BASEURL
                    + headIcon;
        } else {
            iconUrl = headIcon;
        }
        return iconUrl;
    }

    public static List<ChatSesion> getmCSD() {
        return mCSD;
    }

    public static void setmCSD(List<ChatSesion> mCSD) {
        HDCache.mCSD = mCSD;
    }

    /**
     * 仅获取id,无多余后缀信息
     *
     * @param id
     * @return
     */
    public static String getID(String id) {
        String _id = "";
        if (id == null) {
            _id = "";
        } else {
            _id = id;
            // Cuts at the last '@', e.g. "123@server/res" gives "123"; an '@' at index 0 is kept
            // because the test is > 0, and null gives "".
            if (id.lastIndexOf("@") > 0) {
                _id = id.substring(0, id.lastIndexOf("@"));
            }
        }
        return _id;
    }

    /**
     * 根据姓名的联系
     *
     * @param search
     * @return 小于1 不返回集合
     */
    public static List<SearchBean> search(String search) {
        // The shared list is cleared before the query check, so the previous result is emptied
        // even when the call then returns null.
        if (sblist == null) {
            sblist = new ArrayList<SearchBean>();
        } else {
            sblist.clear();
        }
        // A null or empty query returns null, not an empty list.
        if (search == null || search.length() < 1) {
            return null;
        }
        if (mCSD != null) {
            for (ChatSesion csd : mCSD) {
                String sName = null;
                // The display name is the message nick, or the session nick when the message has
                // none; a stored remark is then added in parentheses.
                if (csd.getCsd().message.getNick() == null) {
                    sName = csd.getCsd().data.getNick();
                } else {
                    sName = csd.getCsd().message.getNick();
                }
                System.out.println("search--->mCSD="
                        + csd.getCsd().data.getNick() + "|"
                        + csd.getCsd().message.getBody());

                // Turns a null nick into the text "null", so the indexOf calls below never run on
                // null.
                sName += "";

                // Remarks are looked up by the bare id, without the '@' part.
                String remark = ReNameDBManger.getReName(getID(csd.getCsd().data.getWithId()));
                if (remark != null) {
                    sName += "(" + remark + ")";
                }

                SearchBean sb = new SearchBean();
                sb.setFrom("最近聊天");
                sb.setHeadIocn(csd.getCsd().data.getHeadIcon());
                // Text sessions match on name or body; image, voice and video match on name only
                // and get a fixed label as content; location (20) matches on name or address. The
                // name test uses the query as given while body and address tests trim it, so " a"
                // matches a body containing "a" but only a name that contains " a".
                switch (csd.getCsd().message.getType()) {
                    case 0:// 文本
                        if (sName.indexOf(search) > -1 || csd.getCsd().message.getBody().indexOf(
                                search.trim()) > -1) {
                            sb.setSearchName(sName);
                            sb.setContent(csd.getCsd().message.getBody());
                            sb.setObj(csd);
                            sblist.add(sb);
                        }
                        break;
                    case 1:// 图片

                        if (sName.indexOf(search) > -1) {
                            sb.setSearchName(sName);
                            sb.setContent("图片");
                            sb.setObj(csd);
                            sblist.add(sb);
                        }
                        break;
                    case 2:// 音频
                        if (sName.indexOf(search) > -1) {
                            sb.setSearchName(sName);
                            sb.setContent("语音");
                            sb.setObj(csd);
                            sblist.add(sb);
                        }
                        break;
                    case 3:// 视频

                        if (sName.indexOf(search) > -1) {
                            sb.setSearchName(sName);
                            sb.setContent("视频");
                            sb.setObj(csd);
                            sblist.add(sb);
                        }
                        break;
                    case 20:// 位置
                        // 查询位置纪录
                        System.out.println("ObdeNoCaChe:" + csd.getCsd().message);
                        System.out.println("ObdeNoCaChe:getBody:" + csd.getCsd().message.getBody());
                        System.out.println("ObdeNoCaChe:getLocationAddress:" + csd.getCsd().message.getLocationAddress());

                        // Location sessions are considered only when an address is present.
                        if (csd.getCsd().message != null && csd.getCsd().message.getLocationAddress() != null) {
                            if (sName.indexOf(search) > -1 || csd.getCsd().message.getLocationAddress().indexOf(
                                    search.trim()) > -1) {
                                sb.setSearchName(sName);
                                sb.setContent(csd.getCsd().message.getLocationAddress());
                                sb.setObj(csd);
                                sblist.add(sb);
                            }

                        }
                        break;
                    default:
                        break;
                }

            }

        }
        if (groupList != null) {
            for (ChatGroup cg : groupList) {
                System.out.println("search--->groupList=" + cg.getGroupName());
                // Groups match on name with the trimmed query, and get empty content.
                if (cg.getGroupName().indexOf(search.trim()) > -1) {
                    SearchBean sb = new SearchBean();
                    sb.setFrom("群组");
                    sb.setHeadIocn(cg.getHeadIcon());
                    sb.setSearchName(cg.getGroupName());
                    sb.setContent("");
                    sb.setObj(cg);
                    sblist.add(sb);
                }
            }
        }
        if (mFriendList != null) {
            for (ChatFriend cf : mFriendList) {
                Log.d(TAG, "search:FriendList:" + cf.getNickName() + "|" + cf.getPinyin());
                // Friends match on nick plus remark, or on pinyin against the query upper-cased in
                // the default locale; e.g. query "zh" is looked up in the pinyin as "ZH".
                String sName = cf.getNickName() + "";

                String remark = ReNameDBManger.getReName(getID(cf.getFriendId()));
                if (remark != null) {
                    sName += "(" + remark + ")";
                }
                if (sName.indexOf(search) > -1 || cf.getPinyin().indexOf(
                        search.toUpperCase(Locale.getDefault())) > -1) {
                    SearchBean sb = new SearchBean();
                    sb.setFrom("联系人");
                    sb.setHeadIocn(cf.getHeadIcon());
                    sb.setSearchName(sName);
                    sb.setContent("");
                    sb.setObj(cf);
                    sblist.add(sb);
                }
            }
        }
        // Results come in section order: recent sessions, then groups, then friends; one contact
        // can appear in more than one section.
        return sblist;
    }

    public static List<HistoryBean> searchHistory(List<ChatMessage> clist,
                                                  String search) throws Exception {
        // Text messages (type 0) match on body and location messages (20) on a non-null address,
        // both with the untrimmed query; each hit records its index i in clist. A null clist gives
        // the emptied list.
        if (hblist != null) {
            hblist.clear();
        } else {
            hblist = new ArrayList<HistoryBean>();
        }
        if (clist != null) {
            for (int i = 0; i < clist.size(); i++) {
                if (clist.get(i).getType() == 0
                        && clist.get(i).getBody().indexOf(search) > -1) {
                    HistoryBean hb = new HistoryBean();
                    hb.setCm(clist.get(i));
                    hb.setPosition(i);
                    hblist.add(hb);
                } else if (clist.get(i).getType() == 20
                        && clist.get(i).getLocationAddress() != null
                        && clist.get(i).getLocationAddress().indexOf(search) > -1) {
                    HistoryBean hb = new HistoryBean();
                    hb.setCm(clist.get(i));
                    hb.setPosition(i);
                    hblist.add(hb);
                }
            }
        }

        return hblist;
    }

    /**
     * Keyed by position: adding again at the same position replaces the earlier id. Ids are stored
     * in getID form.
     */
    @SuppressLint("UseSparseArrays")
    public static void addTarget(Integer positon, String friendID) {
        if (targetMap == null)
            targetMap = new HashMap<Integer, String>();
        targetMap.put(positon, getID(friendID));
    }

    public static void removeTarget(Integer positon) {
        if (targetMap != null)
            targetMap.remove(positon);
    }

    public static String getTarget(Integer position) {
        return targetMap != null ? targetMap.get(position) : null;
    }

    public static Vector<String> getAllTarget() {
        // Ids come in HashMap order, not position order; null is returned only when no target was
        // ever added, while after clearLiveTargets the result is an empty Vector.
        if (targetMap != null) {
            Vector<String> target = new Vector<String>();
            for (Map.Entry<Integer, String> map : targetMap.entrySet()) {
                target.add(map.getValue());
                System.out.println("getAllTarget--" + map.getKey() + "|"
                        + map.getValue());
            }
            return target;
        } else
            return null;
    }

    public static boolean hasLiveTargets() {
        return (targetMap != null && !targetMap.isEmpty());
    }

    public static int hasLiveTargetsSize() {
        return targetMap != null ? targetMap.size() : 0;
    }

    public static void clearLiveTargets() {
        if (targetMap != null)
            targetMap.clear();
    }

    public static ChatFriend findChatFriendByFriendID(String id) {
        // Compares id with the part of each friend id before its first '@' (getID cuts at the
        // last), e.g. "42" matches "42@host"; returns the first match or null.
        if (mFriendList != null) {
            Iterator<ChatFriend> iterator = mFriendList.iterator();
            while (iterator.hasNext()) {
                ChatFriend chatFriend = iterator.next();
                Log.d("wt", "id=" + id + "|chatFriend.getFriendId())=" + chatFriend.getFriendId().substring(0,
                        chatFriend.getFriendId().indexOf("@")));
                if (id.equals(chatFriend.getFriendId().substring(0, chatFriend.getFriendId().indexOf("@")))) {
                    return chatFriend;
                }
            }
        }
        return null;
    }

    public static List<ChatGroup> getGroupList() {
        // Fetches from apiClient only while the cached list is null; setGroupList replaces it, and
        // a fetch that returns null is tried again on the next call.
        if (groupList == null) {
            groupList = apiClient.getGroups();
        }
        return groupList;
    }

    public static void setGroupList(List<ChatGroup> groupLists) {
        groupList = groupLists;
    }

    public static ChatGroup findChatGroupByFriendID(String id) {
        // Same lazy fetch as getGroupList; group ids are then cut at their first '@' when they
        // have one, e.g. "room7@conference" matches "room7", and the first match wins.
        if (groupList == null) {
            groupList = apiClient.getGroups();
        }
        if (groupList != null) {
            for (ChatGroup chatGroup : groupList) {
                String groupId = chatGroup.getGroupId();
                int atIndex = groupId.indexOf("@");
                if (atIndex >= 0) {
                    groupId = groupId.substring(0, atIndex);
                }
                Log.d("wt", "id=" + id + "|groupId=" + groupId);

                if (id.equals(groupId)) {
                    return chatGroup;
                }

            }
        }
        return null;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context mContext) {
        HDCache.mContext = mContext;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        HDCache.userName = userName;
    }

    public static String getUserPassword() {
        return userPassword;
    }

    public static void setUserPassword(String userPassword) {
        HDCache.userPassword = userPassword;
    }

    public static String getServerIP() {
        return serverIP;
    }

    public static void setServerIP(String serverIP) {
        HDCache.serverIP = serverIP;
    }

    /**
     * 查询未读取的消息数目
     *
     * @param chatSesion
     * @return
     */
    public static int unreadMsgCount(List<ChatSessionData> chatSesion) {
        int unreadMsgCount = 0;
        // Adds up the unread counts of all sessions, skipping zero or negative ones; an empty list
        // gives 0.
        for (int i = 0; i < chatSesion.size(); i++) {
            ChatSessionData mChatSessionData = chatSesion.get(i);
            if (mChatSessionData.data.getUnreadCount() > 0) {
                unreadMsgCount += mChatSessionData.data.getUnreadCount();
            }
        }
        return unreadMsgCount;
    }

    public static int unreadMsgCount(Context mContext) throws Exception {
        // Same sum as the list overload, but over apiClient.getRecentSessions(), creating the
        // client first when needed.
        if (apiClient == null) {
            apiClient = getInstance(mContext);
        }
        List<ChatSessionData> chatSesion = apiClient.getRecentSessions();
        int unreadMsgCount = 0;
        for (int i = 0; i < chatSesion.size(); i++) {
            ChatSessionData mChatSessionData = chatSesion.get(i);
            if (mChatSessionData.data.getUnreadCount() > 0) {
                unreadMsgCount += mChatSessionData.data.getUnreadCount();
            }
        }
        return unreadMsgCount;
    }

    public static int unreadMsgCount(Context mContext, String sessionId) throws Exception {
        int unreadMsgCount = 0;
        // Compares sessionId with the full withId, not the getID form; if several sessions match
        // the last one wins, and a null sessionId gives 0 without using the client.
        if (sessionId != null) {
            if (apiClient == null) {
                apiClient = getInstance(mContext);
            }
            List<ChatSessionData> chatSesion = apiClient.getRecentSessions();

            for (int i = 0; i < chatSesion.size(); i++) {
                ChatSessionData mChatSessionData = chatSesion.get(i);
                if (sessionId.equals(mChatSessionData.data.getWithId())) {
                    unreadMsgCount = mChatSessionData.data.getUnreadCount();
                }
            }
        }
        return unreadMsgCount;
    }

    /**
     * 判断当前用户是否为群主
     *
     * @param gid
     * @return true:是群主;false:不是群主
     */
    public static boolean isGroupMaster(String gid) {
        boolean isMaster = false;
        // True when the group id in getID form equals the current user's id; false for a null gid
        // or before the client exists.
        if (gid != null && apiClient != null && getID(gid).equals(
                apiClient.getMyId())) {
            apiClient.getMyId();
            isMaster = true;
        }
        return isMaster;
    }

    /**
     * 根据文件名生成文件全路径
     *
     * @param namePath 文件名称
     * @param type     文件夹名
     * @return 文件的全路径
     */
    public static String getPath(String namePath, String type) {
        String path = null;
        // Joins the external storage root, type and the file name after the last '/'; type is
        // appended as is, so it needs its own leading slash. E.g. "a/b/c.jpg" with "/Image" gives
        // root + "/Image/c.jpg". A null name gives null.
        if (namePath != null) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + type;
            path += "/" + namePath.substring(namePath.lastIndexOf("/") + 1);
        }
        return path;
    }

    /**
     * 根据type --》Download Sound Image Video 拼装完整目录路径
     *
     * @param type
     * @return
     */
    public static String getDir(String type) {
        String path = null;
        // Returns the storage root joined with type, or null when type is null.
        if (type != null) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + type;
        }
        return path;
    }

    /**
     * 判断是发送还是接收
     *
     * @param myID
     * @return true：发送，false：接收
     */
    public static boolean isSender(String myID) {
        String currentID = AppContext.UserSession.getLoginEntity().getUserId();
        // A null login id becomes "", so equals cannot throw, and then only an empty myID counts
        // as the sender.
        currentID = currentID == null ? "" : currentID;
        boolean isSender = currentID.equals(myID);
        Log.d(TAG, "发送还是接受:" + myID + "|" + AppContext.UserSession.getLoginEntity().getUserId() + "|" + isSender);
        return isSender;
    }
}
