package me.velritix.android.view.main;

import me.velritix.android.common.mvp.MvpView;

public interface MainView extends MvpView {

	/**
	 * Offers the report types for the video vid; the chosen one goes back to
	 * MainPresenter.report.
	 */
	void showReportDialog(long vid);

	void showReportSuccess();

	void showReportFailure();
}
