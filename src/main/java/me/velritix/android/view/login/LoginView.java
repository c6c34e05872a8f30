/*
 * Lists the screen operations LoginPresenter drives: progress state, one message per error kind,
 * and moving to the main or signup screen.
 */
package me.velritix.android.view.login;

import me.velritix.android.common.mvp.MvpView;

public interface LoginView extends MvpView {
    void showProgress();
    void hideProgress();
    void showInvalidEmail();
    void showInvalidPassword();
    void showInvalidLoginInfo();
    void showServerError();
    void showUnknownError();
    void showMainActivity();
    void showSignupActivity();
}
