/*
 * Drives the video player under Robolectric, always starting by logging in a seeded user and
 * tapping a timeline card. The first test checks the player's title, user, view count, media URI,
 * chat and thread list. It then switches between the parent video, a video thread and a text
 * thread, and toggles the thread tab. The other tests edit Realm rows or the activity lifecycle
 * and then poll with AppDriver.until until the screen or the store catches up. They cover a thread
 * re-shown as text after its status changes, the player staying idle across pause and resume, and
 * a cached video fetched again.
 */
package me.velritix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import me.velritix.android.model.ThreadInfo;
import me.velritix.android.model.VideoInfo;
import me.velritix.android.service.VideoService;
import me.velritix.android.view.main.MainActivity;
import me.velritix.android.view.video.PlayerActivity;

/**
 * Player opened from a timeline card after alice's log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Runs before each test, so every test talks to a freshly reset server rather than one changed
     * by an earlier test.
     */
    @Before
    public void setUp() throws Exception {
        TestVelritixApplication.server().reset();
    }

    /** Taps the video's timeline card and returns the player it opens, once it shows the title. */
    static PlayerActivity open(MainActivity main, long vid, String title) {
        // Checking the card's title before the click makes sure the tapped card shows the expected
        // video.
        final RecyclerView.ViewHolder card = MainTest.card(main, vid);
        AppDriver.until("the card's video", () -> title.equals(text(card.itemView, R.id.tv_title)));
        card.itemView.performClick();
        // The player is built from the intent the click started; its title is then polled, not
        // read once, so a title bound after the activity appears still matches.
        final PlayerActivity player = AppDriver.next(main, PlayerActivity.class);
        AppDriver.until("the video's title", () -> title.equals(text(player.getWindow().getDecorView(),
                R.id.tv_title)));
        return player;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or not a TextView, which makes a wrong id fail loudly.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String source(PlayerActivity player) {
        // Reads the activity's private media source by reflection; it can be null before any video
        // has been set.
        final ExtractorMediaSource source = ReflectionHelpers.getField(player, "currentVideoSource");
        // Returning an empty string instead of null keeps the endsWith checks false, so polling
        // loops wait instead of throwing.
        return source == null ? "" : source.getUri().toString();
    }

    @Test
    public void playerShowsVideoThreadsAndChat() {
        final MainActivity main = MainTest.logIn("alice@example.com", "alice-pass1");
        final PlayerActivity player = open(main, 103, "Rooftop concert");
        final View root = player.getWindow().getDecorView();
        AppDriver.until("the nickname", () -> "alice".equals(text(root, R.id.tv_nickname)));
        // Accepts a number, a space, one of four unit words and "ago", for example "3 h ago".
        assertTrue(text(root, R.id.tv_elapsed).matches("\\d+ (min|h|d|w) ago"));
        assertEquals("41", text(root, R.id.tv_view_count));
        assertTrue(source(player).endsWith("/rooftop-103.mp4"));

        // status 2, svcVersion 2: the chat of its channel, oldest first
        final RecyclerView chat = player.findViewById(R.id.list_chat);
        // Five child rows yield seven texts below, because two rows each show a sender name and
        // its message.
        AppDriver.until("the chat", () -> chat.getVisibility() == View.VISIBLE && chat.getChildCount() == 5);
        assertEquals(Arrays.asList("The live broadcast started", "bruno joined",
                "bruno", "Sounds great from here!", "chloe", "(voice message)", "The live broadcast ended"),
                AppDriver.visibleTexts(chat));

        // the parent, then threads 201 (video) and 202 (text)
        final RecyclerView threads = player.findViewById(R.id.list_threads);
        // Three rows: index 0 is the parent video, then thread 201 (video) and thread 202 (text).
        AppDriver.until("the threads", () -> threads.getChildCount() == 3);
        assertEquals("What a night!", text(threads.getChildAt(2), R.id.tv_content));

        Steps.settle(600); // taps are throttled for 500 ms
        // Tapping the video thread swaps the media source, user and view count to the thread's
        // own, and hides the chat.
        threads.getChildAt(1).performClick();
        AppDriver.until("the video thread", () -> source(player).endsWith("/threads/videos/thread-201.mp4"));
        AppDriver.until("its user", () -> "bruno".equals(text(root, R.id.tv_nickname)));
        assertEquals("5", text(root, R.id.tv_view_count));
        assertEquals(View.GONE, chat.getVisibility());

        Steps.settle(600);
        threads.getChildAt(2).performClick();
        final TextView textThread = player.findViewById(R.id.tv_text_thread);
        AppDriver.until("the text thread", () -> textThread.getVisibility() == View.VISIBLE);
        assertEquals("What a night!", textThread.getText().toString());
        // The text thread's background is a GradientDrawable, and its two colors are compared in
        // order.
        assertArrayEquals(new int[]{0xFFfbd249, 0xFFf5a623},
                ((GradientDrawable) textThread.getBackground()).getColors());

        // the parent's row brings the video back
        Steps.settle(600);
        // The parent row restores the original media URI and hides the text card.
        threads.getChildAt(0).performClick();
        AppDriver.until("the parent video", () -> source(player).endsWith("/rooftop-103.mp4"));
        assertEquals(View.GONE, textThread.getVisibility());

        // the thread tab hides the list with its count, and shows it again
        final View tab = player.findViewById(R.id.layout_thread);
        // The hidden list's label counts only the two threads, not the parent row, so three rows
        // give "(2)".
        tab.performClick();
        assertEquals(View.GONE, threads.getVisibility());
        assertEquals("Show threads (2)", text(root, R.id.tv_thread_tab));
        Steps.settle(600);
        tab.performClick();
        assertEquals(View.VISIBLE, threads.getVisibility());
        assertEquals("Hide threads", text(root, R.id.tv_thread_tab));

        // Exit finishes the activity instead of only leaving it paused.
        player.findViewById(R.id.btn_exit).performClick();
        assertTrue(player.isFinishing());
    }

    /** A thread whose status has no card of its own is listed on the text card. */
    @Test
    public void threadOfAnotherStatusIsListedAsText() {
        final MainActivity main = MainTest.logIn("alice@example.com", "alice-pass1");
        final PlayerActivity player = open(main, 103, "Rooftop concert");
        final RecyclerView threads = player.findViewById(R.id.list_threads);
        AppDriver.until("the threads", () -> threads.getChildCount() == 3);

        // Writes to the default Realm must sit inside a transaction, otherwise Realm throws.
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Every thread of video 103 is set to status 102, so thread 201 no longer has a video card
        // for its status.
        for (ThreadInfo thread : realm.where(ThreadInfo.class).equalTo("pvid", 103L).findAll()) {
            thread.setStatus(102);
        }
        realm.commitTransaction();
        AppDriver.until("thread 201 as text", () -> {
            // The row is looked up by adapter position and may be null until the list rebinds, so
            // null is treated as not yet.
            final RecyclerView.ViewHolder row = threads.findViewHolderForAdapterPosition(1);
            final View content = row == null ? null : row.itemView.findViewById(R.id.tv_content);
            return content != null && "Encore from the crowd".equals(((TextView) content).getText().toString());
        });
    }

    /** A text thread shown, the player paused and resumed: the video under it stays stopped. */
    @Test
    public void textThreadKeepsVideoStoppedAfterPause() {
        final MainActivity main = MainTest.logIn("alice@example.com", "alice-pass1");
        final RecyclerView.ViewHolder card = MainTest.card(main, 103);
        AppDriver.until("the card's video", () -> "Rooftop concert".equals(text(card.itemView, R.id.tv_title)));
        card.itemView.performClick();
        // The intent the card click started is built through a controller, so the test can drive
        // pause and resume itself; setup runs create, start and resume.
        final ActivityController<PlayerActivity> controller =
                Robolectric.buildActivity(PlayerActivity.class, Steps.started(main)).setup();
        final PlayerActivity player = controller.get();
        final RecyclerView threads = player.findViewById(R.id.list_threads);
        AppDriver.until("the threads", () -> threads.getChildCount() == 3);
        Steps.settle(600);
        threads.getChildAt(2).performClick();
        final TextView textThread = player.findViewById(R.id.tv_text_thread);
        AppDriver.until("the text thread", () -> textThread.getVisibility() == View.VISIBLE);

        // Pausing and resuming must not restart playback while the text thread covers the video.
        controller.pause().resume();
        Steps.settle(100);
        // Reads the player's state by reflection twice, through the activity's player field and
        // then its state field; STATE_IDLE means nothing was prepared again.
        assertEquals(ExoPlayer.STATE_IDLE, (int) ReflectionHelpers.getField(
                ReflectionHelpers.getField(player, "player"), "state"));
    }

    /** Reading a cached video also fetches it again, so a stale copy is refreshed. */
    @Test
    public void cachedVideoIsRefreshed() {
        final MainActivity main = MainTest.logIn("alice@example.com", "alice-pass1");
        final PlayerActivity player = open(main, 104, "Old skate session");
        // Two reflective steps reach the service: the activity's presenter, then the presenter's
        // videoService.
        final VideoService videoService = ReflectionHelpers.getField(
                ReflectionHelpers.getField(player, "presenter"), "videoService");

        // the stored copy is older than the server's
        final Realm realm = Realm.getDefaultInstance();
        // findFirst returns a managed row, so the setter below must run inside the transaction.
        final VideoInfo cached = realm.where(VideoInfo.class).equalTo("id", 104L).findFirst();
        realm.beginTransaction();
        cached.setTitle("Stale title");
        realm.commitTransaction();

        // the cached row is given, and fetched again
        videoService.getVideo(104).subscribe(video -> { }, error -> { });
        // Re-queries Realm on each poll, so the check sees the row that the refetch wrote.
        AppDriver.until("the refreshed copy", () -> "Old skate session".equals(
                realm.where(VideoInfo.class).equalTo("id", 104L).findFirst().getTitle()));
    }
}
