/*
 * Runs user searches and friend requests for the search screen: each call subscribes to a
 * UserService stream on the io scheduler, delivers the result on the main thread to the attached
 * view, and keeps the subscription in a container that is replaced on attach and disposed on
 * detach.
 */
package me.velritix.android.view.usersearch;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.service.UserService;

/**
 * Searches users by a word and sends friend requests to them.
 */
public class UserSearchPresenter extends BasePresenter<UserSearchView> {

    @NonNull
    private UserService userService;

    /**
     * null until attachView runs, so search and sendFriendRequest require an attached view first.
     */
    private CompositeDisposable disposables;

    @Inject
    public UserSearchPresenter(@NonNull UserService userService) {
        this.userService = userService;
    }

    @Override
    public void attachView(UserSearchView mvpView) {
        super.attachView(mvpView);

        // A re-attach disposes the old container, cancelling its pending requests, before making a
        // fresh one; a disposed CompositeDisposable would dispose anything added to it later.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.detachView();
    }

    public void search(String word) {
        // A failed search is only logged; the list keeps its previous rows.
        disposables.add(userService.search(word)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(users -> getMvpView().showUsers(users),
                        err -> Logger.e("Searching users was failed : " + err.getMessage())));
    }

    public void sendFriendRequest(long uid) {
        disposables.add(userService.sendFriendRequest(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> getMvpView().showFriendRequestSent(),
                        err -> {
                            Logger.e("Sending friend request was failed : " + err.getMessage());
                            getMvpView().showFriendRequestFailed();
                        }));
    }
}
