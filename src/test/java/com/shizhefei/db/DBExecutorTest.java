/*
 * Exercises DBExecutor over a Robolectric SQLite database opened through NameDBHelper as
 * "VTC_test", version 3. The first test inserts three ChatMessage rows, then reads them back
 * through SqlFactory query builders, findById and findAll, and deletes with a builder. The second
 * test checks that updateOrInsertById on ChatBlackList overwrites the row with the same peer
 * instead of adding a second one.
 */
package com.shizhefei.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import com.gardavik.api.ChatBlackList;
import com.gardavik.api.ChatMessage;
import com.shizhefei.db.database.NameDBHelper;
import com.shizhefei.db.sql.SqlFactory;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ORM replacement stores the chat entities in SQLite and finds them again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBExecutorTest {
    private final DBExecutor db = DBExecutor.getInstance(
            new NameDBHelper(RuntimeEnvironment.getApplication(), "VTC_test", 3));

    /**
     * Only sender, receiver, time and body vary; the id string is "m" plus the time, so time 100
     * gives "m100".
     */
    private static ChatMessage message(String from, String to, long time, String body) {
        return new ChatMessage(1, 0, 0, from, to, time, "m" + time, body, "", "", 0, 0);
    }

    @Test
    public void storesAndFindsMessagesInOrder() {
        long first = db.insertGetId(message("a", "b", 100, "hi"));
        db.insertGetId(message("b", "a", 200, "hello"));
        db.insertGetId(message("c", "d", 300, "other"));

        // The or-clause matches a→b and b→a but not c→d, giving two rows; the test expects "hello"
        // (time 200) first, so orderBy with false sorts newest first.
        List<ChatMessage> withA = db.executeQuery(SqlFactory.find(ChatMessage.class)
                .where("(fromId=? or toId=?) and isGroup=0", new Object[] {"a", "a"}).orderBy("timestamp", false));
        assertEquals(2, withA.size());
        assertEquals("hello", withA.get(0).getBody());
        // insertGetId returns a long while findById takes an int, hence the cast.
        assertEquals("hi", db.findById(ChatMessage.class, (int) first).getBody());
        ChatMessage fromC = db.executeQueryGetFirstEntry(SqlFactory.find(ChatMessage.class)
                .where("fromId", "=", "c").and("toId", "=", "d"));
        assertEquals(300, fromC.getTimestamp());

        // Only the a→b row has fromId "a", so b→a and c→d remain: two rows.
        db.execute(SqlFactory.delete(ChatMessage.class).where("fromId", "=", "a").and("isGroup", "=", "0"));
        assertEquals(2, db.findAll(ChatMessage.class).size());
    }

    @Test
    public void updateOrInsertKeepsOneRowPerKey() {
        db.updateOrInsertById(new ChatBlackList("u1", 0));
        // Same peer "u1", so the second call must update the existing row, leaving one row with
        // isGroup 1.
        db.updateOrInsertById(new ChatBlackList("u1", 1));
        List<ChatBlackList> all = db.findAll(ChatBlackList.class);
        assertEquals(1, all.size());
        assertEquals(1, all.get(0).getIsGroup());

        // The filter matches the updated row, so the lookup by the string key "u1" then finds
        // nothing.
        db.execute(SqlFactory.delete(ChatBlackList.class).where("peer", "=", "u1").and("isGroup", "=", "1"));
        assertNull(db.findById(ChatBlackList.class, "u1"));
    }
}
