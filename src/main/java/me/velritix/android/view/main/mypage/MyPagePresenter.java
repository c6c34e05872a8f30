/*
 * Presenter for the my-page screen with no behaviour of its own; attach and detach only delegate
 * to BasePresenter.
 */
package me.velritix.android.view.main.mypage;

import javax.inject.Inject;

import me.velritix.android.common.mvp.BasePresenter;

public class MyPagePresenter extends BasePresenter<MyPageView> {

	@Inject public MyPagePresenter() {
	}

	@Override public void attachView(MyPageView mvpView) {
		super.attachView(mvpView);
	}

	@Override public void detachView() {
		super.detachView();
	}
}
