/*
 * Inflates the notification layout and keeps the injected presenter attached from view creation
 * until view destruction. Injection happens on attach, before super.onAttach.
 */
package me.velritix.android.view.main.notification;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import me.velritix.android.R;

/**
 * Notification tab. The view contract has no methods yet, so it only shows that there are no
 * notifications.
 */
public class NotificationFragment extends Fragment implements NotificationView {

    @Inject
    NotificationPresenter presenter;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        // The presenter is attached each time a view is created and detached in onDestroyView, so
        // a view rebuilt from the back stack is attached again.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView means the presenter no longer holds this view once
        // the view is torn down.
        presenter.detachView();
        super.onDestroyView();
    }
}
