package me.velritix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import io.realm.Realm;

import java.util.function.Consumer;

import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.Session;
import me.velritix.android.view.login.LoginActivity;
import me.velritix.android.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the default session row and the log-in again from the stored session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestVelritixApplication.server().reset();
    }

    @Test
    public void firstStartShowsLoginAndAStoredSessionOpensMain() {
        final Activity splash = AppDriver.launch();
        final Session row = Steps.session();
        assertNotNull("default session row", row);
        assertFalse(row.isAuthenticated());
        Steps.logIn(AppDriver.next(splash, LoginActivity.class), "alice@example.com", "alice-pass1");

        // Logged in 10 minutes ago: a new start renews the session through PUT /sessions
        final long now = now();
        rewrite(s -> s.setLatestLoginDate(now - 600));
        AppDriver.next(AppDriver.launch(), MainActivity.class);
        assertTrue(Steps.session().isAuthenticated());
        assertTrue("renewed", Steps.session().getLatestLoginDate() >= now);
    }

    @Test
    public void autoLoginRenewsOnlyWhenDueAndAServerExpiredSessionGoesToLogin() {
        Steps.logIn(Steps.loginScreen(), "alice@example.com", "alice-pass1");
        final long now = now();

        // Under 24 h left: renewed to the server's new expiry
        rewrite(s -> s.setExpirationDate(now + 3600));
        assertEquals(MainActivity.class.getName(), nextScreen());
        final long expiry = Steps.session().getExpirationDate();
        assertTrue(expiry > now + 86400);

        // Just logged in with days left: no request, so a token the server expired still passes
        TestVelritixApplication.server().expireSession(Steps.session().getToken());
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertEquals(expiry, Steps.session().getExpirationDate());

        // Login over 5 min old: the renewal meets the expired token
        rewrite(s -> s.setLatestLoginDate(now - 600));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertFalse(Steps.session().isAuthenticated());
        assertEquals("", Steps.session().getToken());
        assertNull(Realm.getDefaultInstance().where(CurrentUserInfo.class).findFirst());
    }

    private static String nextScreen() {
        return Steps.started(AppDriver.launch()).getComponent().getClassName();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Changes the stored session as time passing would. */
    private static void rewrite(Consumer<Session> change) {
        final Session session = Steps.session().clone();
        change.accept(session);
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(session);
        realm.commitTransaction();
    }
}
