/*
 * Drives the chat screens end to end under Robolectric. The stub server answers the chat HTTP
 * calls and hosts the chat connection's server. Tests play the other phone through their own XMPP
 * connections or raw HTTP with another user's cookie. Most tests start with login, which signs in
 * user 100, starts the chat login and runs the services it starts until the client is online, and
 * then keep the ApiClient it returns. Replies come in on other threads, so peers collect messages
 * in copy-on-write lists and the tests poll with waitFor; the teardown ends any call, logs out and
 * clears the client's static singletons so that the next test logs in afresh.
 */
package com.obdeno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatMessage;
import com.gardavik.api.ChatSessionData;
import com.gardavik.api.XMPPservice;
import com.obdeno.chat.myview.dialog.AddFriendNotifyDialog;
import com.obdeno.chat.service.ChatSRV;
import com.obdeno.chat.service.HDChatSRV;
import com.obdeno.chat.ui.view.ChatBarActivity;
import com.obdeno.chat.ui.view.ChatHistoryActivity;
import com.obdeno.chat.ui.view.ChatManagementActivity;
import com.obdeno.chat.ui.view.ChatViewActivity;
import com.obdeno.chat.ui.view.GroupChatManageActivity;
import com.obdeno.chat.ui.view.HDSearchActivity;
import com.obdeno.chat.ui.view.IpPhoneActivity;
import com.obdeno.chat.ui.view.ReNameActivity;
import com.obdeno.chat.ui.view.LaunchLiveActivity;
import com.obdeno.chat.ui.view.LiveByMasterActivity;
import com.obdeno.chat.ui.view.TempChatBarActivity;
import com.obdeno.chat.ui.view.VideoPhoneActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.login.LoginEntity;
import com.obdeno.mdschool.model.login.LoginEntityList;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

/** Chat jobs against the server replacement and the in-process chat connection. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * Started anew in setUp for each test; tests read its call log and its store to check what the
     * app sent.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The application Robolectric built for this test, whose shadow holds the services,
        // notices and screens started outside a screen; the loop below registers each ring tone
        // with a 1000 ms length, as the media player shadow needs media info for a source before
        // it can play it.
        app = RuntimeEnvironment.getApplication();
        // the phone's ring tones
        for (int tone : new int[] {R.raw.ring, R.raw.dudu})
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    "android.resource://" + app.getPackageName() + "/" + tone), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The chat client is one per process: the next test's app starts it again. */
    @After
    public void tearDown() throws Exception {
        HDCache.getInstance(app).endCall(); // a call screen left open ends its call when destroyed
        // Logging out comes before the static fields are cleared, while the client can still be
        // reached through them.
        HDCache.getInstance(app).logout();
        // Four static fields in three classes are set to null by name through reflection, so the
        // next test's login builds new instances.
        for (String[] f : new String[][] {{"com.gardavik.api.ApiClient", "instance"}, {"com.obdeno.chat.utils.HDCache", "apiClient"},
                {"com.gardavik.api.ConfigureHelper", "instance"}, {"com.obdeno.chat.utils.HDCache", "targetMap"}}) {
            java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ChatSRV's single instance keeps its own reference to the client in an instance field,
        // which is cleared separately.
        java.lang.reflect.Field field = ChatSRV.class.getDeclaredField("apiClient");
        field.setAccessible(true);
        field.set(ChatSRV.getInstance(), null);
    }

    /**
     * Puts a session holding only an id and a password in the app's static session; login and
     * wrongPasswordLeavesChatOffline differ only in the password given here.
     */
    private static void signIn(String userId, String password) {
        LoginEntity e = new LoginEntity();
        e.setUserId(userId);
        e.setPassword(password);
        LoginEntityList l = new LoginEntityList();
        l.setLoginEntity(e);
        AppContext.UserSession = l;
    }

    /** Runs the services the app started (the chat connection's service, the chat service). */
    private void runStartedServices() {
        Intent i;
        // Drains every service start queued so far; starts of any other service are taken off the
        // queue without being run.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            // The chat connection's service gets create and one start command (flags 0, start id
            // 1); the chat service is only created.
            if (XMPPservice.class.getName().equals(i.getComponent().getClassName()))
                Robolectric.buildService(XMPPservice.class, i).create().startCommand(0, 1);
            else if (HDChatSRV.class.getName().equals(i.getComponent().getClassName()))
                Robolectric.buildService(HDChatSRV.class, i).create();
        }
    }

    /** Chat login: HTTP login to the chat server, then the chat connection comes online. */
    private ApiClient login() {
        // User 100 with the password the stub server accepts for it.
        signIn("100", "111111");
        ChatSRV.getInstance().reLogin(app);
        // Each poll first runs the services started since the last one, as the login starts them
        // along the way and nothing else would run them.
        TestServer.waitFor(() -> {
            runStartedServices();
            return ChatSRV.getInstance().onLineState();
        });
        // The client returned is the one HDCache holds for this application.
        return HDCache.getInstance(app);
    }

    /** Chat login, then a friend's message raises a notice and shows in chat home's recent list with its unread count. */
    @Test
    public void loginThenIncomingMessageShowsInRecentList() throws Exception {
        // On failure the message names the application class actually in use.
        assertTrue(app.getClass().getName(), app instanceof HDApplication);
        ApiClient api = login();
        // The server's call log shows that the HTTP login took place.
        assertTrue(server.calls.contains("LiveVideoServer/servlet/LoginActionForAndroid"));
        assertTrue(api.isXmppAvailable());
        // The text after the first two characters of the jid made for id x serves as the chat
        // server's domain.
        String domain = api.getJid("x").substring(2);
        // 5222 is the standard XMPP client port; this second connection plays friend 102.
        XMPPConnection peer = new XMPPConnection(new ConnectionConfiguration(domain, 5222));
        peer.connect();
        peer.login("102", "123456");
        Message m = new Message("100@" + domain, Message.Type.chat);
        m.setBody("晚上跑步吗");
        // In these tests, ttype 0 with a body is a text message, against 1 for pictures and 20 for
        // locations; nickName carries the sender's name.
        m.setProperty("ttype", 0);
        m.setProperty("nickName", "李华");
        peer.sendPacket(m);
        // the notice in the status bar
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Read straight after sendPacket with no wait, so the test counts on the message having
        // arrived by then.
        android.app.Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("你有一个新的消息！", String.valueOf(n.tickerText));

        ChatViewActivity home = Robolectric.buildActivity(ChatViewActivity.class).setup().get();
        // Switches chat home to its recent list, which shows in the same list view the group tab
        // uses.
        home.findViewById(R.id.recent_contacts).performClick();
        ListView recent = (ListView) home.findViewById(R.id.obdeno_other_list);
        // Polls until the recent list has a row.
        TestServer.waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getCount() > 0);
        String row = texts(recent.getAdapter().getView(0, null, recent));
        // The row's joined texts must hold both the message and an unread count of one.
        assertTrue(row, row.contains("晚上跑步吗") && row.contains("1"));
        // today's message shows its clock time, whatever the phone's language
        assertEquals(new java.text.SimpleDateFormat("HH:mm").format(api.getRecentSessions().get(0).message.getTimestamp()),
                ((TextView) recent.getAdapter().getView(0, null, recent).findViewById(R.id.hd_recent_date)).getText().toString());
        peer.disconnect();
    }

    /** Home's chat tab opens chat home, which lists the friend; tapping opens the chat, where a typed text is sent and a reply shows. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes pictures as a phone does
    public void chatHomeOpensOneToOneChatThatSendsAndShowsReplies() throws Exception {
        login();
        String domain = HDCache.getInstance(app).getJid("x").substring(2);
        // Collects what the friend's connection receives; a copy-on-write list takes adds from the
        // connection's thread while the test reads it.
        List<Message> got = new CopyOnWriteArrayList<Message>();
        XMPPConnection peer = peer(domain, "102", got);

        FindActivity main = Robolectric.buildActivity(FindActivity.class).setup().get();
        // The click only queues the start; the test builds chat home from the queued intent.
        main.findViewById(R.id.new_bottom_chat).performClick();
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatViewActivity.class.getName(), tab.getComponent().getClassName());
        ChatViewActivity home = Robolectric.buildActivity(ChatViewActivity.class, tab).setup().get();
        ListView friends = (ListView) home.findViewById(R.id.list);
        // Waits for more than one row because the friend is read from position 1.
        TestServer.waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() > 1);
        View row = friends.getAdapter().getView(1, null, friends);
        assertTrue(texts(row).contains("李华"));
        // Position and id are both 1, matching the row taken from the adapter.
        friends.performItemClick(row, 1, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatBarActivity.class.getName(), open.getComponent().getClassName());

        ChatBarActivity chat = Robolectric.buildActivity(ChatBarActivity.class, open).setup().get();
        ((EditText) chat.findViewById(R.id.chat_bat_activity_edit_text)).setText("明天见");
        // Runs the work posted by the text change before the button is pressed.
        ShadowLooper.idleMainLooper();
        // With text in the box this button sends it; later tests press it with an empty box to
        // open the extra panel.
        chat.findViewById(R.id.chat_bat_activity_more).performClick();
        TestServer.waitFor(() -> !got.isEmpty());
        // The first message the friend receives must carry the typed text unchanged.
        assertEquals("明天见", got.get(0).getBody());

        Message reply = new Message("100@" + domain, Message.Type.chat);
        reply.setBody("好的");
        reply.setProperty("ttype", 0);
        reply.setProperty("nickName", "李华");
        reply.setProperty("headIcon", "head/102.png"); // the friend's picture, as the friend's app sends it
        // The reply is addressed to the app's user and has to show in one of the chat's message
        // rows.
        peer.sendPacket(reply);
        ListView messages = (ListView) chat.findViewById(R.id.chat_bat_activity_xListView);
        // Each poll builds every row anew from the adapter and looks for the reply's text.
        TestServer.waitFor(() -> {
            for (int i = 0; i < messages.getAdapter().getCount(); i++)
                if (texts(messages.getAdapter().getView(i, null, messages)).contains("好的")) return true;
            return false;
        });
        peer.disconnect();
    }

    /** Group tab lists the user's group; its chat sends to the group and shows a member's message. */
    @Test
    public void groupChatSendsToMembersAndShowsTheirMessages() throws Exception {
        login();
        String domain = HDCache.getInstance(app).getJid("x").substring(2);
        List<Message> got = new CopyOnWriteArrayList<Message>();
        XMPPConnection peer = peer(domain, "102", got);

        ChatViewActivity home = Robolectric.buildActivity(ChatViewActivity.class).setup().get();
        // The group tab fills the same list view that the recent tab uses.
        home.findViewById(R.id.group).performClick();
        ListView groups = (ListView) home.findViewById(R.id.obdeno_other_list);
        TestServer.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        View row = groups.getAdapter().getView(0, null, groups);
        assertTrue(texts(row).contains("晨跑群"));
        // Opening the group row queues the group's chat, which is built from that intent next.
        groups.performItemClick(row, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        ChatBarActivity chat = Robolectric.buildActivity(ChatBarActivity.class, open).setup().get();
        ((EditText) chat.findViewById(R.id.chat_bat_activity_edit_text)).setText("七点操场集合");
        ShadowLooper.idleMainLooper();
        chat.findViewById(R.id.chat_bat_activity_more).performClick();
        TestServer.waitFor(() -> !got.isEmpty());
        assertEquals("七点操场集合", got.get(0).getBody());
        // The friend gets the message from the address of the room of group 2001, not from the
        // user, so it went out through the group.
        assertTrue(got.get(0).getFrom().startsWith("2001@himgroupchat."));

        // A member's message is sent to the group's room address, so it reaches the app through
        // the group.
        Message m = new Message("2001@himgroupchat." + domain, Message.Type.chat);
        m.setBody("收到");
        m.setProperty("ttype", 0);
        peer.sendPacket(m);
        ListView messages = (ListView) chat.findViewById(R.id.chat_bat_activity_xListView);
        TestServer.waitFor(() -> {
            for (int i = 0; i < messages.getAdapter().getCount(); i++)
                if (texts(messages.getAdapter().getView(i, null, messages)).contains("收到")) return true;
            return false;
        });
        peer.disconnect();
    }

    /** Another user asks to be friends; the prompt's "agree" makes them friends on the server and in the roster. */
    @Test
    public void acceptingAFriendRequestMakesAFriend() throws Exception {
        ApiClient api = login();
        // user 103 on another phone signs in to the chat server and asks
        String cookie = chatCookie("103");
        // The brackets of buddys[0].userId are URL-encoded; the cookie from the other sign-in
        // makes the request come from user 103.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.address() + "/LiveVideoServer/ajx/addbuddys.do?buddys%5B0%5D.userId=100").openConnection();
        c.setRequestProperty("Cookie", cookie);
        // Only the first line of the reply is read, and it must report result 0.
        assertTrue(new java.util.Scanner(c.getInputStream()).nextLine().contains("\"result\":0"));

        // Lets the app handle the request, which starts the prompt from the application rather
        // than from a screen.
        ShadowLooper.idleMainLooper();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(AddFriendNotifyDialog.class.getName(), prompt.getComponent().getClassName());
        AddFriendNotifyDialog dialog = Robolectric.buildActivity(AddFriendNotifyDialog.class, prompt).setup().get();
        // The prompt names the asking user by id.
        assertEquals("103添加你为好友", ((TextView) dialog.findViewById(R.id.notify_dialog_msg)).getText().toString());
        dialog.findViewById(R.id.notify_dialog_agree).performClick();
        // Waits until the app has called the server's acknowledge endpoint after agree was
        // pressed.
        TestServer.waitForCall(server, "LiveVideoServer/ajx/friendAck.do");
        // The server store and the roster change at different moments, so one poll checks both.
        TestServer.waitFor(() -> !server.store.find("chatFriends", "userId", "100", "friendId", "103").isEmpty()
                && api.getFriendsFromRoster().stream().anyMatch(f -> f.getFriendId().startsWith("103@"))); // the reply comes on its own thread
        // Exactly one friendship row: agreeing must not store it twice.
        assertEquals(1, server.store.find("chatFriends", "userId", "100", "friendId", "103").size());
        assertTrue(api.isXmppAvailable());
        boolean inRoster = false;
        for (com.gardavik.api.ChatFriend f : api.getFriendsFromRoster()) inRoster |= f.getFriendId().startsWith("103@");
        assertTrue(inRoster);
    }

    /** The chat with friend 102 as chat home opens it. */
    /** A friend's own chat connection, signed in, that collects the messages it gets. */
    /** Another phone signs in to the chat server as the user; returns its session cookie. */
    private String chatCookie(String userId) throws Exception {
        // Signs in over HTTP as the given user with the shared test password, as a second phone
        // would.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.address()
                + "/LiveVideoServer/servlet/LoginActionForAndroid").openConnection();
        // Turning on output makes the request a POST whose form body is written next.
        c.setDoOutput(true);
        c.getOutputStream().write(("userId=" + userId + "&password=123456").getBytes("UTF-8"));
        // Keeps only the name=value part of the first cookie; what follows the first semicolon,
        // such as the path, is dropped.
        return c.getHeaderField("Set-Cookie").split(";")[0];
    }

    private static XMPPConnection peer(String domain, String userId, List<Message> got) throws Exception {
        XMPPConnection peer = new XMPPConnection(new ConnectionConfiguration(domain, 5222));
        peer.connect();
        peer.login(userId, "123456");
        // The listener runs on the connection's thread, hence the copy-on-write lists the callers
        // pass; the type filter lets only Message packets through, so the cast holds.
        peer.addPacketListener(new PacketListener() {
            public void processPacket(Packet p) { got.add((Message) p); }
        }, new PacketTypeFilter(Message.class));
        return peer;
    }

    private ChatBarActivity openChatWith102(ApiClient api) {
        com.gardavik.api.ChatFriend friend = null;
        // Keeps the last roster entry whose id starts with 102@; with none, null goes into the
        // bundle.
        for (com.gardavik.api.ChatFriend f : api.getFriendsFromRoster()) if (f.getFriendId().startsWith("102@")) friend = f;
        Intent i = new Intent(app, ChatBarActivity.class);
        android.os.Bundle b = new android.os.Bundle();
        b.putSerializable("ChatFriend", friend);
        // The friend travels in a bundle under FromFriendInfo, the same shape the search test
        // checks on the intent it gets.
        i.putExtra("FromFriendInfo", b);
        return Robolectric.buildActivity(ChatBarActivity.class, i).setup().get();
    }

    /** Friend settings: deleting the friend asks the server, which drops the friendship. */
    @Test
    public void friendSettingsDeleteTheFriend() {
        ApiClient api = login();
        ChatBarActivity chat = openChatWith102(api);
        chat.findViewById(R.id.search).performClick();
        // Settings are opened for a result, so the intent comes from the for-result queue.
        Intent settings = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChatManagementActivity manage = Robolectric.buildActivity(ChatManagementActivity.class, settings).setup().get();
        manage.findViewById(R.id.chat_mange_delete).performClick();
        // String.valueOf turns a missing toast into the text null, so the check simply fails until
        // the toast shows.
        TestServer.waitFor(() -> "申请删除好友成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.store.find("chatFriends", "userId", "100", "friendId", "102").isEmpty());
        // The settings screen closes itself after a successful delete.
        assertTrue(manage.isFinishing());
    }

    /** From chat home, the user opens the search, types the words and presses the search key. */
    static HDSearchActivity searchFor(String words) {
        ChatViewActivity home = Robolectric.buildActivity(ChatViewActivity.class).setup().get();
        ListView friends = (ListView) home.findViewById(R.id.list);
        // The search is opened only once the friend list has loaded.
        TestServer.waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() > 1);
        home.findViewById(R.id.hd_search).performClick();
        // Moves the main looper's clock on by one second, so work the click delays up to that long
        // runs before the started intent is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        HDSearchActivity search = Robolectric.buildActivity(HDSearchActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        EditText box = (EditText) search.findViewById(R.id.hd_search_edit);
        box.setText(words);
        // Sends the search key's action straight to the field, as the keyboard would.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** Search: chat home's search finds the friend by name; after the field is cleared and the keyboard's done key pressed, the friend's row still opens the friend's chat. */
    @Test
    public void searchFindsTheFriend() {
        login();
        HDSearchActivity search = searchFor("李华");
        EditText box = (EditText) search.findViewById(R.id.hd_search_edit);
        ListView found = (ListView) search.findViewById(R.id.hd_search_list);
        assertTrue(found.getAdapter().getCount() > 0);
        assertTrue(texts(found.getAdapter().getView(0, null, found)).contains("李华"));
        // Lets the list lay out its rows before the box is cleared.
        ShadowLooper.idleMainLooper();
        box.setText("");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        // After the clear and the done key, the row is read from the laid-out children, which must
        // still hold the friend.
        View row = found.getChildAt(0);
        assertTrue(texts(row).contains("李华"));
        // The item id comes from the list, as a real tap on the row would pass it.
        found.performItemClick(row, 0, found.getItemIdAtPosition(0));
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatBarActivity.class.getName(), open.getComponent().getClassName());
        // The opened chat carries the friend under ChatFriend in the FromFriendInfo bundle.
        assertEquals("李华", ((com.gardavik.api.ChatFriend) open.getBundleExtra("FromFriendInfo").getSerializable("ChatFriend")).getNickName());
    }

    /** Search: a recent chat found by its message opens that chat. */
    @Test
    public void searchedRecentChatOpensThatChat() throws Exception {
        ApiClient api = login();
        String domain = api.getJid("x").substring(2);
        XMPPConnection peer = peer(domain, "102", new CopyOnWriteArrayList<Message>());
        Message m = new Message("100@" + domain, Message.Type.chat);
        m.setBody("晚上跑步吗");
        m.setProperty("ttype", 0);
        m.setProperty("nickName", "李华");
        peer.sendPacket(m);
        // The search can find the chat only after the incoming message has made a recent session.
        TestServer.waitFor(() -> !api.getRecentSessions().isEmpty());
        HDSearchActivity search = searchFor("跑步");
        ShadowLooper.idleMainLooper();
        ListView found = (ListView) search.findViewById(R.id.hd_search_list);
        View row = found.getChildAt(0);
        // On failure the message shows the row's texts.
        assertTrue(texts(row), texts(row).contains("晚上跑步吗"));
        found.performItemClick(row, 0, found.getItemIdAtPosition(0));
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(ChatBarActivity.class.getName(), open.getComponent().getClassName());
        // A chat opened from a recent message carries it under RecentMsg in the FromRecentMsg
        // bundle.
        assertEquals("李华", ((com.gardavik.api.ChatFriend) open.getBundleExtra("FromRecentMsg").getSerializable("RecentMsg")).getNickName());
        peer.disconnect();
    }

    /** Group settings: the owner renames the group; the group service stores the new name. */
    @Test
    public void groupSettingsRenameTheGroup() {
        ApiClient api = login();
        Intent open = new Intent(app, ChatBarActivity.class);
        android.os.Bundle b = new android.os.Bundle();
        TestServer.waitFor(() -> !api.getGroups().isEmpty()); // the groups come in after the login
        // The first group is passed in the FromGroup bundle to open its chat.
        b.putSerializable("ChatGroup", api.getGroups().get(0));
        open.putExtra("FromGroup", b);
        ChatBarActivity chat = Robolectric.buildActivity(ChatBarActivity.class, open).setup().get();
        // The button with id search opens the group's settings here; on the rename screen below,
        // it confirms the new name.
        chat.findViewById(R.id.search).performClick();
        GroupChatManageActivity manage = Robolectric.buildActivity(GroupChatManageActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        manage.findViewById(R.id.group_chat_manage_nameRL).performClick();
        ReNameActivity rename = Robolectric.buildActivity(ReNameActivity.class,
                shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) rename.findViewById(R.id.rename_edit)).setText("周末骑行群");
        rename.findViewById(R.id.search).performClick();
        TestServer.waitFor(() -> "更改群名成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The server's store holds the new name for group 2001.
        assertEquals("周末骑行群", server.store.first("chatGroups", "groupId", "2001").get("nick"));
    }

    /** Friend settings error path: removing someone the server has as no friend shows its refusal. */
    @Test
    public void deletingANonFriendShowsTheFailure() {
        login();
        // A friend value with a full jid and no further details, whom the server holds no
        // friendship for.
        com.gardavik.api.ChatFriend stranger = new com.gardavik.api.ChatFriend("103@x", "王强", null, null);
        Intent i = new Intent(app, ChatManagementActivity.class);
        android.os.Bundle b = new android.os.Bundle();
        b.putSerializable("ChatFriend", stranger);
        // This screen reads the friend from a FromChatBar bundle, a different key from the one the
        // chat screen uses.
        i.putExtra("FromChatBar", b);
        ChatManagementActivity manage = Robolectric.buildActivity(ChatManagementActivity.class, i).setup().get();
        manage.findViewById(R.id.chat_mange_delete).performClick();
        TestServer.waitFor(() -> "server failed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Unlike a successful delete, the failure leaves the settings screen open.
        assertFalse(manage.isFinishing());
    }

    /** History: the settings' history row lists the messages exchanged with the friend. */
    @Test
    public void historyListsPastMessages() throws Exception {
        ApiClient api = login();
        // Sends a text to 102 directly through the client, so the history has an entry before any
        // screen opens.
        assertTrue(api.sendMessage(ApiClient.MESSAGE_TYPE_TEXT, "102", "周末打球", "李华", 0, null, null));
        ChatBarActivity chat = openChatWith102(api);
        chat.findViewById(R.id.search).performClick();
        ChatManagementActivity manage = Robolectric.buildActivity(ChatManagementActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        manage.findViewById(R.id.chat_manage_history_rl).performClick();
        // The history screen is started with a plain start, not for a result, so it comes from the
        // other queue.
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        ListView list = (ListView) history.findViewById(R.id.chat_bat_activity_xListView);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The first history row must hold the message sent above.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("周末打球"));
        assertTrue(api.isXmppAvailable()); // showing history keeps the chat connection
    }

    /** Voice call: a friend's offer over the chat connection opens the call screen; answering sends the answer back, hanging up leaves a note. */
    @Test
    public void incomingVoiceCallIsAnsweredOverTheChatConnection() throws Exception {
        ApiClient api = login();
        String domain = api.getJid("x").substring(2);
        List<Message> got = new CopyOnWriteArrayList<Message>();
        XMPPConnection peer = peer(domain, "102", got);
        // A control message with type webrtc carries the call signal; its body is the kind, the
        // media and then the session description, separated by semicolons.
        Message offer = new Message("100@" + domain, Message.Type.control);
        offer.setProperty("type", "webrtc");
        offer.setBody("offer;voice;v=0\r\na=fmtp:111 minptime=10; useinbandfec=1\r\n");
        peer.sendPacket(offer);

        // Lets the app react to the offer and start the call screen from the application.
        ShadowLooper.idleMainLooper();
        Intent incoming = shadowOf(app).getNextStartedActivity();
        assertEquals(IpPhoneActivity.class.getName(), incoming.getComponent().getClassName());
        // The call screen gets the caller's id in the FromINCOMING extra.
        assertEquals("102", incoming.getStringExtra("FromINCOMING"));
        IpPhoneActivity call = Robolectric.buildActivity(IpPhoneActivity.class, incoming).setup().get();
        assertEquals("邀请你语音通话，别让我等太久哦", ((TextView) call.findViewById(R.id.ip_phone_nocation_textview)).getText().toString());
        call.findViewById(R.id.ip_phone_receiver_answer).performClick();
        // Answering must send the friend a message whose body starts with answer;.
        TestServer.waitFor(() -> {
            for (Message m : got) if (m.getBody() != null && m.getBody().startsWith("answer;")) return true;
            return false;
        });
        // The call clock shows once the call is answered.
        assertEquals(View.VISIBLE, call.findViewById(R.id.ip_phone_nocation_timeclock).getVisibility());
        // hanging up ends the call for both and leaves a note in the chat
        call.findViewById(R.id.ip_phone_receiver_blocking).performClick();
        // Hanging up has to send the chat note with the end-of-call text.
        TestServer.waitFor(() -> {
            for (Message m : got) if ("结束了当前的通话~".equals(m.getBody())) return true;
            return false;
        });
        // The call screen closes itself after hanging up.
        assertTrue(call.isFinishing());
        peer.disconnect();
    }

    /** Video call: calling a friend sends a video offer over the chat connection; the friend's answer connects it. */
    @Test
    public void outgoingVideoCallIsAnswered() throws Exception {
        ApiClient api = login();
        String domain = api.getJid("x").substring(2);
        List<Message> got = new CopyOnWriteArrayList<Message>();
        XMPPConnection peer = peer(domain, "102", got);
        ChatBarActivity chat = openChatWith102(api);
        chat.findViewById(R.id.chat_bat_activity_more).performClick();
        ShadowLooper.idleMainLooper();
        find(chat.findViewById(R.id.chat_bar_otherframe), android.widget.GridView.class).performItemClick(null, 4, 4); // 视频聊天
        // Choosing video call starts the call screen, which the test builds from the started
        // intent.
        VideoPhoneActivity call = Robolectric.buildActivity(VideoPhoneActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // the call starts a moment later
            for (Message m : got) if (m.getBody() != null && m.getBody().startsWith("offer;video;")) return true;
            return false;
        });
        // The friend's answer mirrors the offer: a webrtc control message whose body starts with
        // answer;video;.
        Message answer = new Message("100@" + domain, Message.Type.control);
        answer.setProperty("type", "webrtc");
        answer.setBody("answer;video;v=0\r\n");
        // Before the answer arrives, the screen shows its calling notice.
        assertEquals("正在呼叫，请稍等...", ((TextView) call.findViewById(R.id.video_phone_notice)).getText().toString());
        peer.sendPacket(answer);
        // The talk time shows once the answer is handled.
        TestServer.waitFor(() -> call.findViewById(R.id.video_phone_talk_time).getVisibility() == View.VISIBLE);
        call.findViewById(R.id.video_phone_blocking).performClick();
        TestServer.waitFor(() -> {
            // Either a bye signal or the end-of-call note counts as the hang-up reaching the
            // friend.
            for (Message m : got) if ("bye".equals(m.getBody()) || "结束了当前的通话~".equals(m.getBody())) return true;
            return false;
        });
        peer.disconnect();
    }

    /** Picture message: the chosen picture is uploaded to the chat server and sent to the friend as its address. */
    @Test
    public void pictureMessageIsUploadedAndSent() throws Exception {
        ApiClient api = login();
        String domain = api.getJid("x").substring(2);
        List<Message> got = new CopyOnWriteArrayList<Message>();
        XMPPConnection peer = peer(domain, "102", got);
        // A real 40 by 30 PNG in the app's files folder serves as the chosen picture; PNG is
        // lossless, so the quality of 100 changes nothing.
        java.io.File pic = new java.io.File(app.getFilesDir(), "run.png");
        java.io.FileOutputStream out = new java.io.FileOutputStream(pic);
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ChatBarActivity chat = openChatWith102(api);
        chat.findViewById(R.id.chat_bat_activity_more).performClick();
        ShadowLooper.idleMainLooper();
        android.widget.GridView panel = find(chat.findViewById(R.id.chat_bar_otherframe), android.widget.GridView.class);
        panel.performItemClick(null, 0, 0); // 图片
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        // the picture library answers with the chosen file
        Intent chosen = new Intent();
        android.os.Bundle files = new android.os.Bundle();
        // The picker's reply is built by hand: a bundle under Bundle with the chosen paths listed
        // under File.
        files.putStringArrayList("File", new java.util.ArrayList<String>(java.util.Arrays.asList(pic.getPath())));
        chosen.putExtra("Bundle", files);
        assertEquals(com.obdeno.chat.ui.view.piclibrary.ImgFileListActivity.class.getName(), picker.getComponent().getClassName());
        // Hands the picker's result to the chat with RESULT_OK, as the picker would on return.
        shadowOf(chat).receiveResult(picker, android.app.Activity.RESULT_OK, chosen);
        TestServer.waitFor(() -> !got.isEmpty());
        // ttype 1 marks a picture message.
        assertEquals(1, got.get(0).getProperty("ttype"));
        // The body's first semicolon-separated field is the address the server gave the upload.
        String url = got.get(0).getBody().split(";")[0];
        assertTrue(url, url.startsWith("files/") && url.endsWith(".png"));
        // The stored size equals the file's length, so the whole file was uploaded.
        assertEquals(pic.length(), ((Number) server.store.first("chatFiles", "name", url).get("size")).longValue());
        peer.disconnect();
    }

    /** Stranger chat (as an appointment or mood row opens it): text reaches the stranger, and "add" sends a friend request. */
    @Test
    public void strangerChatSendsTextAndAsksToBeFriends() throws Exception {
        ApiClient api = login();
        String domain = api.getJid("x").substring(2);
        List<Message> got = new CopyOnWriteArrayList<Message>();
        XMPPConnection peer = peer(domain, "103", got);
        // The stranger has only an id and a nickname.
        com.gardavik.api.ChatFriend stranger = new com.gardavik.api.ChatFriend();
        stranger.setFriendId("103");
        stranger.setNickName("王强");
        Intent i = new Intent(app, TempChatBarActivity.class);
        // This screen takes the friend directly as an extra, not inside a bundle.
        i.putExtra("ChatFriend", stranger);
        TempChatBarActivity chat = Robolectric.buildActivity(TempChatBarActivity.class, i).setup().get();
        assertEquals("王强", ((TextView) chat.findViewById(R.id.generic_title_name)).getText().toString());
        ((EditText) chat.findViewById(R.id.temp_chat_bat_activity_edit_text)).setText("请问教练有空吗");
        // The stranger screen has its own send button instead of the more button.
        chat.findViewById(R.id.temp_chat_bat_sendmsg).performClick();
        TestServer.waitFor(() -> !got.isEmpty());
        assertEquals("请问教练有空吗", got.get(0).getBody());

        // Here the button with id search sends the friend request.
        chat.findViewById(R.id.search).performClick();
        TestServer.waitForCall(server, "LiveVideoServer/ajx/addbuddys.do");
        TestServer.waitFor(() -> !server.store.find("chatFriendRequests", "from", "100", "to", "103").isEmpty());
        // Exactly one pending request from 100 to 103 is stored.
        assertEquals(1, server.store.find("chatFriendRequests", "from", "100", "to", "103", "status", "pending").size());
        // 王强 agrees on his phone: the friends of chat home list him by name
        String cookie = chatCookie("103");
        // User 103's accept for user 100 goes over HTTP with 103's cookie; only the connection is
        // opened and closed, and the reply is not read.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.address()
                + "/LiveVideoServer/ajx/friendAck.do?action=accept&buddys%5B0%5D.userId=100").openConnection();
        c.setRequestProperty("Cookie", cookie);
        c.getInputStream().close();
        // The roster update comes in on the connection's thread, so the test polls for 103's entry
        // before checking the name.
        TestServer.waitFor(() -> api.getFriendsFromRoster().stream().anyMatch(f -> f.getFriendId().startsWith("103@")));
        assertTrue(api.getFriendsFromRoster().stream().anyMatch(f -> "王强".equals(f.getNickName())));
        peer.disconnect();
    }

    /** The host can't embed a screen in another (ActivityGroup); here the embedded screen is built on its own. */
    @org.robolectric.annotation.Implements(android.app.LocalActivityManager.class)
    public static class EmbeddedScreens {
        /**
         * Stands in for the manager's startActivity: the named screen is built on its own,
         * created, started and resumed, and its window goes back to the host; the id is not used.
         */
        @org.robolectric.annotation.Implementation
        protected android.view.Window startActivity(String id, Intent intent) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Activity> c = (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
                return Robolectric.buildActivity(c, intent).create().start().resume().get().getWindow();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Group live as host: the owner names the live, invites the members and starts; the members are told. */
    @Test
    @org.robolectric.annotation.Config(shadows = EmbeddedScreens.class)
    public void groupOwnerStartsALiveAndMembersAreTold() throws Exception {
        ApiClient api = login();
        String domain = api.getJid("x").substring(2);
        List<Message> got = new CopyOnWriteArrayList<Message>();
        XMPPConnection peer = peer(domain, "102", got);
        Intent open = new Intent(app, ChatBarActivity.class);
        android.os.Bundle b = new android.os.Bundle();
        TestServer.waitFor(() -> !api.getGroups().isEmpty()); // the groups come in after the login
        b.putSerializable("ChatGroup", api.getGroups().get(0));
        open.putExtra("FromGroup", b);
        ChatBarActivity chat = Robolectric.buildActivity(ChatBarActivity.class, open).setup().get();
        chat.findViewById(R.id.chat_bat_activity_more).performClick();
        ShadowLooper.idleMainLooper();
        find(chat.findViewById(R.id.chat_bar_otherframe), android.widget.GridView.class).performItemClick(null, 3, 3); // 群主直播
        LaunchLiveActivity launch = Robolectric.buildActivity(LaunchLiveActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // The name box is the first EditText found anywhere in the step frame.
        EditText name = find(launch.findViewById(R.id.group_live_invitation_frame), EditText.class);
        name.setText("晨跑直播");
        ShadowLooper.idleMainLooper();
        // Next moves from the name step to the member step.
        launch.findViewById(R.id.group_live_invitation_nextbtn).performClick();
        ShadowLooper.idleMainLooper();
        // back to the name and on again: the next button shows on the name step
        launch.findViewById(R.id.back).performClick();
        // Going back from the member step must bring back the next button on the name step.
        assertEquals(View.VISIBLE, launch.findViewById(R.id.group_live_invitation_nextbtn).getVisibility());
        launch.findViewById(R.id.group_live_invitation_nextbtn).performClick();
        ShadowLooper.idleMainLooper();
        // The select-all box is looked up before the members load; the wait below then polls until
        // the list has one member row.
        android.widget.CheckBox all = find(launch.findViewById(R.id.group_live_invitation_frame), android.widget.CheckBox.class);
        TestServer.waitFor(() -> {
            ListView members = find(launch.findViewById(R.id.group_live_invitation_frame), ListView.class);
            return members.getAdapter().getCount() == 1;
        });
        // Selecting all invites every listed member.
        all.performClick();
        ShadowLooper.idleMainLooper();
        launch.findViewById(R.id.group_live_invitation_nextbtn).performClick();
        // The last next starts the room, which is built from that intent.
        LiveByMasterActivity room = Robolectric.buildActivity(LiveByMasterActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Starting to play tells the members: the friend gets a liveVideo message whose videoValue
        // holds the live's name and group id 2001, separated by semicolons.
        room.findViewById(R.id.liveroom_play).performClick();
        TestServer.waitFor(() -> !got.isEmpty());
        assertEquals("liveVideo", got.get(0).getProperty("type"));
        assertTrue(String.valueOf(got.get(0).getProperty("videoValue")).contains("晨跑直播;2001;"));
        // The server records the host's live as on.
        assertEquals("on", server.store.first("chatLives", "userId", "100").get("status"));
        peer.disconnect();
    }

    /** Group live as viewer: a member's live reaches this user as a prompt to watch it, and its end takes it away;
     *  a room opened from the prompt after the end closes itself. */
    @Test
    @org.robolectric.annotation.Config(shadows = EmbeddedScreens.class)
    public void aMembersLivePromptsTheViewer() throws Exception {
        login();
        String cookie = chatCookie("102");
        // Member 102 broadcasts a live through the server; the title query value is
        // percent-encoded, and targets=100 sends it to the signed-in user.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.address()
                + "/LiveVideoServer/ajx/broadcast.do?title=%E7%AF%AE%E7%90%83%3B2001%3Bx&targets=100").openConnection();
        c.setRequestProperty("Cookie", cookie);
        String reply = new java.util.Scanner(c.getInputStream()).nextLine();
        // The first reply line must report result 0; it also carries the videoId used to stop the
        // live below.
        assertTrue(reply.contains("\"result\":0"));

        ShadowLooper.idleMainLooper();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(com.obdeno.chat.myview.dialog.NotifActivity.class.getName(), prompt.getComponent().getClassName());
        com.obdeno.chat.myview.dialog.NotifActivity notif = Robolectric.buildActivity(
                com.obdeno.chat.myview.dialog.NotifActivity.class, prompt).setup().get();
        assertEquals("你有一个直播是否现在观看？", ((TextView) notif.findViewById(R.id.content)).getText().toString());
        // The live service holds a session for group 2001 before the viewer answers the prompt.
        assertTrue(com.obdeno.chat.service.LiveSRV.getInstance().hasLiveSession("2001"));
        // Confirming starts the room; its intent is kept and built into a screen only after the
        // live has ended.
        notif.findViewById(R.id.confirm).performClick();
        Intent room = shadowOf(app).getNextStartedActivity();

        // the member ends the live: the viewer's list of lives drops it
        c = (java.net.HttpURLConnection) new java.net.URL(server.address() + "/LiveVideoServer/ajx/channelStop.do?videoId="
                + new org.json.JSONObject(reply).getString("videoId")).openConnection();
        // The stop request uses the member's cookie and the videoId from the broadcast reply.
        c.setRequestProperty("Cookie", cookie);
        c.getInputStream().close();
        // The end reaches the viewer on another thread, so the test polls until the live session
        // is gone.
        TestServer.waitFor(() -> !com.obdeno.chat.service.LiveSRV.getInstance().hasLiveSession("2001"));
        // A room built from the prompt after the end finishes itself at once.
        assertTrue(Robolectric.buildActivity(LiveByMasterActivity.class, room).setup().get().isFinishing());
    }

    /** Location message: the map's picture of the chosen place is uploaded and sent with its coordinates. */
    @Test
    public void locationMessageIsSentWithItsPlace() throws Exception {
        ApiClient api = login();
        String domain = api.getJid("x").substring(2);
        List<Message> got = new CopyOnWriteArrayList<Message>();
        XMPPConnection peer = peer(domain, "102", got);
        ChatBarActivity chat = openChatWith102(api);
        chat.findViewById(R.id.chat_bat_activity_more).performClick();
        ShadowLooper.idleMainLooper();
        find(chat.findViewById(R.id.chat_bar_otherframe), android.widget.GridView.class).performItemClick(null, 2, 2); // 位置
        // The map is opened for a result; the test builds it from that intent and later hands its
        // result back to the chat.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        com.obdeno.chat.ui.view.ChatLocationActivity map = Robolectric.buildActivity(
                com.obdeno.chat.ui.view.ChatLocationActivity.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        // Send on the map sets a result and closes the map.
        map.findViewById(R.id.send).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(map.isFinishing());
        // The two screens are built separately, so the map's result intent is handed to the chat
        // by hand.
        shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(map).getResultIntent());
        TestServer.waitFor(() -> !got.isEmpty());
        // ttype 20 marks a location message.
        assertEquals(20, got.get(0).getProperty("ttype"));
        String[] body = got.get(0).getBody().split(";");
        assertTrue(body[0], body[0].startsWith("files/") && body[0].endsWith(".png"));
        // The body has six semicolon-separated fields, the first being the address of the uploaded
        // map picture.
        assertEquals(6, body.length);
        peer.disconnect();
    }

    /** Picture from a friend: opening it downloads the file from the chat server. */
    @Test
    public void receivedPictureIsDownloadedWhenOpened() throws Exception {
        ApiClient api = login();
        String domain = api.getJid("x").substring(2);
        // the friend's phone uploads a picture and sends its address
        String cookie = chatCookie("102");
        // Friend 102 uploads five bytes as a picture file and reads the file's address from the
        // server's JSON reply.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.address()
                + "/LiveVideoServer/UploadDataAction?FileType=PIC&FileName=p1.png").openConnection();
        c.setRequestProperty("Cookie", cookie);
        c.setDoOutput(true);
        c.getOutputStream().write(new byte[] {1, 2, 3, 4, 5});
        String url = new org.json.JSONObject(new java.util.Scanner(c.getInputStream()).nextLine()).getString("url");
        XMPPConnection peer = new XMPPConnection(new ConnectionConfiguration(domain, 5222));
        peer.connect();
        peer.login("102", "123456");
        Message m = new Message("100@" + domain, Message.Type.chat);
        // The body gives the address twice, then a path on the sender's phone, with ttype 1 for a
        // picture.
        m.setBody(url + ";" + url + ";/sdcard/p1.png");
        m.setProperty("ttype", 1);
        peer.sendPacket(m);

        Intent view = new Intent(app, com.obdeno.chat.ui.view.ViewPicOrVideoActivity.class);
        android.os.Bundle b = new android.os.Bundle();
        // The first stored message from 102 goes to the viewer in a bundle, with isSender false to
        // mark it as received.
        b.putSerializable("ChatMessage", api.getAllMessages("102").get(0));
        view.putExtra("Bundle", b);
        view.putExtra("isSender", false);
        Robolectric.buildActivity(com.obdeno.chat.ui.view.ViewPicOrVideoActivity.class, view).setup();
        // The expected local file is the path HDCache.getPath builds from the address and the
        // pictures temp folder.
        java.io.File saved = new java.io.File(HDCache.getPath(url, "/sport/temp/pic"));
        // A length of five means all five uploaded bytes came down.
        TestServer.waitFor(() -> saved.length() == 5);
        peer.disconnect();
    }

    /** Error path: with the chat connection gone, sending says it failed. */
    @Test
    public void sendingWithoutTheChatConnectionFails() {
        ApiClient api = login();
        com.gardavik.api.ChatFriend stranger = new com.gardavik.api.ChatFriend();
        stranger.setFriendId("103");
        stranger.setNickName("王强");
        Intent i = new Intent(app, TempChatBarActivity.class);
        i.putExtra("ChatFriend", stranger);
        TempChatBarActivity chat = Robolectric.buildActivity(TempChatBarActivity.class, i).setup().get();
        ApiClient.restartXmpp(); // the connection drops (the phone's network went away)
        ((EditText) chat.findViewById(R.id.temp_chat_bat_activity_edit_text)).setText("在吗");
        chat.findViewById(R.id.temp_chat_bat_sendmsg).performClick();
        // The toast is read right after the click with no wait, so the failure must be reported
        // within the click itself.
        assertEquals("发送失败", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** The first view of the given class in a view tree. */
    static <T> T find(View v, Class<T> cls) {
        // Searches depth first, checking a view before its children, and returns the first match,
        // or null when the tree has none.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    /** The texts shown in a view and its children. */
    static String texts(View v) {
        // A TextView, buttons included, gives its own text; a group joins its children's texts,
        // each followed by a bar, so a row with texts a and b gives a|b|; any other view gives an
        // empty string.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i))).append('|');
        return sb.toString();
    }

    @Test
    public void wrongPasswordLeavesChatOffline() {
        // The same user with a wrong password, so the HTTP login must be refused.
        signIn("100", "wrong");
        List<Object> statuses = new CopyOnWriteArrayList<Object>();
        // The observer records each status the login callback reports, in a list that takes adds
        // from another thread.
        ChatSRV.getInstance().hdLoginCallback.addObserver((o, arg) -> statuses.add(arg));
        ChatSRV.getInstance().reLogin(app);
        // Waits for the invalid-login status rather than for a fixed time.
        TestServer.waitFor(() -> statuses.contains(ApiClient.LOGIN_HTTP_INVALID));
        // After the refusal the chat must stay offline.
        assertFalse(ChatSRV.getInstance().onLineState());
    }
}
