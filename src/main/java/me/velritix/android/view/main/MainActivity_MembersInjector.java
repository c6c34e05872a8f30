/*
 * Fills MainActivity's two @Inject fields from providers, first the fragment injector and then the
 * presenter. injectMembers serves the injection path. The static methods set one field each from a
 * provider the caller passes in.
 */
package me.velritix.android.view.main;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets MainActivity's fragment injector and presenter by direct field assignment, so those fields
 * must not be private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Provider of the injector that MainActivity hands to its fragments through
   * supportFragmentInjector().
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider;
  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider,
      Provider<MainPresenter> presenterProvider) {
    assert dispatchingFragmentInjectorProvider != null;
    this.dispatchingFragmentInjectorProvider = dispatchingFragmentInjectorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider,
      Provider<MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(dispatchingFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects null with a clear message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set in order, and each provider is asked once per injection.
    instance.dispatchingFragmentInjector = dispatchingFragmentInjectorProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the fragment injector and leaves the presenter as it is.
   */
  public static void injectDispatchingFragmentInjector(
      MainActivity instance,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingFragmentInjectorProvider) {
    // No null check here; a null instance fails on this assignment.
    instance.dispatchingFragmentInjector = dispatchingFragmentInjectorProvider.get();
  }

  /**
   * Same as the second assignment in injectMembers, without the null check on instance.
   */
  public static void injectPresenter(MainActivity instance, Provider<MainPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
