/*
 * Makes the MyPageFragment bound in the subcomponent available by returning its argument
 * unchanged.
 */
package me.velritix.android.inject.module.main.mypage;

import dagger.Module;
import dagger.Provides;

import me.velritix.android.view.main.mypage.MyPageFragment;

@Module
public class MyPageFragmentModule {

    @Provides
    MyPageFragment provideMyPageFragment(MyPageFragment fragment) {
        return fragment;
    }

}
