/*
 * Injects its presenter, attaches itself and starts the auto-login. The presenter later calls one
 * of the two navigation methods, each of which starts the next activity and finishes this one with
 * a fade.
 */
package me.velritix.android.view.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.view.login.LoginActivity;
import me.velritix.android.view.main.MainActivity;

/**
 * Launcher screen. It shows the logo while SplashPresenter tries the stored session, then opens
 * the main or the login screen and closes itself.
 */
public class SplashActivity extends AppCompatActivity implements SplashView {

    @Inject
    protected SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injection comes before super.onCreate, the order dagger.android expects, so
        // presenter is set before it is used below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        presenter.attachView(this);
        presenter.autoLogin();
    }

    @Override
    protected void onDestroy() {
        // Detaching disposes the presenter's pending splash timer and login, so they can't open a
        // screen after this activity is gone.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.finish();
    }

    // SplashView interface
    @Override
    public void showMainActivity() {
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    public void showLoginActivity() {
        Intent it = new Intent(this, LoginActivity.class);
        startActivity(it);
        finish();
    }
}
