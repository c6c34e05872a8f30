/*
 * Lists the screen operations the create-profile presenter drives: progress on and off, the
 * friend-connection step after login, and error messages.
 */
package me.velritix.android.view.createProfile;

import me.velritix.android.common.mvp.MvpView;

public interface CreateProfileView extends MvpView {
    void showProgress();
    void hideProgress();
    void showConnectFacebookFriends();
    void showServerError();
    void showIncorrectInfoError();
    void showBirthdayError();
    void showIncompleteProfileError();
    void showUnknownError();
}
