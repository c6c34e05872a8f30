package me.velritix.android;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import me.velritix.android.view.login.LoginActivity;
import me.velritix.android.view.main.MainActivity;

/** Log-in from the app's start, shared by the friends, user search and my page tests. */
final class SocialLogin {

    private SocialLogin() {
    }

    /** Splash -> Login -> typed email and password -> Main. */
    static MainActivity logIn(String email, String password) {
        final Activity splash = AppDriver.launch();
        final LoginActivity login = AppDriver.next(splash, LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_email)).setText(email);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        final Button button = login.findViewById(R.id.btn_login);
        AppDriver.until("the login button to enable", button::isEnabled);
        button.performClick();
        return AppDriver.next(login, MainActivity.class);
    }

    /** Waits until the list shows exactly these texts, in order. */
    static void untilShows(RecyclerView list, List<String> texts) {
        AppDriver.until("the list to show " + texts, () -> AppDriver.visibleTexts(list).equals(texts));
    }
}
