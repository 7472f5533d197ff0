/*
 * Tests FireBaseDatabaseManager against the Realtime Database at a fixed URL, wiping the root
 * before each test. Data is pushed through the manager and checked through the LiveData it
 * returns, or by reading paths back with a single-value listener. Both refresh listeners increment
 * one shared counter, so the counts include every callback the manager makes to either listener.
 */
package com.tornevo.core.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.tornevo.core.listener.CommentListener;
import com.tornevo.core.listener.DoubtAnswerSubmitListener;
import com.tornevo.core.model.AdminUserChatModel;
import com.tornevo.core.model.DoubtCommentModel;
import com.tornevo.core.model.DoubtsModel;
import com.tornevo.core.model.LiveUserModel;
import com.tornevo.core.utils.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FireBaseDatabaseManagerTest {

    private Application app;
    private FireBaseDatabaseManager manager;
    private DatabaseReference root;
    private int refreshes;
    private final DoubtAnswerSubmitListener answerListener = () -> refreshes++;
    private final CommentListener commentListener = () -> refreshes++;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = FireBaseDatabaseManager.getInstance(app);
        root = FirebaseDatabase.getInstance("https://app-database.example/").getReference();
        root.removeValue();
    }

    private static <T> T model(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * value[0] is returned right after the listener is added. It therefore holds the data only
     * when the database delivers the event before addListenerForSingleValueEvent returns;
     * otherwise this yields null.
     */
    private Object read(String path) {
        Object[] value = new Object[1];
        root.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return value[0];
    }

    private void doubt(String userId, String exam, int approvalFlag) {
        String json = String.format("{\"userId\":\"%s\",\"examName\":\"%s\",\"approvalFlag\":%d}", userId, exam, approvalFlag);
        manager.pushDoubts(model(DoubtsModel.class, json), answerListener, commentListener);
    }

    private static List<String> exams(LiveData<List<DoubtsModel>> doubts) {
        List<String> exams = new ArrayList<>();
        for (DoubtsModel doubt : doubts.getValue()) exams.add(doubt.getExamName());
        return exams;
    }

    @Test
    public void doubtsAreListedApprovedNewestFirstByExamAndUserAndDeleted() {
        doubt("u1", "SSC", 0);
        doubt("u2", "SSC", 0);
        doubt("u1", "GATE", 0);
        doubt("u1", "GATE", 1);
        idle();
        // Four pushes reached the shared counter eight times, two per push.
        assertEquals(8, refreshes);

        List<DoubtsModel> all = manager.GetAllDoubts("All", "c1").getValue();
        // Null, like "All", lists the flag-0 doubts newest first: the u1 GATE doubt, then u2 SSC,
        // then u1 SSC. The flag-1 GATE doubt is left out.
        assertEquals(List.of("GATE", "SSC", "SSC"), exams(manager.GetAllDoubts(null, "c1")));
        List<DoubtsModel> ssc = manager.GetAllDoubts("SSC", "c1").getValue();
        // Filtering by SSC keeps the same two doubts in the same order, matched by id against
        // positions 1 and 2 of the full list.
        assertEquals(List.of(all.get(1).getDoubtId(), all.get(2).getDoubtId()), List.of(ssc.get(0).getDoubtId(), ssc.get(1).getDoubtId()));
        // An empty exam name applies no exam filter, which leaves u1's two flag-0 doubts.
        assertEquals(List.of("GATE", "SSC"), exams(manager.getAllMyDoubts("u1", "", "c1")));
        assertEquals(List.of("GATE"), exams(manager.getAllMyDoubts("u1", "GATE", "c1")));
        // Each pushed doubt is also copied under userDoubts/<userId>/<doubtId>.
        assertEquals("GATE", ((Map<?, ?>) read("userDoubts/u1/" + all.get(0).getDoubtId())).get("examName"));

        manager.deleteDoubt(app, all.get(0).getDoubtId(), answerListener, commentListener);
        idle();
        assertEquals("Doubt deleted Successfully", ShadowToast.getTextOfLatestToast());
        // Deleting adds two callbacks to the counter, as each push did.
        assertEquals(10, refreshes);
        assertEquals(List.of("SSC", "SSC"), exams(manager.GetAllDoubts("", "c1")));
    }

    @Test
    public void commentsOfADoubtAreTheApprovedAmongItsLastFifty() {
        // d1 gets 53 comments, 52 with flag 0 and then one with flag 1. Only the last 50 are read
        // (49 flag-0 plus the flag-1 one), and the flag-1 one is dropped, leaving 49.
        for (int i = 0; i < 52; i++) manager.SaveComment(model(DoubtCommentModel.class, "{\"doubtId\":\"d1\",\"approvalFlag\":0}"), null, null);
        manager.SaveComment(model(DoubtCommentModel.class, "{\"doubtId\":\"d1\",\"approvalFlag\":1}"), null, null);
        manager.SaveComment(model(DoubtCommentModel.class, "{\"doubtId\":\"d2\",\"approvalFlag\":0}"), null, null);

        assertEquals(49, manager.GetAllComments("d1").getValue().size());
        assertEquals(1, manager.GetAllComments("d2").getValue().size());
    }

    private void chat(String userId, String userFlag) {
        manager.pushToAllLiveData(model(LiveUserModel.class, "{\"userId\":\"" + userId + "\",\"userFlag\":\"" + userFlag + "\"}"), "v1");
    }

    @Test
    public void liveChatKeepsFlagZeroMessagesLiveAndCachedUntilRemoved() {
        chat("u1", "0");
        chat("u2", "0");
        chat("u1", "1");
        // Mode "1" lists every user's flag-0 messages for v1, here u1 and u2, but not u1's flag-1
        // message. The returned LiveData keeps receiving new messages, as the u3 message shows.
        LiveData<List<LiveUserModel>> everyone = manager.getClassAllComments("v1", "1", "u1");
        assertEquals(2, everyone.getValue().size());
        chat("u3", "0");
        assertEquals(3, everyone.getValue().size());
        assertEquals(3, manager.getCommentsSize());

        // Mode "2" keeps only the given user's messages. Once this query is made, the earlier
        // mode-1 LiveData stops updating, so u2's new message leaves it at 3.
        LiveData<List<LiveUserModel>> mine = manager.getClassAllComments("v1", "2", "u1");
        assertEquals(1, mine.getValue().size());
        chat("u2", "0");
        assertEquals(3, everyone.getValue().size());

        // After removal no query updates, so u1's new message leaves mine at 1.
        manager.removeYoutubeChatListener("v1");
        chat("u1", "0");
        assertEquals(1, mine.getValue().size());
        assertEquals(2, manager.getComments(model(LiveUserModel.class, "{\"userFlag\":\"0\"}")).size());

        manager.getClassAllComments("v1", "2", "u1");
        manager.getClassAllComments("v2", "1", "u1");
        chat("u1", "0");
        // The latest query is for v2, which has no messages, so the reported size is 0 even though
        // v1 just got a message.
        assertEquals(0, manager.getCommentsSize());
    }

    @Test
    public void helpChatStaysLiveKeepsFieldsOnReadAndStopsWhenRemoved() {
        manager.pushAdminUserChatModel(model(AdminUserChatModel.class, "{\"readStatus\":\"0\",\"postedAt\":200}"), "u1");
        manager.pushAdminUserChatModel(model(AdminUserChatModel.class, "{\"readStatus\":\"0\",\"postedAt\":100}"), "u1");
        LiveData<DataSnapshot> chats = manager.getAdminUserChats("u1");
        // The first child is the postedAt 100 entry even though it was pushed after the 200 one,
        // so the children are not in push order.
        DataSnapshot latest = chats.getValue().getChildren().iterator().next();
        assertEquals(100L, ((Map<?, ?>) latest.getValue()).get("postedAt"));

        manager.updateReadStatus("u1", latest.getKey());
        // Marking a message read rewrites only readStatus; postedAt stays, and the live snapshot
        // shows the change too.
        assertEquals(Map.of("readStatus", "1", "postedAt", 100L), read("helpChats/u1/chats/" + latest.getKey()));
        assertEquals("1", ((Map<?, ?>) chats.getValue().getChildren().iterator().next().getValue()).get("readStatus"));

        // Querying another user stops updates to u1's earlier LiveData, so the postedAt 50 message
        // never reaches it.
        manager.getAdminUserChats("u2");
        manager.pushAdminUserChatModel(model(AdminUserChatModel.class, "{\"readStatus\":\"0\",\"postedAt\":50}"), "u1");
        assertEquals(2, ((Map<?, ?>) chats.getValue().getValue()).size());

        LiveData<DataSnapshot> again = manager.getAdminUserChats("u1");
        manager.removeAdminUserChatListener("u1");
        manager.pushAdminUserChatModel(model(AdminUserChatModel.class, "{\"readStatus\":\"0\",\"postedAt\":60}"), "u1");
        // After removeAdminUserChatListener, the LiveData holds only the three earlier messages
        // and not the postedAt 60 one.
        assertEquals(3, ((Map<?, ?>) again.getValue().getValue()).size());
    }

    @Test
    public void userDetailsExamsAndLiveViewersAreStored() {
        LoginManager loginManager = new LoginManager(app);
        loginManager.setName("Asha");
        loginManager.setUserId("u-1001");
        // The node is keyed by the given user name and holds the name and user id set on
        // LoginManager.
        manager.pushUserDetails("asha_v");
        assertEquals(Map.of("name", "Asha", "userId", "u-1001"), read("userDetails/asha_v"));

        root.child("exams").setValue(Map.of("a", "SSC", "b", "GATE"));
        assertEquals(List.of("SSC", "GATE"), manager.getAllExams().getValue());

        manager.setLiveUser("v1", "u1");
        assertEquals(true, read("LiveViewData/v1/u1"));
        manager.removeLiveUser("v1", "u1");
        // Removing the only viewer leaves the video node empty, so the database drops it and v1
        // reads as null.
        assertNull(read("LiveViewData/v1"));
    }
}
