/*
 * Builds the timeline screen and forwards its events to TimelinePresenter: pull-to-refresh goes to
 * reload, and scrolling to the end goes to loadMoreItems. The presenter answers through the view
 * methods. setTimeline creates the adapter, and startLoading and stopLoading use it, so they must
 * not be called before it. Until then the adapter is null, which the scroll listener checks. The
 * injected services and event bus are passed to each new adapter.
 */
package me.velritix.android.view.main.timeline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.subjects.PublishSubject;
import io.realm.RealmResults;

import javax.inject.Inject;
import javax.inject.Named;

import me.velritix.android.R;
import me.velritix.android.common.event.AppEvent;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.service.TimelineService;
import me.velritix.android.service.UserService;
import me.velritix.android.view.video.PlayerActivity;
import me.velritix.android.view.widget.timeline.TimelineAdapter;

/**
 * Timeline tab: the live timeline list with pull-to-refresh and more items at the list's end.
 */
public class TimelineFragment extends Fragment implements TimelineView {

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.list_timeline)
    RecyclerView listTimeline;

    @Inject
    TimelinePresenter presenter;
    @Inject
    TimelineService timelineService;
    @Inject
    UserService userService;
    @Inject
    @Named("main.eventbus")
    PublishSubject<AppEvent> eventBus;

    /**
     * Null until setTimeline runs, and replaced by each call to it.
     */
    private TimelineAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Kept in a field because the scroll listener asks it for the last visible position.
        layoutManager = new LinearLayoutManager(getContext());
        listTimeline.setLayoutManager(layoutManager);
        listTimeline.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // This fires on every downward scroll while the last item is in view, so it can
            // request more than once. For example, with 20 items it fires once position 19 is
            // visible.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The footer is inserted by loadMoreItems, which must not run inside a scroll
                // callback, so it is posted.
                if (dy > 0 && adapter != null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    recyclerView.post(presenter::loadMoreItems);
                }
            }
        });
        // The method reference captures the injected presenter, which is already set by onAttach.
        layoutRefresh.setOnRefreshListener(presenter::reload);

        // The view is attached before initialize, so the presenter has a view when it starts its
        // work.
        presenter.attachView(this);
        presenter.initialize();

        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        // The bound views are cleared only after the presenter is detached, because its view
        // callbacks use layoutRefresh and listTimeline.
        unbinder.unbind();
        super.onDestroyView();
    }

    // TimelineView interface
    @Override
    public void setTimeline(RealmResults<TimelineItem> timeline) {
        // Each call builds a new adapter over the given live results and replaces the old one. It
        // also sets the field that the scroll listener checks.
        adapter = new TimelineAdapter(timeline, timelineService, userService, eventBus);
        listTimeline.setAdapter(adapter);
    }

    @Override
    public void startReloading() {
        layoutRefresh.setRefreshing(true);
    }

    @Override
    public void stopReloading() {
        layoutRefresh.setRefreshing(false);
    }

    @Override
    public void startLoading() {
        // A call before setTimeline throws a NullPointerException, because the adapter is still
        // null.
        adapter.startLoading();
    }

    @Override
    public void stopLoading() {
        adapter.stopLoading();
    }

    @Override
    public void showVideo(long vid, int vStatus) {
        // The player is started for a result under REQ_SHOW_VIDEO_PLAYER, with the video id in the
        // "vid" extra.
        Intent intent = new Intent(getActivity(), PlayerActivity.class);
        intent.putExtra("vid", vid);
        startActivityForResult(intent, PlayerActivity.REQ_SHOW_VIDEO_PLAYER);
    }
}
