/*
 * Logs alice in from the app's start and works on Main: switching between its four tabs, the user
 * search action, and reporting videos from timeline cards, including the Notification tab's empty
 * screen. Static helpers find the timeline's cards by video id. ids reads the adapter, and card
 * turns an id into a laid-out view holder by scrolling to it and waiting for the bind. shownTab
 * selects a tab and then finds the fragment the pager shows, so tab checks test the resumed
 * fragment and not only the tab index. Reports are checked against what the stub server recorded.
 */
package me.velritix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.velritix.android.model.Report;
import me.velritix.android.view.main.MainActivity;
import me.velritix.android.view.main.friends.FriendsFragment;
import me.velritix.android.view.main.mypage.MyPageFragment;
import me.velritix.android.view.main.notification.NotificationFragment;
import me.velritix.android.view.main.timeline.TimelineFragment;
import me.velritix.android.view.usersearch.UserSearchActivity;
import me.velritix.android.view.widget.timeline.TimelineAdapter;

/**
 * Main screen (tabs, user search, reporting a video from its card) and the Notification tab,
 * from the app's start with alice's log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() throws Exception {
        // Each test reads the server's reports, so one test's report must not show up in another.
        TestVelritixApplication.server().reset();
    }

    /** Starts the app, logs in through Login and returns Main once its timeline has cards. */
    static MainActivity logIn(String email, String password) {
        final MainActivity main = Steps.mainScreen(email, password);
        // The wait returns only once the timeline has cards, so card lookups made right after have
        // data to work on.
        AppDriver.until("the timeline's cards", () -> timeline(main).getChildCount() > 0);
        return main;
    }

    static RecyclerView timeline(Activity main) {
        return main.findViewById(R.id.list_timeline);
    }

    /** The ids of the timeline's cards, in order (the loading footer, view type 3, has none). */
    static List<Long> ids(Activity main) {
        final TimelineAdapter adapter = (TimelineAdapter) timeline(main).getAdapter();
        final List<Long> ids = new ArrayList<>();
        // getItem is called only for non-footer positions.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != 3) ids.add(adapter.getItem(i).getId());
        }
        return ids;
    }

    /** The timeline's card of the video, scrolled into view and laid out. */
    static RecyclerView.ViewHolder card(Activity main, long vid) {
        final RecyclerView list = timeline(main);
        // ids leaves out footer rows, so this index equals the adapter position as long as no
        // footer row comes before the card.
        final int position = ids(main).indexOf(vid);
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout. The holder exists once the looper has run it,
        // and the wait lets it do so.
        AppDriver.until("the card of " + vid, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static Fragment shownTab(MainActivity main, int position) {
        final TabLayout tabs = main.findViewById(R.id.main_tabs);
        final ViewPager pager = main.findViewById(R.id.main_pager);
        tabs.getTabAt(position).select();
        // Selecting a tab moves the pager, and the wait makes sure the page change has happened
        // before fragments are inspected.
        AppDriver.until("tab " + position, () -> pager.getCurrentItem() == position);
        // The fragment taken is the one whose view sits directly in the pager and that the pager
        // adapter has marked visible. Neighbouring pages the pager keeps alive are not visible, so
        // they are skipped.
        final Fragment shown = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().getParent() == pager
                        && f.getUserVisibleHint())
                .findFirst().orElse(null);
        assertTrue(shown.isResumed());
        return shown;
    }

    /** Tabs, the search action and a report from a friend's card. */
    @Test
    public void mainShowsTabsSearchAndReports() {
        final MainActivity main = logIn("alice@example.com", "alice-pass1");
        final ViewPager pager = main.findViewById(R.id.main_pager);
        // Main opens on the first tab, Timeline.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shownTab(main, 0) instanceof TimelineFragment);
        assertTrue(shownTab(main, 1) instanceof FriendsFragment);
        assertTrue(shownTab(main, 2) instanceof NotificationFragment);
        assertTrue(shownTab(main, 3) instanceof MyPageFragment);
        // Going back to Timeline is needed because card() works on the timeline list.
        shownTab(main, 0);

        // clickMenuItem answers true only when the click was handled.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_user_search));
        AppDriver.next(main, UserSearchActivity.class);

        // bruno's video 104: the dialog lists the types, "Sexual content" is the second
        card(main, 104).itemView.findViewById(R.id.img_report).performClick();
        AppDriver.until("the report dialog", () -> ShadowDialog.getLatestDialog() != null);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getCount());
        // Position 1 with id 1 picks the second listed type; the view argument is not needed.
        dialog.getListView().performItemClick(null, 1, 1);
        Steps.awaitToast(R.string.report_sent);
        final List<JsonObject> reports = TestVelritixApplication.server().reports();
        assertEquals(1, reports.size());
        // The recorded report carries the video's id, the reporting user (alice, id 1) and the
        // type constant of the choice.
        assertEquals(104, reports.get(0).get("vid").getAsLong());
        assertEquals(1, reports.get(0).get("uid").getAsLong());
        assertEquals(Report.SEXUAL, reports.get(0).get("type").getAsString());
    }

    /** The Notification tab shows its screen, and Timeline works again after it. */
    @Test
    public void notificationTabShowsAndTimelineReturns() {
        final MainActivity main = logIn("alice@example.com", "alice-pass1");
        final Fragment notification = shownTab(main, 2);
        assertTrue(notification instanceof NotificationFragment);
        // With no notifications for alice, the tab shows the empty-state text.
        assertTrue(AppDriver.visibleTexts(notification.getView())
                .contains(main.getString(R.string.no_notification)));

        assertTrue(shownTab(main, 0) instanceof TimelineFragment);
        assertTrue(timeline(main).getChildCount() > 0);
        card(main, 104).itemView.performClick();
        // peekNextStartedActivity only looks at the started intent without taking it, and any
        // activity started by the tap ends the wait.
        AppDriver.until("the player", () -> shadowOf(main).peekNextStartedActivity() != null);
    }

    /** A report on one's own video opens no dialog; one the server refuses says it failed. */
    @Test
    public void reportRefusedOrOwnVideo() {
        final MainActivity main = logIn("alice@example.com", "alice-pass1");
        // Video 103 is alice's own, so the tap must answer with a toast and open no dialog.
        card(main, 103).itemView.findViewById(R.id.img_report).performClick();
        AppDriver.until("the own-video answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The card is taken while video 107 still exists. Removing it on the server afterwards
        // makes the report request fail while the card stays on screen.
        final RecyclerView.ViewHolder card = card(main, 107);
        TestVelritixApplication.server().removeVideo(107);
        card.itemView.findViewById(R.id.img_report).performClick();
        AppDriver.until("the report dialog", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Steps.awaitToast(R.string.report_failed);
        // A refused report must leave nothing recorded and keep Main open.
        assertTrue(TestVelritixApplication.server().reports().isEmpty());
        assertFalse(main.isFinishing());
    }
}
