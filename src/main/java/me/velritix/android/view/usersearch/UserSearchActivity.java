/*
 * Wires the user search screen: onCreate injects the presenter, binds views, sets up the toolbar
 * and the list adapter, and hooks the search field to the presenter before attaching itself as the
 * view. Results and friend-request outcomes come back through the UserSearchView methods, and row
 * buttons reach the presenter through the adapter callback; onDestroy detaches the presenter.
 */
package me.velritix.android.view.usersearch;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.model.UserInfo;
import me.velritix.android.view.usersearch.widget.UserSearchAdapter;

/**
 * Finds users by the word typed in the search field (sent with the keyboard's search action) and
 * sends friend requests from the result rows.
 */
public class UserSearchActivity extends AppCompatActivity implements UserSearchView,
        UserSearchAdapter.Callback {

    @BindView(R.id.us_toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.edit_search)
    protected EditText editSearch;

    @BindView(R.id.list_users)
    protected RecyclerView listUsers;

    @Inject
    protected UserSearchPresenter presenter;

    private UserSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate, the order dagger-android expects for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_search);
        // Must follow setContentView, since binding looks up the views in the window's layout.
        ButterKnife.bind(this);

        initToolbar();

        adapter = new UserSearchAdapter(this);
        listUsers.setLayoutManager(new LinearLayoutManager(this));
        listUsers.setAdapter(adapter);

        // The listener ignores actionId and event, so any editor action on this field starts a
        // search with the current text; returning true consumes it.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            presenter.search(v.getText().toString());
            return true;
        });

        presenter.attachView(this);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can be null, so the title and up arrow are set only when an action
        // bar exists.
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_user_search_activity);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The up arrow closes the screen rather than navigating to a parent activity.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    // UserSearchView interface
    @Override
    public void showUsers(ArrayList<UserInfo> users) {
        adapter.setUsers(users);
    }

    @Override
    public void showFriendRequestSent() {
        Toast.makeText(this, R.string.user_search_request_sent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFriendRequestFailed() {
        Toast.makeText(this, R.string.user_search_request_failed, Toast.LENGTH_SHORT).show();
    }

    // UserSearchAdapter.Callback interface
    @Override
    public void addFriend(long uid) {
        presenter.sendFriendRequest(uid);
    }
}
