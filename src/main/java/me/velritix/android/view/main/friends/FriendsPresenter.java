package me.velritix.android.view.main.friends;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;

import javax.inject.Inject;

import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.model.FriendRequestInfo;
import me.velritix.android.service.UserService;

public class FriendsPresenter extends BasePresenter<FriendsView> {

    @NonNull
    private UserService userService;

    private CompositeDisposable disposables;

    private RealmResults<FriendInfo> friends;
    private RealmResults<FriendRequestInfo> sentRequest;
    private RealmResults<FriendRequestInfo> receivedRequest;

    @Inject
    public FriendsPresenter(@NonNull UserService userService) {
        this.userService = userService;
    }

    @Override
    public void attachView(FriendsView mvpView) {
        super.attachView(mvpView);

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables = new CompositeDisposable();

        bindLocalDatabase();
        load();
    }

    @Override
    public void detachView() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.detachView();
    }

    public void load() {
        getMvpView().startLoading();
        disposables.add(userService.updateFriends()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    getMvpView().stopLoading();
                }, err -> {
                    Logger.e("Updating friend was failed : " + err.getMessage());
                    getMvpView().stopLoading();
                }));
    }

    private void bindLocalDatabase() {
        friends = userService.getFriends();
        sentRequest = userService.getSentRequest();
        receivedRequest = userService.getReceivedRequest();
        getMvpView().setData(friends, receivedRequest);
    }

    public void acceptFriendRequest(long fid, long qid) {
        getMvpView().startLoading();
        disposables.add(userService.replyFriendRequest(true, fid, qid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    getMvpView().stopLoading();
                }, err -> {
                    Logger.e(err.getMessage());
                    getMvpView().stopLoading();
                }));
    }

    public void refuseFriendRequest(long fid, long qid) {
        getMvpView().startLoading();
        disposables.add(userService.replyFriendRequest(false, fid, qid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    getMvpView().stopLoading();
                }, err -> {
                    Logger.e(err.getMessage());
                    getMvpView().stopLoading();
                }));
    }

    public void unfriend(long fid) {
        getMvpView().startLoading();
        disposables.add(userService.unfriend(fid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    getMvpView().stopLoading();
                }, err -> {
                    Logger.e(err.getMessage());
                    getMvpView().stopLoading();
                }));
    }

}
