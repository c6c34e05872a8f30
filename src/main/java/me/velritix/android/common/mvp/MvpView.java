package me.velritix.android.common.mvp;

/**
 * MVPのビューの基底インターフェース
 */
public interface MvpView {
}
