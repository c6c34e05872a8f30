/*
 * Drives sign-up from Login's sign-up button to SignupActivity, typing an email and password and
 * tapping Next. A free email must open CreateProfileActivity with both values carried as intent
 * extras. An empty password keeps Next disabled. A malformed email, a short password or a taken
 * email each raise their own toast and open no screen. createProfileScreen is package-visible so
 * later steps can start from the Create profile screen.
 */
package me.velritix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Button;

import me.velritix.android.view.createProfile.CreateProfileActivity;
import me.velritix.android.view.signup.SignupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Sign up from Login's sign-up button. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    /**
     * Resets the server before each test, so the taken-email case always meets the same seeded
     * account.
     */
    @Before
    public void setUp() throws Exception {
        TestVelritixApplication.server().reset();
    }

    /** From the start: Login, sign-up, then the email and password carried to Create profile. */
    static CreateProfileActivity createProfileScreen(String email, String password) {
        final SignupActivity signup = signupScreen();
        Steps.type(signup, R.id.su_edittext_email, email);
        Steps.type(signup, R.id.su_edittext_password, password);
        // Steps.tap first waits for Next to be enabled, so both fields must be filled before the
        // click happens.
        Steps.tap(signup, R.id.su_button_next);
        return AppDriver.next(signup, CreateProfileActivity.class);
    }

    private static SignupActivity signupScreen() {
        final android.app.Activity login = Steps.loginScreen();
        Steps.tap(login, R.id.btn_sign_up);
        return AppDriver.next(login, SignupActivity.class);
    }

    @Test
    public void aFreeEmailOpensCreateProfileWithBothValues() {
        final Intent intent = createProfileScreen("new.user@example.com", "new-pass1").getIntent();
        // The extras are read as CharSequence and converted to String before comparing.
        assertEquals("new.user@example.com", intent.getCharSequenceExtra("email").toString());
        assertEquals("new-pass1", intent.getCharSequenceExtra("password").toString());
    }

    @Test
    public void takenEmptyOrMalformedInputStaysOnSignup() {
        final SignupActivity signup = signupScreen();
        final Button next = signup.findViewById(R.id.su_button_next);
        Steps.type(signup, R.id.su_edittext_email, "new.user@example.com");
        // Waits so the screen can update Next's enabled state before it is checked.
        Steps.settle(300);
        assertFalse("Next enabled with an empty password", next.isEnabled());

        // A seeded email would be told as taken had these been sent
        attempt(signup, "alice@", "alice-pass1", R.string.invalid_email_error);
        // The email is valid here, so only the password length can cause this toast.
        attempt(signup, "alice@example.com", "short", R.string.invalid_password_error);
        // Both fields pass the local checks, so the error can only come from the taken email.
        attempt(signup, "alice@example.com", "another-pass", R.string.existing_email_error);

        // None of the three attempts may have started a screen or finished sign-up.
        assertNull(Shadows.shadowOf(signup).getNextStartedActivity());
        assertFalse(signup.isFinishing());
    }

    /**
     * Each attempt retypes both fields, and the three expected toasts differ, so each wait is met
     * only by its own attempt's toast.
     */
    private static void attempt(SignupActivity signup, String email, String password, int toast) {
        Steps.type(signup, R.id.su_edittext_email, email);
        Steps.type(signup, R.id.su_edittext_password, password);
        Steps.tap(signup, R.id.su_button_next);
        Steps.awaitToast(toast);
    }
}
