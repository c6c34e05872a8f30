/*
 * Dagger members injector for SignupActivity: it pulls one presenter from the provider for each
 * injection and writes it into the activity's field, either through the instance method or the
 * static helper.
 */
package me.velritix.android.view.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SignupActivity.presenter by direct field assignment, so that field must not be private.
 */
public final class SignupActivity_MembersInjector
  implements MembersInjector<SignupActivity>
{
  private final Provider<SignupPresenter> presenterProvider;
  
  public SignupActivity_MembersInjector(Provider<SignupPresenter> presenterProvider)
  {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is kept and
    // fails at the first get().
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<SignupActivity> create(Provider<SignupPresenter> presenterProvider)
  {
    return new SignupActivity_MembersInjector(presenterProvider);
  }
  
  @Override
  public void injectMembers(SignupActivity instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.presenterProvider.get();
  }
  
  public static void injectPresenter(SignupActivity instance, Provider<SignupPresenter> presenterProvider)
  {
    instance.presenter = presenterProvider.get();
  }
}
