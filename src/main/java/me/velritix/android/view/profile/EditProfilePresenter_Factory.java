/*
 * Dagger factory that builds EditProfilePresenter: get takes a SessionService and a UserService
 * from their providers, constructs a new presenter and runs the members injector on it. Every get
 * call builds a new instance.
 */
package me.velritix.android.view.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.velritix.android.service.SessionService;
import me.velritix.android.service.UserService;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
    private final MembersInjector<EditProfilePresenter> editProfilePresenterMembersInjector;
    private final Provider<SessionService> sessionServiceProvider;
    private final Provider<UserService> userServiceProvider;

    public EditProfilePresenter_Factory(
            MembersInjector<EditProfilePresenter> editProfilePresenterMembersInjector,
            Provider<SessionService> sessionServiceProvider,
            Provider<UserService> userServiceProvider) {
        // These asserts take effect only when assertions are enabled; otherwise a null provider is
        // stored and get throws a NullPointerException when it calls it.
        assert editProfilePresenterMembersInjector != null;
        this.editProfilePresenterMembersInjector = editProfilePresenterMembersInjector;
        assert sessionServiceProvider != null;
        this.sessionServiceProvider = sessionServiceProvider;
        assert userServiceProvider != null;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public EditProfilePresenter get() {
        // Constructor injection happens first, then member injection on the finished object.
        return MembersInjectors.injectMembers(editProfilePresenterMembersInjector,
                new EditProfilePresenter(sessionServiceProvider.get(), userServiceProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static Factory<EditProfilePresenter> create(
            MembersInjector<EditProfilePresenter> editProfilePresenterMembersInjector,
            Provider<SessionService> sessionServiceProvider,
            Provider<UserService> userServiceProvider) {
        return new EditProfilePresenter_Factory(
                editProfilePresenterMembersInjector, sessionServiceProvider, userServiceProvider);
    }
}
