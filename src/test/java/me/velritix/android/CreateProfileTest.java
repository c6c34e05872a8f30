/*
 * Drives the create-profile screen that SignupTest.createProfileScreen opens for a new email, then
 * checks what the stub server and the session hold afterwards. The shared helpers follow the order
 * a person would: type both names, pick a birthday through the date picker dialog, choose a gender
 * and tap Next, after which a good profile must open MainActivity. The server is reset before each
 * test, because every test signs up the same email and the refusal test asserts that no user
 * exists for it. The picture tests reuse signUp, so reaching Main is their pass condition.
 */
package me.velritix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Calendar;

import me.velritix.android.view.createProfile.CreateProfileActivity;
import me.velritix.android.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The profile that finishes a sign-up. */
@RunWith(RobolectricTestRunner.class)
public class CreateProfileTest {

    private static final String EMAIL = "new.user@example.com";

    @Before
    public void setUp() throws Exception {
        // Without the reset, a user made by an earlier test under EMAIL would remain, and the null
        // check at the end of the refusal test would fail.
        TestVelritixApplication.server().reset();
    }

    @Test
    public void aCompleteProfileSignsUpLogsInAndOpensMain() {
        // The password given here is the one the server must end up holding, as checked below.
        final CreateProfileActivity profile = SignupTest.createProfileScreen(EMAIL, "new-pass1");
        names(profile);
        pickBirthday(profile, yearsBack(20));
        Steps.tap(profile, R.id.cp_button_female);
        Steps.tap(profile, R.id.cp_button_next);

        // next waits until the profile screen starts an activity and fails if it is anything but
        // MainActivity, so the server is only read after the sign-up has gone through.
        AppDriver.next(profile, MainActivity.class);
        final JsonObject user = TestVelritixApplication.server().user(EMAIL);
        assertEquals("new-pass1", user.get("password").getAsString());
        assertEquals("Nora", user.get("firstName").getAsString());
        // The female button was tapped above, and the server stores it as gender 1.
        assertEquals(1, user.get("gender").getAsInt());
        assertTrue(Steps.session().isAuthenticated());
        // The logged-in session must belong to the user the server just created, not only be
        // authenticated.
        assertEquals(user.get("id").getAsLong(), Steps.session().getUserId());
    }

    @Test
    public void noGenderOrAnUnder13BirthdayStays() {
        final CreateProfileActivity profile = SignupTest.createProfileScreen(EMAIL, "new-pass1");
        names(profile);
        pickBirthday(profile, yearsBack(20));
        // No gender was chosen, so Next is refused with the incomplete-profile toast before the
        // age is checked.
        Steps.tap(profile, R.id.cp_button_next);
        Steps.awaitToast(R.string.incomplete_profile_error);

        // One day short of 13 years
        final Calendar young = yearsBack(13);
        // Adding the day moves the birthday later, making the user younger than 13. With a gender
        // now chosen, the birthday is the only reason left for the refusal.
        young.add(Calendar.DAY_OF_MONTH, 1);
        pickBirthday(profile, young);
        Steps.tap(profile, R.id.cp_button_male);
        Steps.tap(profile, R.id.cp_button_next);
        Steps.awaitToast(R.string.birthday_error);

        // Both refusals stayed on the screen: no activity was started, the screen is not
        // finishing, and the server never got the user.
        assertNull(Shadows.shadowOf(profile).getNextStartedActivity());
        assertFalse(profile.isFinishing());
        assertNull(TestVelritixApplication.server().user(EMAIL));
    }

    /** A picture from the camera goes with the profile. */
    @Test
    public void cameraPictureIsSentWithTheProfile() throws IOException {
        final CreateProfileActivity profile = SignupTest.createProfileScreen(EMAIL, "new-pass1");
        // photoFrom opens the picker choice at index 0 and returns its request, which takePicture
        // then answers with a picture.
        Steps.takePicture(profile, Steps.photoFrom(profile, R.id.cp_image, 0));
        signUp(profile);
        assertTrue(TestVelritixApplication.server().user(EMAIL).get("picture").getAsString().endsWith(".jpg"));
    }

    /** A gallery image whose provider gives no file path still lets the sign-up finish. */
    @Test
    public void galleryImageWithoutPathStillSignsUp() {
        final CreateProfileActivity profile = SignupTest.createProfileScreen(EMAIL, "new-pass1");
        // The result is delivered for the request that choice 1 opened, carrying only a content
        // URI. The sign-up reaching Main is the whole check.
        Shadows.shadowOf(profile).receiveResult(Steps.photoFrom(profile, R.id.cp_image, 1).intent,
                Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.photos/images/7")));
        signUp(profile);
    }

    private static void signUp(CreateProfileActivity profile) {
        names(profile);
        pickBirthday(profile, yearsBack(20));
        Steps.tap(profile, R.id.cp_button_female);
        Steps.tap(profile, R.id.cp_button_next);
        AppDriver.next(profile, MainActivity.class);
    }

    private static void names(CreateProfileActivity profile) {
        Steps.type(profile, R.id.cp_edittext_fname, "Nora");
        Steps.type(profile, R.id.cp_edittext_lname, "Lind");
    }

    /**
     * Calendar.add with YEAR keeps the month and day. On 29 February, where the target year has no
     * such day, it moves the day to the 28th.
     */
    private static Calendar yearsBack(int years) {
        final Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -years);
        return day;
    }

    /** Picks the day in the date picker that the birthday field opens. */
    private static void pickBirthday(CreateProfileActivity profile, Calendar day) {
        // Remembering the current latest dialog lets the wait tell a newly opened picker from one
        // that an earlier pickBirthday call left as the latest.
        final Dialog before = ShadowDialog.getLatestDialog();
        Steps.tap(profile, R.id.cp_edittext_birthday);
        AppDriver.until("the date picker", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        final DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and the month argument of updateDate both count from zero, so the value
        // is passed unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close makes sure its date listener has run before the caller
        // taps anything else.
        AppDriver.until("the picked birthday", () -> !picker.isShowing());
    }
}
