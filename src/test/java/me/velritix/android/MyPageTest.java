/*
 * Tests My page and the Edit profile screen it opens, against the stub server, which is reset
 * before each test. editIntent logs alice in, taps Edit profile on My page and returns the intent
 * it asked to start, so each test can build EditProfileActivity in its own way: fully set up, only
 * created, or recreated while the camera is in front. save taps Save and waits for the loading
 * layout to appear and then disappear. The assertions then read the server's stored user, the
 * Realm copy or the screen.
 */
package me.velritix.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import io.realm.Realm;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.stub.StubServer;
import me.velritix.android.view.main.MainActivity;
import me.velritix.android.view.profile.EditProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestVelritixApplication.server();
        // Each test edits alice's record, so the reset brings back her first name, bio and other
        // fields before every run.
        server.reset();
    }

    /**
     * My page shows the user as the server has it; Edit profile shows the stored
     * user, refuses an empty first name and sends a changed one, which My page then shows.
     */
    @Test
    public void myPageShowsUserAndEditProfileSavesIt() {
        final MainActivity main = Steps.mainScreen("alice@example.com", "alice-pass1");
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        final RecyclerView page = main.findViewById(R.id.list_my_page);
        Steps.untilShows(page, asList("alice", "Alice Martin", "Rooftop concerts and street food.",
                "2 friends", "Edit profile"));

        page.findViewById(R.id.btn_edit_profile).performClick();
        final EditProfileActivity edit = AppDriver.next(main, EditProfileActivity.class);
        final EditText first = edit.findViewById(R.id.tv_first_name);
        final EditText bio = edit.findViewById(R.id.tv_bio);
        // The birthday is shown with slashes here, while the save sends it as eight digits, as the
        // later assertion shows.
        assertEquals(asList("Alice", "Martin", "1992/03/14", "Rooftop concerts and street food."),
                asList(text(first), text(edit.findViewById(R.id.tv_last_name)),
                        text(edit.findViewById(R.id.tv_birthday)), text(bio)));
        // Gender 1: the female button is shown chosen, the male one not.
        assertEquals(asList(look(edit, R.drawable.bg_create_profile_female_button_pressed),
                look(edit, R.drawable.bg_create_profile_male_button)),
                asList(edit.findViewById(R.id.btn_female).getBackground().getConstantState(),
                        edit.findViewById(R.id.btn_male).getBackground().getConstantState()));

        first.setText("");
        save(edit);
        // The save with an empty first name must not change the server's record: the first name is
        // still Alice and updateTime still has its earlier value.
        assertEquals("Alice", server.user("alice@example.com").get("firstName").getAsString());
        assertEquals(1764000000L, server.user("alice@example.com").get("updateTime").getAsLong());

        first.setText("Alicia");
        bio.setText("Night markets.");
        save(edit);
        final JsonObject sent = server.user("alice@example.com");
        // Fields left untouched are sent too: last name, birthday as eight digits and gender as
        // the string 1.
        assertEquals(asList("Alicia", "Martin", "Night markets.", "19920314", "1"),
                asList(sent.get("firstName").getAsString(), sent.get("lastName").getAsString(),
                        sent.get("bio").getAsString(), sent.get("birthday").getAsString(),
                        sent.get("gender").getAsString()));
        // The local Realm copy of the user must hold the new values as well as the server.
        final CurrentUserInfo stored = Realm.getDefaultInstance().where(CurrentUserInfo.class)
                .equalTo("id", 1L).findFirst();
        assertEquals(asList("Alicia", "Night markets."), asList(stored.getFirstName(), stored.getBio()));
        // My page must pick up the change without being reopened.
        Steps.untilShows(page, asList("alice", "Alicia Martin", "Night markets.", "2 friends",
                "Edit profile"));
    }

    /** A tap on the birthday before the user has loaded is let go; later taps open the picker. */
    @Test
    public void birthdayTappedBeforeTheUserLoads() {
        final ActivityController<EditProfileActivity> controller =
                Robolectric.buildActivity(EditProfileActivity.class, editIntent()).create();
        final View birthday = controller.get().findViewById(R.id.tv_birthday);
        while (!birthday.hasOnClickListeners()) {
            // Tasks are run one at a time, and only until the birthday field gets its click
            // listener, so the tap below happens before the user's data has arrived.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // This early tap must not open a picker or break the screen. The test only waits for the
        // loaded birthday and then taps again.
        birthday.performClick();
        AppDriver.until("the loaded birthday", () -> "1992/03/14".equals(text(birthday)));
        Steps.settle(300); // taps are throttled for 200 ms
        birthday.performClick();
        // The second tap, made after loading and after the throttle window, must open the date
        // picker.
        AppDriver.until("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }

    /** A save the server refuses says so. */
    @Test
    public void refusedSaveSaysSo() {
        final EditProfileActivity edit = (EditProfileActivity) AppDriver.start(editIntent());
        // With the session's token expired on the server, the save is refused and must end in the
        // server-error toast.
        server.expireSession(Steps.session().getToken());
        ((EditText) edit.findViewById(R.id.tv_bio)).setText("Night markets.");
        save(edit);
        Steps.awaitToast(R.string.server_error);
    }

    /** A gallery image whose provider gives no file path leaves the screen working. */
    @Test
    public void galleryImageWithoutPathStillSaves() {
        final EditProfileActivity edit = (EditProfileActivity) AppDriver.start(editIntent());
        // The gallery result arrives with only a content URI, for the request that choice 1
        // opened.
        shadowOf(edit).receiveResult(Steps.photoFrom(edit, R.id.img_profile, 1).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.photos/images/7")));
        ((EditText) edit.findViewById(R.id.tv_bio)).setText("Night markets.");
        save(edit);
        // The bio reaching the server shows the save went through despite the image.
        assertEquals("Night markets.", server.user("alice@example.com").get("bio").getAsString());
    }

    /** The screen recreated while the camera is in front still takes the camera's picture. */
    @Test
    public void cameraPictureAfterTheScreenIsRecreated() throws IOException {
        final ActivityController<EditProfileActivity> controller =
                Robolectric.buildActivity(EditProfileActivity.class, editIntent()).setup();
        // The camera request is opened on the first activity instance, before the recreation.
        final IntentForResult camera = Steps.photoFrom(controller.get(), R.id.img_profile, 0);
        controller.recreate();
        // After recreate, controller.get() is the new instance, and the camera's answer is
        // delivered to it, not to the one that asked.
        Steps.takePicture(controller.get(), camera);
        save(controller.get());
        assertTrue(server.user("alice@example.com").get("picture").getAsString().endsWith(".jpg"));
    }

    /** The camera left without a picture: the save sends none. */
    @Test
    public void cameraLeftWithoutPictureSendsNone() {
        final EditProfileActivity edit = (EditProfileActivity) AppDriver.start(editIntent());
        final IntentForResult camera = Steps.photoFrom(edit, R.id.img_profile, 0);
        // The camera result comes back cancelled with no data.
        shadowOf(edit).callOnActivityResult(camera.requestCode, Activity.RESULT_CANCELED, null);
        save(edit);
        // After the cancelled camera result, the saved user must have no picture key.
        assertFalse(server.user("alice@example.com").has("picture"));
    }

    /** My page's Edit profile tapped: the intent it starts. */
    private static Intent editIntent() {
        final MainActivity main = Steps.mainScreen("alice@example.com", "alice-pass1");
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(3).select();
        final RecyclerView page = main.findViewById(R.id.list_my_page);
        AppDriver.until("Edit profile", () -> page.findViewById(R.id.btn_edit_profile) != null);
        page.findViewById(R.id.btn_edit_profile).performClick();
        // The intent is taken from Main instead of being launched there, which lets each test
        // decide how the edit screen is built.
        return Steps.started(main);
    }

    private static Drawable.ConstantState look(EditProfileActivity edit, int drawable) {
        return edit.getResources().getDrawable(drawable).getConstantState();
    }

    private static String text(View field) {
        return ((EditText) field).getText().toString();
    }

    /** Taps Save and waits for the save's progress to show and go. */
    private static void save(EditProfileActivity edit) {
        final View loading = edit.findViewById(R.id.layout_loading);
        edit.findViewById(R.id.btn_save).performClick();
        // Waiting for VISIBLE first matters: if the layout starts hidden, a wait for GONE alone
        // would return before the save had begun.
        AppDriver.until("the save to start", () -> loading.getVisibility() == View.VISIBLE);
        AppDriver.until("the save to end", () -> loading.getVisibility() == View.GONE);
    }
}
