/*
 * Fills a MyPageFragment's presenter and adapter fields from two providers. injectMembers sets
 * both fields at once, while each static helper sets one field. Every call asks the provider again
 * through get().
 */
package me.velritix.android.view.main.mypage;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.velritix.android.view.main.mypage.widget.MyPageAdapter;

public final class MyPageFragment_MembersInjector implements MembersInjector<MyPageFragment> {
  private final Provider<MyPagePresenter> presenterProvider;
  private final Provider<MyPageAdapter> adapterProvider;

  public MyPageFragment_MembersInjector(
      Provider<MyPagePresenter> presenterProvider, Provider<MyPageAdapter> adapterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // at its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MyPageFragment> create(
      Provider<MyPagePresenter> presenterProvider, Provider<MyPageAdapter> adapterProvider) {
    return new MyPageFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MyPageFragment instance) {
    // A null fragment is rejected with a message before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }

  /**
   * The static helpers skip the null check, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectPresenter(
      MyPageFragment instance, Provider<MyPagePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(MyPageFragment instance, Provider<MyPageAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }
}
