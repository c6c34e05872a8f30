/*
 * Adds nothing to BasePresenter: both overrides only pass through, and the empty @Inject
 * constructor lets the presenter be injected.
 */
package me.velritix.android.view.main.notification;

import javax.inject.Inject;

import me.velritix.android.common.mvp.BasePresenter;

public class NotificationPresenter extends BasePresenter<NotificationView> {

	@Inject public NotificationPresenter() {
	}

	@Override public void attachView(NotificationView mvpView) {
		super.attachView(mvpView);
	}

	@Override public void detachView() {
		super.detachView();
	}
}
