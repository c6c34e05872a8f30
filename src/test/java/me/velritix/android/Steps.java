package me.velritix.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.realm.Realm;

import java.util.List;

import me.velritix.android.model.Session;
import me.velritix.android.view.login.LoginActivity;
import me.velritix.android.view.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Small steps the tests share. */
final class Steps {

    private Steps() {
    }

    /** Starts the app and follows the splash to the Login screen. */
    static LoginActivity loginScreen() {
        return AppDriver.next(AppDriver.launch(), LoginActivity.class);
    }

    /** Logs in through the Login screen and waits until it has opened Main. */
    static void logIn(LoginActivity login, String email, String password) {
        submit(login, email, password);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    /** Splash -> Login -> typed email and password -> Main, built and shown. */
    static MainActivity mainScreen(String email, String password) {
        final LoginActivity login = loginScreen();
        submit(login, email, password);
        return AppDriver.next(login, MainActivity.class);
    }

    private static void submit(LoginActivity login, String email, String password) {
        type(login, R.id.edit_email, email);
        type(login, R.id.edit_password, password);
        tap(login, R.id.btn_login);
    }

    /** Waits until the list shows exactly these texts, in order. */
    static void untilShows(RecyclerView list, List<String> texts) {
        AppDriver.until("the list to show " + texts, () -> AppDriver.visibleTexts(list).equals(texts));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits until the view is enabled, then clicks it. */
    static void tap(Activity activity, int id) {
        final View view = activity.findViewById(id);
        AppDriver.until("view to be enabled", view::isEnabled);
        view.performClick();
    }

    /** Lets the looper, its clock and the workers run for ms (throttled UI updates land). */
    static void settle(long ms) {
        final long end = System.currentTimeMillis() + ms;
        AppDriver.until("time to pass", () -> System.currentTimeMillis() > end);
    }

    static void awaitToast(int resId) {
        final String text = RuntimeEnvironment.getApplication().getString(resId);
        AppDriver.until("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next started activity (the app's, in order), waited for, without building it. */
    static Intent started(Activity activity) {
        final Intent[] next = new Intent[1];
        AppDriver.until("a screen to start", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The stored session row 0. */
    static Session session() {
        return Realm.getDefaultInstance().where(Session.class).equalTo("id", 0L).findFirst();
    }
}
