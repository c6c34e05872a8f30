/*
 * Dagger members injector for SplashActivity: every injection asks the provider for a presenter
 * and assigns it straight to the activity's presenter field.
 */
package me.velritix.android.view.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SplashActivity.presenter by direct field assignment, so that field must not be private.
 */
public final class SplashActivity_MembersInjector
  implements MembersInjector<SplashActivity>
{
  private final Provider<SplashPresenter> presenterProvider;
  
  public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider)
  {
    // Only enforced with assertions on; otherwise a null provider is stored and the first
    // injection throws NullPointerException at get().
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider)
  {
    return new SplashActivity_MembersInjector(presenterProvider);
  }
  
  @Override
  public void injectMembers(SplashActivity instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.presenterProvider.get();
  }
  
  /**
   * Static form with no up-front null check: a null instance fails at the field write.
   */
  public static void injectPresenter(SplashActivity instance, Provider<SplashPresenter> presenterProvider)
  {
    instance.presenter = presenterProvider.get();
  }
}
