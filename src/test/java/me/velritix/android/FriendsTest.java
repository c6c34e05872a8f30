package me.velritix.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.velritix.android.stub.StubServer;
import me.velritix.android.view.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestVelritixApplication.server();
        server.reset();
    }

    /** The request and friends under their headers; accept, refuse and unfriend. */
    @Test
    public void friendsTabAcceptsRefusesAndUnfriends() {
        final RecyclerView list = openFriendsTab();
        Steps.untilShows(list, asList("Friend requests", "daniel", "Accept", "Friends", "bruno", "chloe"));

        // Headers don't swipe.
        for (String header : asList("Friends", "Friend requests")) {
            final View row = row(list, header);
            assertEquals(header + " moved", 0f, swipe(list, row), 0f);
        }

        // Accept: daniel (newest video) becomes the first friend, the request and its header go.
        row(list, "daniel").findViewById(R.id.btn_accept).performClick();
        Steps.untilShows(list, asList("Friends", "daniel", "bruno", "chloe"));
        assertTrue(server.friendsOf(1).contains(4L));
        assertTrue(server.pendingRequests().isEmpty());

        // Swiping a friend unfriends on the server and drops the row.
        assertTrue(swipe(list, row(list, "bruno")) > 0);
        Steps.untilShows(list, asList("Friends", "daniel", "chloe"));
        assertFalse(server.friendsOf(1).contains(2L));
        assertFalse(server.friendsOf(2).contains(1L));
    }

    /** Swiping a received request refuses it on the server; no friend is made. */
    @Test
    public void swipingRequestRefusesIt() {
        final RecyclerView list = openFriendsTab();
        Steps.untilShows(list, asList("Friend requests", "daniel", "Accept", "Friends", "bruno", "chloe"));

        swipe(list, row(list, "daniel"));
        Steps.untilShows(list, asList("Friends", "bruno", "chloe"));
        assertEquals(Collections.emptyList(), server.pendingRequests());
        assertFalse(server.friendsOf(1).contains(4L));
    }

    /**
     * A friend the server has dropped: swiping the row fails on the server and puts it back; pull
     * to refresh then takes it out of the live list, the rest stay, and My page counts
     * one friend.
     */
    @Test
    public void friendDroppedOnServer() throws Exception {
        final RecyclerView list = openFriendsTab();
        Steps.untilShows(list, asList("Friend requests", "daniel", "Accept", "Friends", "bruno", "chloe"));

        // bruno unfriends alice from his own session.
        final String base = server.url() + "/api/v2.3/";
        final String token = new JsonParser().parse(call("POST", base + "sessions", null,
                "{\"email\":\"bruno@example.com\",\"password\":\"bruno-pass2\"}"))
                .getAsJsonObject().getAsJsonObject("body").getAsJsonObject("session").get("token").getAsString();
        call("DELETE", base + "users/2/friends/1", token, null);

        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        assertTrue(swipe(list, row(list, "bruno")) > 0);
        final Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(),
                Bitmap.Config.ARGB_8888));
        AppDriver.until("the row to come back", () -> {
            list.draw(canvas);
            return !refresh.isRefreshing() && row(list, "bruno").getTranslationX() == 0;
        });
        assertEquals(asList(3L), asList(server.friendsOf(1).toArray()));

        pull(refresh);
        Steps.untilShows(list, asList("Friend requests", "daniel", "Accept", "Friends", "chloe"));
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        AppDriver.until("My page to count one friend",
                () -> AppDriver.visibleTexts(main.findViewById(R.id.list_my_page)).contains("1 friends"));
    }

    private static String call(String method, String url, String token, String json) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Pull to refresh: the listener the fragment gave the refresh layout. (A real pull ends in a
     * view animation whose end Robolectric doesn't report to the layout.)
     */
    private static void pull(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        final Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    private RecyclerView openFriendsTab() {
        main = Steps.mainScreen("alice@example.com", "alice-pass1");
        final TabLayout tabs = main.findViewById(R.id.main_tabs);
        tabs.getTabAt(1).select();
        return main.findViewById(R.id.list_friends);
    }

    /** The row whose first text is this one. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            final View child = list.getChildAt(i);
            if (AppDriver.visibleTexts(child).get(0).equals(text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppDriver.visibleTexts(list));
    }

    /**
     * A finger dragging the row to the right across most of the list, then lifted. The list is
     * drawn after each move, as the screen would, since the drag moves the row while drawing.
     * Answers how far the row moved.
     */
    private static float swipe(RecyclerView list, View row) {
        final Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(),
                Bitmap.Config.ARGB_8888));
        float moved = 0;
        final long down = SystemClock.uptimeMillis();
        final float y = row.getTop() + row.getHeight() / 2f;
        final float[] xs = {10, 40, 80, list.getWidth() * 0.5f, list.getWidth() * 0.9f};
        for (int i = 0; i <= xs.length; i++) {
            final int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            final MotionEvent event = MotionEvent.obtain(down, down + i * 20, action,
                    xs[Math.min(i, xs.length - 1)], y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
            list.draw(canvas);
            moved = Math.max(moved, row.getTranslationX());
        }
        return moved;
    }
}
