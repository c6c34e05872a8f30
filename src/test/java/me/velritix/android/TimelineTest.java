package me.velritix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.view.main.MainActivity;
import me.velritix.android.view.video.PlayerActivity;

/**
 * Timeline tab after alice's log-in: order, cards, pull to refresh, the older page, a card whose
 * video the server no longer has, and a tap to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    @Before
    public void setUp() throws Exception {
        TestVelritixApplication.server().reset();
    }

    private static String text(RecyclerView.ViewHolder card, int id) {
        final View view = card.itemView.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    private static int shown(RecyclerView.ViewHolder card, int id) {
        return card.itemView.findViewById(id).getVisibility();
    }

    /**
     * Pulls the list down. A finger's pull ends in an animation that runs only while the screen
     * is drawn, which Robolectric does not do, so the listener that its end calls is called here.
     */
    private static void pullDown(MainActivity main) {
        final SwipeRefreshLayout layout = main.findViewById(R.id.layout_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    @Test
    public void timelineListsCardsRefreshesPagesAndOpensPlayer() {
        final MainActivity main = MainTest.logIn("alice@example.com", "alice-pass1");
        // lives 101, 102 first, then alice's and friends' other videos newest first
        AppDriver.until("the first page", () -> MainTest.ids(main).size() == 7);
        assertEquals(Arrays.asList(101L, 102L, 103L, 104L, 105L, 106L, 107L), MainTest.ids(main));

        final RecyclerView.ViewHolder video = MainTest.card(main, 103);
        AppDriver.until("the card's user", () -> "alice".equals(text(video, R.id.tv_nickname)));
        assertEquals("Rooftop concert", text(video, R.id.tv_title));
        assertTrue(text(video, R.id.tv_elapsed).matches("\\d+ (min|h|d|w) ago"));
        assertEquals("40 views", text(video, R.id.tv_view_count));
        assertEquals(View.VISIBLE, shown(video, R.id.image_thread1));
        assertEquals(View.VISIBLE, shown(video, R.id.image_thread2));
        assertEquals(View.GONE, shown(video, R.id.image_thread3));
        final RecyclerView.ViewHolder clip = MainTest.card(main, 105);
        AppDriver.until("the clip's user", () -> "chloe".equals(text(clip, R.id.tv_nickname)));
        assertEquals("Knife skills", text(clip, R.id.tv_title));
        assertEquals("Chloe's clip", text(clip, R.id.tv_clip_title));
        assertEquals("5 views", text(clip, R.id.tv_view_count));
        final RecyclerView.ViewHolder live = MainTest.card(main, 101);
        AppDriver.until("the live card's user", () -> "bruno".equals(text(live, R.id.tv_nickname)));
        assertEquals("Bruno skating live", text(live, R.id.tv_title));

        // the list's end asks for the page older than 107
        final RecyclerView list = MainTest.timeline(main);
        AppDriver.until("the older page", () -> {
            list.scrollBy(0, 2000);
            return MainTest.ids(main).contains(108L);
        });
        assertEquals(Arrays.asList(101L, 102L, 103L, 104L, 105L, 106L, 107L, 108L), MainTest.ids(main));

        // pulling down fetches the first page again: 106 went, so 108 is in it
        TestVelritixApplication.server().removeVideo(106);
        pullDown(main);
        AppDriver.until("the fetched list", () -> MainTest.ids(main).equals(
                Arrays.asList(101L, 102L, 103L, 104L, 105L, 107L, 108L)));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.layout_refresh)).isRefreshing());

        // a card whose stored row is older than 10 s asks the server again
        MainTest.card(main, 104);
        TestVelritixApplication.server().removeVideo(104);
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(TimelineItem.class).equalTo("id", 104L).findFirst().setQueryDate(0);
        realm.commitTransaction();
        AppDriver.until("the removed video to go", () -> !MainTest.ids(main).contains(104L));

        MainTest.card(main, 105).itemView.performClick();
        AppDriver.until("the player", () -> shadowOf(main).peekNextStartedActivity() != null);
        final Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(105L, intent.getLongExtra("vid", -1));
    }

    /** A refresh the server refuses ends the refresh and keeps the shown cards. */
    @Test
    public void failedRefreshKeepsCards() {
        final MainActivity main = MainTest.logIn("alice@example.com", "alice-pass1");
        AppDriver.until("the first page", () -> MainTest.ids(main).size() == 7);
        TestVelritixApplication.server().expireSession(Steps.session().getToken());
        final SwipeRefreshLayout layout = main.findViewById(R.id.layout_refresh);
        pullDown(main);
        assertTrue(layout.isRefreshing());
        AppDriver.until("the refresh to end", () -> !layout.isRefreshing());
        assertEquals(Arrays.asList(101L, 102L, 103L, 104L, 105L, 106L, 107L), MainTest.ids(main));
    }

    /** A card follows a write made after it was shown: the view count the player raised. */
    @Test
    public void cardFollowsViewCountRaisedByPlayer() {
        final MainActivity main = MainTest.logIn("alice@example.com", "alice-pass1");
        PlayerTest.open(main, 104, "Old skate session").findViewById(R.id.btn_exit).performClick();
        AppDriver.until("the raised count", () -> "9 views".equals(text(MainTest.card(main, 104),
                R.id.tv_view_count)));
    }

    /** A card bound to another video and tapped before it loads opens nothing of the old one. */
    @Test
    @SuppressWarnings("unchecked")
    public void reboundCardTappedBeforeItLoads() {
        final MainActivity main = MainTest.logIn("alice@example.com", "alice-pass1");
        final RecyclerView.ViewHolder card = MainTest.card(main, 103);
        AppDriver.until("the card's video", () -> "Rooftop concert".equals(text(card, R.id.tv_title)));

        MainTest.timeline(main).getAdapter().bindViewHolder(card, MainTest.ids(main).indexOf(104L));
        card.itemView.performClick();
        AppDriver.until("the new video", () -> "Old skate session".equals(text(card, R.id.tv_title)));
        Steps.settle(200); // taps are throttled for 100 ms
        card.itemView.performClick();
        assertEquals(104L, Steps.started(main).getLongExtra("vid", -1));
        assertNull("a player of the old video", shadowOf(main).getNextStartedActivity());
    }

    /** A card's user stored over 10 s ago is fetched again when a card shows it. */
    @Test
    public void staleUserIsFetchedAgain() {
        final MainActivity main = MainTest.logIn("alice@example.com", "alice-pass1");
        AppDriver.until("bruno's card", () -> "bruno".equals(text(MainTest.card(main, 104), R.id.tv_nickname)));
        final Realm realm = Realm.getDefaultInstance();
        final CurrentUserInfo bruno = realm.where(CurrentUserInfo.class).equalTo("id", 2L).findFirst();
        realm.beginTransaction();
        bruno.setNickname("old nickname");
        bruno.setQueryDate(0);
        realm.commitTransaction();

        pullDown(main);
        AppDriver.until("bruno fetched again", () -> "bruno".equals(bruno.getNickname()));
    }
}
