package me.velritix.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import me.velritix.android.model.FriendRequestInfo;
import me.velritix.android.stub.StubServer;
import me.velritix.android.view.main.MainActivity;
import me.velritix.android.view.usersearch.UserSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class UserSearchTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestVelritixApplication.server();
        server.reset();
    }

    /** Search by part of a nickname, send a request, and a word matching nobody. */
    @Test
    public void searchesUsersAndSendsFriendRequest() {
        final MainActivity main = Steps.mainScreen("alice@example.com", "alice-pass1");
        main.findViewById(R.id.action_user_search).performClick();
        final UserSearchActivity search = AppDriver.next(main, UserSearchActivity.class);
        final EditText field = search.findViewById(R.id.edit_search);
        final RecyclerView list = search.findViewById(R.id.list_users);

        // "n" is in bruno, daniel and emma (Larsen), and in alice's own name, who is left out.
        field.setText("n");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Steps.untilShows(list, asList("bruno", "Add friend", "daniel", "Add friend", "emma", "Add friend"));

        list.getChildAt(2).findViewById(R.id.btn_add_friend).performClick();
        AppDriver.until("the request to be sent", () -> "Friend request sent".equals(ShadowToast.getTextOfLatestToast()));
        final List<JsonObject> requests = server.pendingRequests();
        assertEquals(2, requests.size());
        assertEquals(1L, requests.get(1).get("sender").getAsLong());
        assertEquals(5L, requests.get(1).get("receiver").getAsLong());
        // The friends reload after sending stores it among alice's sent requests.
        final FriendRequestInfo sent = Realm.getDefaultInstance().where(FriendRequestInfo.class)
                .equalTo("sender", 1L).findFirst();
        assertEquals(5L, sent.getReceiver());

        // A second request to emma is refused by the server and told as failed.
        list.getChildAt(2).findViewById(R.id.btn_add_friend).performClick();
        AppDriver.until("the failure", () -> "Could not send the friend request".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.pendingRequests().size());

        field.setText("nobody-here");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Steps.untilShows(list, Collections.emptyList());
    }
}
