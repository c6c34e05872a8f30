/*
 * Builds the my-page screen. Dependencies are injected on attach. When the view is created, the
 * list is bound and given the injected adapter, and the presenter is attached for as long as the
 * view lives. onDestroyView undoes these steps in reverse, so the presenter and the adapter are
 * released before the bound views are cleared.
 */
package me.velritix.android.view.main.mypage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.view.main.mypage.widget.MyPageAdapter;

/**
 * My page tab: the signed-in user's profile, shown by MyPageAdapter.
 */
public class MyPageFragment extends Fragment implements MyPageView {

    @BindView(R.id.list_my_page)
    RecyclerView listMyPage;

    @Inject
    MyPagePresenter presenter;

    @Inject
    MyPageAdapter adapter;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so presenter and adapter are already set when any
        // later lifecycle step uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_page, container, false);
        // listMyPage stays null until this bind, so the bind has to come before the list is set up
        // below.
        unbinder = ButterKnife.bind(this, view);

        listMyPage.setLayoutManager(new LinearLayoutManager(getContext()));
        listMyPage.setAdapter(adapter);

        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        // Detaching the adapter stops its watch of the user.
        listMyPage.setAdapter(null);
        // Unbinding comes last because the setAdapter call above still needs listMyPage.
        unbinder.unbind();
        super.onDestroyView();
    }
}
