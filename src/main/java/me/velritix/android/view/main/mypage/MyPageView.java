/*
 * View contract for the my-page screen; it adds nothing to MvpView.
 */
package me.velritix.android.view.main.mypage;

import me.velritix.android.common.mvp.MvpView;

public interface MyPageView extends MvpView {

}
