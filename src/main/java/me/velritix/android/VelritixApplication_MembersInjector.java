/*
 * Fills VelritixApplication's dispatchingActivityInjector field from a Provider. create wraps the
 * provider, and injectMembers writes the field after rejecting a null target; the static
 * injectDispatchingActivityInjector writes it for a given instance without that check. Both call
 * get at injection time, so the provider decides whether the injector is shared.
 */
package me.velritix.android;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VelritixApplication_MembersInjector implements MembersInjector<VelritixApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>>
      dispatchingActivityInjectorProvider;

  public VelritixApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails later when get is called.
    assert dispatchingActivityInjectorProvider != null;
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
  }

  public static MembersInjector<VelritixApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider) {
    return new VelritixApplication_MembersInjector(dispatchingActivityInjectorProvider);
  }

  @Override
  public void injectMembers(VelritixApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dispatchingActivityInjector = dispatchingActivityInjectorProvider.get();
  }

  public static void injectDispatchingActivityInjector(
      VelritixApplication instance,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider) {
    instance.dispatchingActivityInjector = dispatchingActivityInjectorProvider.get();
  }
}
