/*
 * Callbacks the profile presenter uses to fill the edit screen, toggle progress and show errors.
 */
package me.velritix.android.view.profile;

import android.support.annotation.StringRes;

import me.velritix.android.common.mvp.MvpView;
import me.velritix.android.model.CurrentUserInfo;

public interface EditProfileView extends MvpView {
    void showUserData(CurrentUserInfo userInfo);

    void showProgress();

    void hideProgress();

    void showError(@StringRes int message);
}
