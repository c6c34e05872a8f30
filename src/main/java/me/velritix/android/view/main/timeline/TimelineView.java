/*
 * View contract that the timeline presenter drives. It receives the timeline results, start and
 * stop calls for the reload and load-more indicators, and video requests.
 */
package me.velritix.android.view.main.timeline;

import io.realm.RealmResults;

import me.velritix.android.common.mvp.MvpView;
import me.velritix.android.model.TimelineItem;

public interface TimelineView extends MvpView {
	void setTimeline(RealmResults<TimelineItem> timeline);

	void startReloading();

	void stopReloading();

	void startLoading();

	void stopLoading();

	void showVideo(long vid, int vStatus);
}
