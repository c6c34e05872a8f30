/*
 * Keeps the attached view for subclasses; getMvpView() returns null before attachView() and after
 * detachView().
 */
package me.velritix.android.common.mvp;

/**
 * プレゼンターの基底クラス。アタッチ中のビューを保持する
 */
public class BasePresenter<V extends MvpView> implements Presenter<V> {

    private V mvpView;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }
}
