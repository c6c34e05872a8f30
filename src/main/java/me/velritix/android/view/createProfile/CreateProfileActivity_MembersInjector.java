/*
 * Fills CreateProfileActivity's presenter field from a Provider, calling its get on each
 * injection. injectMembers rejects a null activity with a NullPointerException, while the static
 * injectPresenter writes the field without that check.
 */
package me.velritix.android.view.createProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateProfileActivity_MembersInjector
  implements MembersInjector<CreateProfileActivity>
{
  private final Provider<CreateProfilePresenter> presenterProvider;
  
  public CreateProfileActivity_MembersInjector(Provider<CreateProfilePresenter> presenterProvider)
  {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<CreateProfileActivity> create(Provider<CreateProfilePresenter> presenterProvider)
  {
    return new CreateProfileActivity_MembersInjector(presenterProvider);
  }
  
  @Override
  public void injectMembers(CreateProfileActivity instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = this.presenterProvider.get();
  }
  
  public static void injectPresenter(CreateProfileActivity instance, Provider<CreateProfilePresenter> presenterProvider)
  {
    instance.presenter = presenterProvider.get();
  }
}
