package me.velritix.android.view.splash;

import me.velritix.android.common.mvp.MvpView;

/**
 * View contract driven by SplashPresenter. Both calls leave this screen.
 */
public interface SplashView extends MvpView {
    void showMainActivity();
    void showLoginActivity();
}
