package me.velritix.android.view.signup;

import me.velritix.android.common.mvp.MvpView;

/**
 * View contract driven by SignupPresenter. showCreateProfileActivity and showLoginActivity both
 * leave this screen.
 */
public interface SignupView extends MvpView {
    void showProgress();
    void hideProgress();
    void showInvalidEmail();
    void showInvalidPassword();
    void showExistingEmail();
    void showServerError();
    void showUnknownError();
    void showCreateProfileActivity(CharSequence email, CharSequence password);
    void showLoginActivity();
}
