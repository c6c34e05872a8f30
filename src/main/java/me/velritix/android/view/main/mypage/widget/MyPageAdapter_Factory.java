/*
 * Builds MyPageAdapter instances for dependency injection. Each get call asks the user and session
 * providers for a service, passes both to the adapter's constructor in that order, then runs the
 * members injector on the new adapter and returns it. The three providers are fixed at
 * construction and shared by every later call.
 */
package me.velritix.android.view.main.mypage.widget;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.velritix.android.service.SessionService;
import me.velritix.android.service.UserService;

public final class MyPageAdapter_Factory implements Factory<MyPageAdapter> {
  private final MembersInjector<MyPageAdapter> myPageAdapterMembersInjector;
  private final Provider<UserService> userServiceProvider;
  private final Provider<SessionService> sessionServiceProvider;

  public MyPageAdapter_Factory(
      MembersInjector<MyPageAdapter> myPageAdapterMembersInjector,
      Provider<UserService> userServiceProvider,
      Provider<SessionService> sessionServiceProvider) {  
    assert myPageAdapterMembersInjector != null;
    this.myPageAdapterMembersInjector = myPageAdapterMembersInjector;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public MyPageAdapter get() {  
    // The providers are asked again on every call, so whether two adapters share one service
    // instance depends on each provider's scope, not on this class.
    return MembersInjectors.injectMembers(myPageAdapterMembersInjector, new MyPageAdapter(userServiceProvider.get(), sessionServiceProvider.get()));
  }

  public static Factory<MyPageAdapter> create(
      MembersInjector<MyPageAdapter> myPageAdapterMembersInjector,
      Provider<UserService> userServiceProvider,
      Provider<SessionService> sessionServiceProvider) {  
    return new MyPageAdapter_Factory(myPageAdapterMembersInjector, userServiceProvider, sessionServiceProvider);
  }
}
