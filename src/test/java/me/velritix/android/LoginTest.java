/*
 * Logs in from the Login screen against the stub server, which is reset before each test. The
 * first test follows the button's enabled state, opens Main and checks the stored session and the
 * user saved in Realm. The second sends three bad pairs, each expecting its own toast and leaving
 * the screen in place. The last one calls Response.error directly with HTTP 502 bodies that are
 * not the server's envelope.
 */
package me.velritix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import io.realm.Realm;

import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.Session;
import me.velritix.android.service.net.res.Response;
import me.velritix.android.view.login.LoginActivity;
import me.velritix.android.view.main.MainActivity;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import retrofit2.HttpException;

/** Log in from the Login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestVelritixApplication.server().reset();
    }

    @Test
    public void rightCredentialsOpenMainWithSessionAndUserStored() {
        final LoginActivity login = Steps.loginScreen();
        final Button button = login.findViewById(R.id.btn_login);
        // The button must start disabled before anything is typed.
        AppDriver.until("login disabled", () -> !button.isEnabled());
        Steps.type(login, R.id.edit_email, "alice@example.com");
        // Settling gives the screen time to react to the typed email, so the assertion sees the
        // evaluated state and not a pending one.
        Steps.settle(300);
        assertFalse("enabled with one field", button.isEnabled());
        Steps.type(login, R.id.edit_password, "alice-pass1");
        Steps.tap(login, R.id.btn_login);

        // next fails if the activity the login starts is not MainActivity.
        AppDriver.next(login, MainActivity.class);
        final Session session = Steps.session();
        assertTrue(session.isAuthenticated());
        // alice is user 1 on the stub server, the same id the Realm lookup below uses.
        assertEquals(1, session.getUserId());
        assertFalse(session.getToken().isEmpty());
        final CurrentUserInfo user = Realm.getDefaultInstance().where(CurrentUserInfo.class)
                .equalTo("id", 1L).findFirst();
        assertEquals("alice@example.com", user.getEmail());
    }

    /** Each refusal is told by its own toast: a request would have answered invalid login. */
    @Test
    public void badInputIsRefusedLocallyAndAWrongPasswordIsInvalidLogin() {
        final LoginActivity login = Steps.loginScreen();
        // Each attempt changes one field of the good pair, so each toast can be tied to the one
        // value that is wrong.
        attempt(login, "alice@example", "alice-pass1", R.string.invalid_email_error);
        attempt(login, "alice@example.com", "alice-p", R.string.invalid_password_error);
        // The service's ServerError 404 is what this toast is shown for
        attempt(login, "alice@example.com", "alice-pass2", R.string.invalid_login_info_error);

        // None of the three attempts may have opened another screen, finished Login or left an
        // authenticated session.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(Steps.session().isAuthenticated());
    }

    /**
     * A gateway's page that is not the server's envelope, or a body without its header, is passed
     * on as the HTTP error itself.
     */
    @Test
    public void errorBodyOutsideTheEnvelopePassesTheHttpErrorOn() {
        // One body is an HTML page and the other is JSON without the envelope's header.
        for (String body : new String[] {"<html><body>Bad Gateway</body></html>", "{\"debug\":\"down\"}"}) {
            final HttpException http = new HttpException(retrofit2.Response.error(502,
                    ResponseBody.create(MediaType.parse("text/html"), body)));
            // The returned stream must fail with the very same HttpException instance, not a
            // wrapped or translated error.
            Response.<Session>error(http).test().assertError(http);
        }
    }

    /**
     * Fills both fields, taps Login and waits for the given toast, which fails the test if a
     * different outcome comes first.
     */
    private static void attempt(LoginActivity login, String email, String password, int toast) {
        Steps.type(login, R.id.edit_email, email);
        Steps.type(login, R.id.edit_password, password);
        Steps.tap(login, R.id.btn_login);
        Steps.awaitToast(toast);
    }
}
