/*
 * Presenter contract, generic over the MvpView type it attaches to and detaches from.
 */
package me.velritix.android.common.mvp;

/**
 * MVPのプレゼンターの基底インターフェース
 */
public interface Presenter<V extends MvpView> {

	void attachView(V view);

	void detachView();
}
