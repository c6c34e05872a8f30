/*
 * View contract for the notification screen; it adds nothing to MvpView.
 */
package me.velritix.android.view.main.notification;

import me.velritix.android.common.mvp.MvpView;

public interface NotificationView extends MvpView {

}
