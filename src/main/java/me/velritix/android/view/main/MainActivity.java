/*
 * Hosts the main screen. onCreate injects the activity, binds its views, attaches the presenter
 * and builds the four-tab pager, and onDestroy detaches the presenter. The presenter calls back
 * through MainView to show the report dialog and its outcome toast. A row picked in the dialog
 * goes back to the presenter's report() with its video id and the matching REPORT_TYPES entry.
 */
package me.velritix.android.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.view.main.friends.FriendsFragment;
import me.velritix.android.view.main.mypage.MyPageFragment;
import me.velritix.android.view.main.notification.NotificationFragment;
import me.velritix.android.view.main.timeline.TimelineFragment;
import me.velritix.android.view.usersearch.UserSearchActivity;

/**
 * Main screen: a toolbar with the user search action and four tabs. It supplies the fragment
 * injector of its own subcomponent, so the tabs share its "main.eventbus".
 */
public class MainActivity extends AppCompatActivity implements MainView, HasSupportFragmentInjector {

    /**
     * Tab titles, in the order MainPagerAdapter creates the tabs.
     */
    private static final int[] TAB_TITLES = {
            R.string.tab_timeline,
            R.string.tab_friends,
            R.string.tab_notification,
            R.string.tab_my_page
    };

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.main_toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.main_tabs)
    protected TabLayout tabs;

    @BindView(R.id.main_pager)
    protected ViewPager pager;

    /**
     * Returned by supportFragmentInjector(), which the tab fragments use to inject themselves.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector;

    @Inject
    protected MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come before super.onCreate, because restoring fragments there can make
        // them ask for the fragment injector, which must already be set.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The views exist only after setContentView, so binding has to follow it.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // Attaching before the tabs are built means the presenter is already listening on the
        // event bus when the tab fragments start.
        presenter.attachView(this);

        initTabs();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy ends the presenter's bus subscription while this view
        // is still valid.
        presenter.detachView();
        super.onDestroy();
    }

    private void initTabs() {
        // The support fragment manager keeps and reuses tab fragments, so getItem runs only for
        // pages it does not yet hold.
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // Keeps every tab's view alive, so a tab's presenter stays attached while another is shown.
        pager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        // The tab labels come from the adapter's getPageTitle, so they follow TAB_TITLES.
        tabs.setupWithViewPager(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search action is handled here; any other item goes to the superclass.
        if (item.getItemId() == R.id.action_user_search) {
            startActivity(new Intent(this, UserSearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Returns the instance injected in onCreate, which the fragments of this activity use
        // through AndroidSupportInjection.
        return dispatchingFragmentInjector;
    }

    // MainView interface
    @Override
    public void showReportDialog(long vid) {
        // which is the position of the tapped row. For example, row 1 sends REPORT_TYPES[1],
        // Report.SEXUAL, along with the vid captured from this call.
        new AlertDialog.Builder(this)
                .setTitle(R.string.report_dialog_title)
                // The labels follow the order of MainPresenter.REPORT_TYPES.
                .setItems(R.array.report_types,
                        (dialog, which) -> presenter.report(vid, MainPresenter.REPORT_TYPES[which]))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showReportSuccess() {
        // Called from the presenter's success callback, which runs on the main thread.
        Toast.makeText(this, R.string.report_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReportFailure() {
        Toast.makeText(this, R.string.report_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inner class, so it can read TAB_TITLES and call getString on the activity.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The positions must match TAB_TITLES: 0 timeline, 1 friends, 2 notification, 3 my
            // page.
            switch (position) {
                case 0:
                    return new TimelineFragment();
                case 1:
                    return new FriendsFragment();
                case 2:
                    return new NotificationFragment();
                // Position 3, and any other position not listed above, gives MyPageFragment.
                default:
                    return new MyPageFragment();
            }
        }

        @Override
        public int getCount() {
            // Four pages, so the valid positions are 0 to 3.
            return TAB_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Looks up the title by position, so a position outside 0 to 3 would throw
            // ArrayIndexOutOfBoundsException.
            return getString(TAB_TITLES[position]);
        }
    }
}
