/*
 * Supplies MyPagePresenter instances: each get call builds a new presenter with the no-argument
 * constructor, then passes it through the stored members injector before returning it. create is a
 * static shorthand for the constructor.
 */
package me.velritix.android.view.main.mypage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyPagePresenter_Factory implements Factory<MyPagePresenter> {
  private final MembersInjector<MyPagePresenter> myPagePresenterMembersInjector;

  public MyPagePresenter_Factory(MembersInjector<MyPagePresenter> myPagePresenterMembersInjector) {  
    // The assert runs only when JVM assertions are enabled; otherwise the value is stored
    // unchecked.
    assert myPagePresenterMembersInjector != null;
    this.myPagePresenterMembersInjector = myPagePresenterMembersInjector;
  }

  @Override
  public MyPagePresenter get() {  
    return MembersInjectors.injectMembers(myPagePresenterMembersInjector, new MyPagePresenter());
  }

  public static Factory<MyPagePresenter> create(MembersInjector<MyPagePresenter> myPagePresenterMembersInjector) {  
    return new MyPagePresenter_Factory(myPagePresenterMembersInjector);
  }
}
