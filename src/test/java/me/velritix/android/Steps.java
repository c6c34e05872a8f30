package me.velritix.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import me.velritix.android.model.Session;
import me.velritix.android.view.login.LoginActivity;
import me.velritix.android.view.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

    /**
     * With a camera app installed and storage readable, taps the photo and picks the dialog's
     * item (0 Camera, 1 Gallery); answers what the screen started for a result.
     */
    static IntentForResult photoFrom(Activity activity, int photo, int item) {
        final ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // As Android does for an app that targets API 24 or later: a file: URI given to another app fails.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        // Each test has its own files folder; FileProvider keeps the first one it was asked about.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        final Dialog before = ShadowDialog.getLatestDialog();
        tap(activity, photo);
        AppDriver.until("the photo dialog", () -> ShadowDialog.getLatestDialog() != before);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        final String action = item == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK;
        AppDriver.until("the photo app", () -> shadowOf(activity).peekNextStartedActivityForResult() != null
                && action.equals(shadowOf(activity).peekNextStartedActivityForResult().intent.getAction()));
        shadowOf(activity).getNextStartedActivity(); // the same start, listed apart
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The camera app writes a picture where the screen asked (the app's Pictures) and answers OK. */
    static void takePicture(Activity activity, IntentForResult camera) throws IOException {
        final Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(activity).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
    }

    /** The stored session row 0. */
    static Session session() {
        return Realm.getDefaultInstance().where(Session.class).equalTo("id", 0L).findFirst();
    }
}
