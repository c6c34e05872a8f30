/*
 * Builds and holds the application's object graph: a builder collects the application and modules,
 * and the component wires providers for context, JSON, HTTP, API, DAO and service objects, then
 * hands activities and fragments their presenters through per-screen nested components. Shared
 * objects are wrapped in DoubleCheck, so each is made once per component and reused by every
 * screen that asks for it. The application is injected with an activity DispatchingAndroidInjector
 * whose map picks a nested builder by activity class, and MainActivity's component holds a second
 * map for its four fragments. Providers are assigned in dependency order, because each factory
 * captures the provider fields passed to it when it is created.
 */
package me.velritix.android.inject.component;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import javax.inject.Provider;

import me.velritix.android.VelritixApplication;
import me.velritix.android.VelritixApplication_MembersInjector;
import me.velritix.android.common.event.AppEvent;
import me.velritix.android.inject.component.createProfile.CreateProfileActivityComponent;
import me.velritix.android.inject.component.login.LoginActivityComponent;
import me.velritix.android.inject.component.main.MainActivityComponent;
import me.velritix.android.inject.component.main.friends.FriendsFragmentComponent;
import me.velritix.android.inject.component.main.mypage.MyPageFragmentComponent;
import me.velritix.android.inject.component.main.notification.NotificationFragmentComponent;
import me.velritix.android.inject.component.main.timeline.TimelineFragmentComponent;
import me.velritix.android.inject.component.player.PlayerActivityComponent;
import me.velritix.android.inject.component.profile.EditProfileActivityComponent;
import me.velritix.android.inject.component.signup.SignupActivityComponent;
import me.velritix.android.inject.component.splash.SplashActivityComponent;
import me.velritix.android.inject.component.usersearch.UserSearchActivityComponent;
import me.velritix.android.inject.module.AppModule;
import me.velritix.android.inject.module.AppModule_ProvideContextFactory;
import me.velritix.android.inject.module.LocalDaoModule;
import me.velritix.android.inject.module.LocalDaoModule_ProvideSessionDAOFactory;
import me.velritix.android.inject.module.NetModule;
import me.velritix.android.inject.module.NetModule_ProvideCacheFactory;
import me.velritix.android.inject.module.NetModule_ProvideGsonFactory;
import me.velritix.android.inject.module.NetModule_ProvideOkHttpClientFactory;
import me.velritix.android.inject.module.NetModule_ProvideRetrofitFactory;
import me.velritix.android.inject.module.NetModule_ProvideSessionApiFactory;
import me.velritix.android.inject.module.NetModule_ProvideTimelineApiFactory;
import me.velritix.android.inject.module.NetModule_ProvideUserApiFactory;
import me.velritix.android.inject.module.NetModule_ProvideVideoApiFactory;
import me.velritix.android.inject.module.ServiceModule;
import me.velritix.android.inject.module.ServiceModule_SessionServiceFactory;
import me.velritix.android.inject.module.ServiceModule_TimelineServiceFactory;
import me.velritix.android.inject.module.ServiceModule_UserServiceFactory;
import me.velritix.android.inject.module.ServiceModule_VideoServiceFactory;
import me.velritix.android.inject.module.main.MainActivityModule;
import me.velritix.android.inject.module.main.MainActivityModule_PublishSubjectFactory;
import me.velritix.android.model.realm.SessionDAO;
import me.velritix.android.service.SessionService;
import me.velritix.android.service.TimelineService;
import me.velritix.android.service.UserService;
import me.velritix.android.service.VideoService;
import me.velritix.android.service.net.SessionApi;
import me.velritix.android.service.net.TimelineApi;
import me.velritix.android.service.net.UserApi;
import me.velritix.android.service.net.VideoApi;
import me.velritix.android.view.createProfile.CreateProfileActivity;
import me.velritix.android.view.createProfile.CreateProfileActivity_MembersInjector;
import me.velritix.android.view.createProfile.CreateProfilePresenter;
import me.velritix.android.view.createProfile.CreateProfilePresenter_Factory;
import me.velritix.android.view.login.LoginActivity;
import me.velritix.android.view.login.LoginActivity_MembersInjector;
import me.velritix.android.view.login.LoginPresenter;
import me.velritix.android.view.login.LoginPresenter_Factory;
import me.velritix.android.view.main.MainActivity;
import me.velritix.android.view.main.MainActivity_MembersInjector;
import me.velritix.android.view.main.MainPresenter;
import me.velritix.android.view.main.MainPresenter_Factory;
import me.velritix.android.view.main.friends.FriendsFragment;
import me.velritix.android.view.main.friends.FriendsFragment_MembersInjector;
import me.velritix.android.view.main.friends.FriendsPresenter;
import me.velritix.android.view.main.friends.FriendsPresenter_Factory;
import me.velritix.android.view.main.mypage.MyPageFragment;
import me.velritix.android.view.main.mypage.MyPageFragment_MembersInjector;
import me.velritix.android.view.main.mypage.MyPagePresenter;
import me.velritix.android.view.main.mypage.MyPagePresenter_Factory;
import me.velritix.android.view.main.mypage.widget.MyPageAdapter;
import me.velritix.android.view.main.mypage.widget.MyPageAdapter_Factory;
import me.velritix.android.view.main.notification.NotificationFragment;
import me.velritix.android.view.main.notification.NotificationFragment_MembersInjector;
import me.velritix.android.view.main.notification.NotificationPresenter;
import me.velritix.android.view.main.notification.NotificationPresenter_Factory;
import me.velritix.android.view.main.timeline.TimelineFragment;
import me.velritix.android.view.main.timeline.TimelineFragment_MembersInjector;
import me.velritix.android.view.main.timeline.TimelinePresenter;
import me.velritix.android.view.main.timeline.TimelinePresenter_Factory;
import me.velritix.android.view.profile.EditProfileActivity;
import me.velritix.android.view.profile.EditProfileActivity_MembersInjector;
import me.velritix.android.view.profile.EditProfilePresenter;
import me.velritix.android.view.profile.EditProfilePresenter_Factory;
import me.velritix.android.view.signup.SignupActivity;
import me.velritix.android.view.signup.SignupActivity_MembersInjector;
import me.velritix.android.view.signup.SignupPresenter;
import me.velritix.android.view.signup.SignupPresenter_Factory;
import me.velritix.android.view.splash.SplashActivity;
import me.velritix.android.view.splash.SplashActivity_MembersInjector;
import me.velritix.android.view.splash.SplashPresenter;
import me.velritix.android.view.splash.SplashPresenter_Factory;
import me.velritix.android.view.usersearch.UserSearchActivity;
import me.velritix.android.view.usersearch.UserSearchActivity_MembersInjector;
import me.velritix.android.view.usersearch.UserSearchPresenter;
import me.velritix.android.view.usersearch.UserSearchPresenter_Factory;
import me.velritix.android.view.video.PlayerActivity;
import me.velritix.android.view.video.PlayerActivity_MembersInjector;
import me.velritix.android.view.video.PlayerPresenter;
import me.velritix.android.view.video.PlayerPresenter_Factory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Instances come only through the nested Builder, because the constructor is private and builder()
 * is the only public entry point.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Fills the application's injected members; it is created after the activity dispatching
   * injector provider because it captures that provider when created.
   */
  private MembersInjector<VelritixApplication> velritixApplicationMembersInjector;
  private Provider<Context> provideContextProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<Cache> provideCacheProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<SessionApi> provideSessionApiProvider;
  private Provider<SessionDAO> provideSessionDAOProvider;
  private Provider<SessionService> sessionServiceProvider;
  private Provider<UserApi> provideUserApiProvider;
  private Provider<UserService> userServiceProvider;
  private Provider<VideoApi> provideVideoApiProvider;
  private Provider<VideoService> videoServiceProvider;
  private Provider<TimelineApi> provideTimelineApiProvider;
  private Provider<TimelineService> timelineServiceProvider;
  /**
   * Wraps the application given to the builder; build() refuses to run without one, so the value
   * wrapped here is never null.
   */
  private Provider<VelritixApplication> applicationProvider;
  /**
   * Each bind...InjectorFactoryProvider field holds the same object as the matching
   * ...ComponentBuilderProvider field, only typed as a provider of AndroidInjector.Factory so it
   * can be stored in the activity map.
   */
  private Provider<
          AndroidInjector.Factory<? extends Activity>>
      bindLoginActivityInjectorFactoryProvider;
  private Provider<
          AndroidInjector.Factory<? extends Activity>>
      bindSignupActivityInjectorFactoryProvider;
  private Provider<
          AndroidInjector.Factory<? extends Activity>>
      bindCreateProfileActivityInjectorFactoryProvider;
  private Provider<
          AndroidInjector.Factory<? extends Activity>>
      bindSplashActivityInjectorFactoryProvider;
  private Provider<
          AndroidInjector.Factory<? extends Activity>>
      bindMainActivityInjectorFactoryProvider;
  private Provider<
          AndroidInjector.Factory<? extends Activity>>
      bindPlayerActivityInjectorFactoryProvider;
  private Provider<
          AndroidInjector.Factory<? extends Activity>>
      bindUserSearchActivityInjectorFactoryProvider;
  private Provider<
          AndroidInjector.Factory<? extends Activity>>
      bindEditProfileActivityInjectorFactoryProvider;
  /**
   * Yields the map from activity class to the provider of that activity's injector factory; it has
   * eight entries, one per activity component built below.
   */
  private Provider<
          Map<
              Class<? extends Activity>,
              Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;
  /**
   * Provider of the activity DispatchingAndroidInjector; it is built from the map above and is the
   * only input to the application members injector.
   */
  private Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  /**
   * Private, so the only route in is builder().build(), which has already checked the required
   * inputs; the assert runs only when Java assertions are enabled.
   */
  private DaggerAppComponent(DaggerAppComponent.Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new builder on every call; two builders share no state, and components built from
   * them share no cached objects.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Declared after the constructor but assigned only in initialize, like the fields above; each
   * get() on one of these returns a new nested builder for that activity.
   */
  private Provider<LoginActivityComponent.Builder> loginActivityComponentBuilderProvider;
  private Provider<SignupActivityComponent.Builder> signupActivityComponentBuilderProvider;
  private Provider<CreateProfileActivityComponent.Builder> createProfileActivityComponentBuilderProvider;
  private Provider<SplashActivityComponent.Builder> splashActivityComponentBuilderProvider;
  private Provider<MainActivityComponent.Builder> mainActivityComponentBuilderProvider;
  private Provider<PlayerActivityComponent.Builder> playerActivityComponentBuilderProvider;
  private Provider<UserSearchActivityComponent.Builder> userSearchActivityComponentBuilderProvider;
  private Provider<EditProfileActivityComponent.Builder> editProfileActivityComponentBuilderProvider;

  /**
   * Assigns every field in a fixed order: activity builder providers and the activity map first,
   * then the dispatching injector and the application members injector, then the chain of cached
   * objects from context to services. The unchecked warning is suppressed for the raw Provider
   * casts. If a provider were passed to a factory before its own field was assigned, that factory
   * would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerAppComponent.Builder builder) {
    // Anonymous factory with no caching: every get() makes a new LoginActivityComponentBuilder, so
    // each LoginActivity instance that is injected gets its own builder and component.
    this.loginActivityComponentBuilderProvider =
            new dagger.internal.Factory<LoginActivityComponent.Builder>() {
              @Override
              public LoginActivityComponent.Builder get() {
                return new LoginActivityComponentBuilder();
              }
            };
    // The raw cast reuses the builder provider as the map's factory provider; the map's value type
    // is AndroidInjector.Factory, and this unchecked cast is what lets the concrete builder
    // provider be stored under it.
    this.bindLoginActivityInjectorFactoryProvider =
            (Provider) loginActivityComponentBuilderProvider;
    // The remaining seven activities follow the same two steps: a non-caching factory that returns
    // a new builder, then a raw cast into the matching bind field.
    this.signupActivityComponentBuilderProvider =
            new dagger.internal.Factory<SignupActivityComponent.Builder>() {
              @Override
              public SignupActivityComponent.Builder get() {
                return new SignupActivityComponentBuilder();
              }
            };
    this.bindSignupActivityInjectorFactoryProvider =
            (Provider) signupActivityComponentBuilderProvider;
    this.createProfileActivityComponentBuilderProvider =
        new dagger.internal.Factory<CreateProfileActivityComponent.Builder>() {
          @Override
          public CreateProfileActivityComponent.Builder get() {
            return new CreateProfileActivityComponentBuilder();
          }
        };
    this.bindCreateProfileActivityInjectorFactoryProvider =
            (Provider) createProfileActivityComponentBuilderProvider;
    this.splashActivityComponentBuilderProvider =
            new dagger.internal.Factory<SplashActivityComponent.Builder>() {
              @Override
              public SplashActivityComponent.Builder get() {
                return new SplashActivityComponentBuilder();
              }
            };
    this.bindSplashActivityInjectorFactoryProvider =
            (Provider) splashActivityComponentBuilderProvider;
    this.mainActivityComponentBuilderProvider =
            new dagger.internal.Factory<MainActivityComponent.Builder>() {
              @Override
              public MainActivityComponent.Builder get() {
                return new MainActivityComponentBuilder();
              }
            };
    this.bindMainActivityInjectorFactoryProvider =
            (Provider) mainActivityComponentBuilderProvider;
    this.playerActivityComponentBuilderProvider =
        new dagger.internal.Factory<PlayerActivityComponent.Builder>() {
          @Override
          public PlayerActivityComponent.Builder get() {
            return new PlayerActivityComponentBuilder();
          }
        };
    this.bindPlayerActivityInjectorFactoryProvider =
            (Provider) playerActivityComponentBuilderProvider;
    this.userSearchActivityComponentBuilderProvider =
            new dagger.internal.Factory<UserSearchActivityComponent.Builder>() {
              @Override
              public UserSearchActivityComponent.Builder get() {
                return new UserSearchActivityComponentBuilder();
              }
            };
    this.bindUserSearchActivityInjectorFactoryProvider =
            (Provider) userSearchActivityComponentBuilderProvider;
    this.editProfileActivityComponentBuilderProvider =
        new dagger.internal.Factory<EditProfileActivityComponent.Builder>() {
          @Override
          public EditProfileActivityComponent.Builder get() {
            return new EditProfileActivityComponentBuilder();
          }
        };
    this.bindEditProfileActivityInjectorFactoryProvider =
            (Provider) editProfileActivityComponentBuilderProvider;

    // Collects the eight activity entries; 8 is the size handed to the map builder and equals the
    // number of put calls. Adding an activity needs a new builder provider, a bind field and a put
    // here. Entries hold providers, so no builder is made until a lookup calls get() on one.
    this.mapOfClassOfAndProviderOfFactoryOfProvider =
            MapProviderFactory.<Class<? extends Activity>,
                AndroidInjector.Factory<? extends Activity>>builder(8)
                    .put(LoginActivity.class, bindLoginActivityInjectorFactoryProvider)
                    .put(SignupActivity.class, bindSignupActivityInjectorFactoryProvider)
                    .put(CreateProfileActivity.class, bindCreateProfileActivityInjectorFactoryProvider)
                    .put(SplashActivity.class, bindSplashActivityInjectorFactoryProvider)
                    .put(MainActivity.class, bindMainActivityInjectorFactoryProvider)
                    .put(PlayerActivity.class, bindPlayerActivityInjectorFactoryProvider)
                    .put(UserSearchActivity.class, bindUserSearchActivityInjectorFactoryProvider)
                    .put(EditProfileActivity.class, bindEditProfileActivityInjectorFactoryProvider)
                    .build();
    // The dispatching injector selects the entry whose key is the activity's class; for example, a
    // LoginActivity lookup reaches bindLoginActivityInjectorFactoryProvider and from it a new
    // LoginActivityComponentBuilder. Activity classes not in the map have no factory here.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);
    // VelritixApplication receives the activity DispatchingAndroidInjector through this members
    // injector.
    this.velritixApplicationMembersInjector =
        VelritixApplication_MembersInjector.create(dispatchingAndroidInjectorProvider);
    // InstanceFactory returns the same application object on every get(); no module method runs
    // for it.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck caches the first result, so the context from AppModule is computed once and then
    // shared by the cache, the session, video and timeline services, MainPresenter and
    // PlayerPresenter.
    this.provideContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider));
    // Gson has no inputs from the graph; it is built once, the first time Retrofit is built.
    this.provideGsonProvider =
        DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));
    // The HTTP cache depends on the context, so provideContextProvider must be assigned above this
    // line or this factory would capture null.
    this.provideCacheProvider =
        DoubleCheck.provider(
            NetModule_ProvideCacheFactory.create(builder.netModule, provideContextProvider));
    // The OkHttpClient is built from the cached Cache, and the single client that results is
    // shared by every API created below.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(builder.netModule, provideCacheProvider));
    // Retrofit combines the one Gson and the one OkHttpClient; all four API providers below take
    // this same cached Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, provideGsonProvider, provideOkHttpClientProvider));
    // The session API is created from the shared Retrofit and cached, so the session service and
    // any later reader get one instance.
    this.provideSessionApiProvider =
        DoubleCheck.provider(
            NetModule_ProvideSessionApiFactory.create(builder.netModule, provideRetrofitProvider));
    // The session DAO takes only LocalDaoModule, which build() supplies with a default when the
    // caller gave none.
    this.provideSessionDAOProvider =
        DoubleCheck.provider(
            LocalDaoModule_ProvideSessionDAOFactory.create(builder.localDaoModule));
    // The session service needs context, session API and DAO. On a first sessionService() call,
    // context, Gson, Cache, OkHttpClient, Retrofit, SessionApi and SessionDAO are created as
    // needed and cached, then the service itself; later calls return the cached service and touch
    // none of them.
    this.sessionServiceProvider =
        DoubleCheck.provider(
            ServiceModule_SessionServiceFactory.create(
                builder.serviceModule,
                provideContextProvider,
                provideSessionApiProvider,
                provideSessionDAOProvider));
    // Reuses Retrofit if the session chain already built it, so a second API costs only the API
    // object itself.
    this.provideUserApiProvider =
        DoubleCheck.provider(
            NetModule_ProvideUserApiFactory.create(builder.netModule, provideRetrofitProvider));
    // The user service needs only the user API; this one cached provider is read by signup,
    // create-profile, edit-profile, user-search, player, friends, my-page and timeline wiring.
    this.userServiceProvider =
        DoubleCheck.provider(
            ServiceModule_UserServiceFactory.create(builder.serviceModule, provideUserApiProvider));
    // The video API is built from the same cached Retrofit as the other APIs.
    this.provideVideoApiProvider =
        DoubleCheck.provider(
            NetModule_ProvideVideoApiFactory.create(builder.netModule, provideRetrofitProvider));
    // The video service takes the video API and context; MainPresenter and PlayerPresenter are its
    // readers here.
    this.videoServiceProvider =
        DoubleCheck.provider(
            ServiceModule_VideoServiceFactory.create(
                builder.serviceModule, provideVideoApiProvider, provideContextProvider));
    // The timeline API is built from the same cached Retrofit.
    this.provideTimelineApiProvider =
        DoubleCheck.provider(
            NetModule_ProvideTimelineApiFactory.create(builder.netModule, provideRetrofitProvider));
    // The timeline service takes the timeline API and context; only the timeline fragment
    // component reads it.
    this.timelineServiceProvider =
        DoubleCheck.provider(
            ServiceModule_TimelineServiceFactory.create(
                builder.serviceModule, provideTimelineApiProvider, provideContextProvider));
  }

  @Override
  public void inject(VelritixApplication application) {
    // Fills VelritixApplication's injected members, including its activity injector. Until this runs,
    // those members stay unset.
    velritixApplicationMembersInjector.injectMembers(application);
  }

  /**
   * Every call returns the same cached SessionService once built; the first call may create the
   * whole network chain it depends on.
   */
  @Override
  public SessionService sessionService() {
    return sessionServiceProvider.get();
  }

  /**
   * Cached like sessionService(); a call made after sessionService() reuses the context, Retrofit
   * and HTTP objects that call already built.
   */
  @Override
  public UserService userService() {
    return userServiceProvider.get();
  }

  /**
   * Collects the inputs for build(). Three modules get a default instance when unset, while
   * NetModule and the application have no default and must be supplied. For example, a builder
   * given only the application and a NetModule builds, with AppModule, LocalDaoModule and
   * ServiceModule made by their no-argument constructors.
   */
  private static final class Builder implements AppComponent.Builder {
    private ServiceModule serviceModule;
    private NetModule netModule;
    private AppModule appModule;
    private LocalDaoModule localDaoModule;
    private VelritixApplication application;

    /**
     * Checks run in this order: AppModule default, NetModule required, LocalDaoModule default,
     * ServiceModule default, application required. A builder missing both NetModule and the
     * application throws for NetModule first, with NetModule's canonical name followed by " must
     * be set".
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      if (localDaoModule == null) {
        this.localDaoModule = new LocalDaoModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (application == null) {
        throw new IllegalStateException(
            VelritixApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, so a null never reaches build();
     * returns this for chaining, and a second call replaces the earlier value.
     */
    @Override
    public Builder application(VelritixApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Replaces the default ServiceModule that build() would otherwise create; a null argument is
     * rejected here.
     */
    @Override
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * The only way to pass build()'s NetModule check; a null argument is rejected here.
     */
    @Override
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    /**
     * Optional; when omitted, build() uses new LocalDaoModule().
     */
    @Override
    public Builder localDaoModule(LocalDaoModule localDaoModule) {
      this.localDaoModule = Preconditions.checkNotNull(localDaoModule);
      return this;
    }
  }

  /**
   * Builder for one LoginActivity's component, made fresh by the activity map's provider on each
   * lookup; it is an inner class so the component it builds can reach the outer providers.
   */
  private final class LoginActivityComponentBuilder
      extends LoginActivityComponent.Builder {
    private LoginActivity seedInstance;

    /**
     * Refuses to build until seedInstance has received the activity, throwing
     * IllegalStateException with LoginActivity's canonical name.
     */
    @Override
    public LoginActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivityComponentImpl(this);
    }

    /**
     * Stores the activity being injected; a null argument fails in checkNotNull, not later in
     * build().
     */
    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Inner class, so its presenter factory can read DaggerAppComponent.this.sessionServiceProvider
   * and use the one cached session service.
   */
  private final class LoginActivityComponentImpl
      implements LoginActivityComponent {
    private MembersInjector<LoginActivity> loginActivityMembersInjector;
    private Provider<LoginPresenter> loginPresenterProvider;

    private LoginActivityComponentImpl(LoginActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * The presenter provider is not wrapped in DoubleCheck, so this component caches no presenter
     * and each get() goes back to LoginPresenter_Factory. The noOp members injector passed in
     * performs no member injection on the presenter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivityComponentBuilder builder) {
      this.loginPresenterProvider =
          LoginPresenter_Factory.create(
              MembersInjectors.<LoginPresenter>noOp(), DaggerAppComponent.this.sessionServiceProvider);
      // The activity members injector captures the presenter provider, so that provider must be
      // assigned first.
      this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
    }

    /**
     * Hands the activity to the members injector built in initialize, whose only input is the
     * presenter provider.
     */
    @Override
    public void inject(LoginActivity activity) {
      loginActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Same seed check as the login builder, for SignupActivity.
   */
  private final class SignupActivityComponentBuilder
      extends SignupActivityComponent.Builder {
    private SignupActivity seedInstance;

    @Override
    public SignupActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SignupActivity.class.getCanonicalName() + " must be set");
      }
      return new SignupActivityComponentImpl(this);
    }

    @Override
    public void seedInstance(SignupActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Signup component; its presenter depends only on the shared user service.
   */
  private final class SignupActivityComponentImpl
      implements SignupActivityComponent {
    private MembersInjector<SignupActivity> signupActivityMembersInjector;
    private Provider<SignupPresenter> signupPresenterProvider;

    private SignupActivityComponentImpl(SignupActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SignupActivityComponentBuilder builder) {
      // Reads the outer userServiceProvider, so signup and every other screen see the same cached
      // UserService.
      this.signupPresenterProvider =
          SignupPresenter_Factory.create(
              MembersInjectors.<SignupPresenter>noOp(), DaggerAppComponent.this.userServiceProvider);
      this.signupActivityMembersInjector = SignupActivity_MembersInjector.create(signupPresenterProvider);
    }

    @Override
    public void inject(SignupActivity activity) {
      signupActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for CreateProfileActivity; build() throws IllegalStateException if no activity was
   * seeded.
   */
  private final class CreateProfileActivityComponentBuilder
      extends CreateProfileActivityComponent.Builder {
    private CreateProfileActivity seedInstance;

    @Override
    public CreateProfileActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CreateProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateProfileActivityComponentImpl(this);
    }

    @Override
    public void seedInstance(CreateProfileActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Component for create-profile, whose presenter needs both the user and the session service.
   */
  private final class CreateProfileActivityComponentImpl
      implements CreateProfileActivityComponent {
    private MembersInjector<CreateProfileActivity> createProfileActivityMembersInjector;
    private Provider<CreateProfilePresenter> createProfilePresenterProvider;

    private CreateProfileActivityComponentImpl(CreateProfileActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CreateProfileActivityComponentBuilder builder) {
      // After the noOp injector the order is user service, then session service; the two providers
      // have different types, so a swapped order would not compile.
      this.createProfilePresenterProvider =
          CreateProfilePresenter_Factory.create(
              MembersInjectors.<CreateProfilePresenter>noOp(), DaggerAppComponent.this.userServiceProvider, DaggerAppComponent.this.sessionServiceProvider);
      this.createProfileActivityMembersInjector = CreateProfileActivity_MembersInjector.create(createProfilePresenterProvider);
    }

    @Override
    public void inject(CreateProfileActivity activity) {
      createProfileActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Splash builder with the same seed requirement as the other activity builders.
   */
  private final class SplashActivityComponentBuilder
      extends SplashActivityComponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public SplashActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivityComponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Splash component; its presenter is wired to the cached session service, as login's is.
   */
  private final class SplashActivityComponentImpl
      implements SplashActivityComponent {
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private Provider<SplashPresenter> splashPresenterProvider;

    private SplashActivityComponentImpl(SplashActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivityComponentBuilder builder) {
      // Same non-caching presenter provider as the other screens, with sessionServiceProvider as
      // its only dependency.
      this.splashPresenterProvider =
          SplashPresenter_Factory.create(
              MembersInjectors.<SplashPresenter>noOp(), DaggerAppComponent.this.sessionServiceProvider);
      this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(splashPresenterProvider);
    }

    @Override
    public void inject(SplashActivity activity) {
      splashActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Builder for MainActivity's component; unlike the other activity builders it also holds a
   * MainActivityModule.
   */
  private final class MainActivityComponentBuilder
      extends MainActivityComponent.Builder {
    /**
     * Only build() assigns it in this class, with new MainActivityModule() when it is still unset.
     */
    private MainActivityModule mainActivityModule;
    private MainActivity seedInstance;

    /**
     * Defaults the module before checking the seed, so a missing MainActivity still throws
     * IllegalStateException after the default is made.
     */
    @Override
    public MainActivityComponent build() {
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivityComponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * MainActivity's component, which is also the parent of the four fragment components: it owns
   * the fragment map, the fragment DispatchingAndroidInjector and the AppEvent subject provider
   * that the timeline fragment reads.
   */
  private final class MainActivityComponentImpl
      implements MainActivityComponent {
    /**
     * These fields repeat the outer pattern for fragments: each bind field holds the same object
     * as a builder provider field, cast for use in the map.
     */
    private Provider<FriendsFragmentComponent.Builder>
        friendsFragmentComponentBuilderProvider;
    private Provider<
            AndroidInjector.Factory<? extends Fragment>>
        bindTimelineFragmentInjectorFactoryProvider;
    private Provider<TimelineFragmentComponent.Builder>
        timelineFragmentComponentBuilderProvider;
    private Provider<
            AndroidInjector.Factory<? extends Fragment>>
        bindFriendsFragmentInjectorFactoryProvider;
    private Provider<NotificationFragmentComponent.Builder>
        notificationFragmentComponentBuilderProvider;
    private Provider<
            AndroidInjector.Factory<? extends Fragment>>
        bindNotificationFragmentInjectorFactoryProvider;
    private Provider<
            AndroidInjector.Factory<? extends Fragment>>
        bindMyPageFragmentInjectorFactoryProvider;
    private Provider<MyPageFragmentComponent.Builder>
        myPageFragmentComponentBuilderProvider;
    /**
     * Has the same name as the outer activity map field; inside this class the unqualified name
     * means this fragment map.
     */
    private Provider<
            Map<
                Class<? extends Fragment>,
                Provider<AndroidInjector.Factory<? extends Fragment>>>>
        mapOfClassOfAndProviderOfFactoryOfProvider;
    /**
     * Dispatching injector for support-library fragments, passed to MainActivity through its
     * members injector.
     */
    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    /**
     * Provider of the AppEvent PublishSubject from MainActivityModule; it is not wrapped in
     * DoubleCheck, so this component keeps no cached subject of its own.
     */
    private Provider<PublishSubject<AppEvent>> publishSubjectProvider;
    private Provider<MainPresenter> mainPresenterProvider;

    private MainActivityComponentImpl(MainActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Builds the fragment builder providers and the fragment map first, then the dispatching
     * injector, the subject, the presenter, and last the activity members injector, which needs
     * both the dispatching injector and the presenter provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivityComponentBuilder builder) {
      // Non-caching factory: each get() makes a new TimelineFragmentComponentBuilder, so each
      // fragment instance gets its own component.
      this.timelineFragmentComponentBuilderProvider =
          new dagger.internal.Factory<TimelineFragmentComponent.Builder>() {
            @Override
            public TimelineFragmentComponent.Builder get() {
              return new TimelineFragmentComponentBuilder();
            }
          };
      // The raw cast lets the builder provider be stored as an AndroidInjector.Factory provider in
      // the fragment map.
      this.bindTimelineFragmentInjectorFactoryProvider =
          (Provider) timelineFragmentComponentBuilderProvider;
      // The friends, notification and my-page fragments follow the same two steps.
      this.friendsFragmentComponentBuilderProvider =
          new dagger.internal.Factory<FriendsFragmentComponent.Builder>() {
            @Override
            public FriendsFragmentComponent.Builder get() {
              return new FriendsFragmentComponentBuilder();
            }
          };
      this.bindFriendsFragmentInjectorFactoryProvider =
          (Provider) friendsFragmentComponentBuilderProvider;
      this.notificationFragmentComponentBuilderProvider =
              new dagger.internal.Factory<NotificationFragmentComponent.Builder>() {
                @Override
                public NotificationFragmentComponent.Builder get() {
                  return new NotificationFragmentComponentBuilder();
                }
              };
      this.bindNotificationFragmentInjectorFactoryProvider =
              (Provider) notificationFragmentComponentBuilderProvider;
      this.myPageFragmentComponentBuilderProvider =
              new dagger.internal.Factory<MyPageFragmentComponent.Builder>() {
                @Override
                public MyPageFragmentComponent.Builder get() {
                  return new MyPageFragmentComponentBuilder();
                }
              };
      this.bindMyPageFragmentInjectorFactoryProvider =
              (Provider) myPageFragmentComponentBuilderProvider;
      // Four fragment entries, with 4 equal to the number of put calls. Lookup is by the
      // fragment's class, so a MyPageFragment, for example, reaches a new
      // MyPageFragmentComponentBuilder.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory.<Class<? extends Fragment>,
                  AndroidInjector.Factory<? extends Fragment>>builder(4)
                  .put(TimelineFragment.class, bindTimelineFragmentInjectorFactoryProvider)
                  .put(FriendsFragment.class, bindFriendsFragmentInjectorFactoryProvider)
                  .put(NotificationFragment.class, bindNotificationFragmentInjectorFactoryProvider)
                  .put(MyPageFragment.class, bindMyPageFragmentInjectorFactoryProvider)
                  .build();
      // Built from this component's own fragment map, so fragments under two different
      // MainActivity instances go through two different dispatching injectors.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);
      // Reads builder.mainActivityModule, which build() has already defaulted, so it is non-null
      // here.
      this.publishSubjectProvider =
          MainActivityModule_PublishSubjectFactory.create(builder.mainActivityModule);
      // MainPresenter takes the outer cached video service and context, plus this component's
      // subject provider.
      this.mainPresenterProvider =
          MainPresenter_Factory.create(
              MembersInjectors.<MainPresenter>noOp(), DaggerAppComponent.this.videoServiceProvider, DaggerAppComponent.this.provideContextProvider, publishSubjectProvider);
      // The argument order is dispatching injector, then presenter provider; both are assigned
      // above.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(dispatchingAndroidInjectorProvider, mainPresenterProvider);
    }

    /**
     * Passes the activity to its members injector, which was given both the fragment injector and
     * the presenter provider.
     */
    @Override
    public void inject(MainActivity activity) {
      mainActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Builder for one TimelineFragment; it is inner to MainActivityComponentImpl so the component
     * it makes can read the parent's publishSubjectProvider.
     */
    private final class TimelineFragmentComponentBuilder
        extends TimelineFragmentComponent.Builder {
      private TimelineFragment seedInstance;

      @Override
      public TimelineFragmentComponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              TimelineFragment.class.getCanonicalName() + " must be set");
        }
        return new TimelineFragmentComponentImpl(this);
      }

      @Override
      public void seedInstance(TimelineFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Reaches two levels of outer instances: DaggerAppComponent.this for services and
     * MainActivityComponentImpl.this for the subject provider.
     */
    private final class TimelineFragmentComponentImpl
        implements TimelineFragmentComponent {
      private Provider<TimelinePresenter> timelinePresenterProvider;
      private MembersInjector<TimelineFragment> timelineFragmentMembersInjector;

      private TimelineFragmentComponentImpl(TimelineFragmentComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * The presenter provider is set before the members injector, which takes it as its first
       * argument.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final TimelineFragmentComponentBuilder builder) {
        // The presenter gets the cached timeline service and the parent component's subject
        // provider.
        this.timelinePresenterProvider =
            TimelinePresenter_Factory.create(
                MembersInjectors.<TimelinePresenter>noOp(),
                DaggerAppComponent.this.timelineServiceProvider,
                DaggerAppComponent.MainActivityComponentImpl.this.publishSubjectProvider);
        // Besides the presenter, the fragment is given the timeline service, the user service and
        // the same subject provider, in that argument order.
        this.timelineFragmentMembersInjector =
            TimelineFragment_MembersInjector.create(
                timelinePresenterProvider,
                DaggerAppComponent.this.timelineServiceProvider,
                DaggerAppComponent.this.userServiceProvider,
                DaggerAppComponent.MainActivityComponentImpl.this.publishSubjectProvider);
      }

      @Override
      public void inject(TimelineFragment fragment) {
        timelineFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * Friends builder; build() requires the seeded fragment.
     */
    private final class FriendsFragmentComponentBuilder extends FriendsFragmentComponent.Builder {
      private FriendsFragment seedInstance;

      @Override
      public FriendsFragmentComponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(FriendsFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendsFragmentComponentImpl(this);
      }

      @Override
      public void seedInstance(FriendsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Friends component, whose presenter is wired to the shared user service only.
     */
    private final class FriendsFragmentComponentImpl implements FriendsFragmentComponent {
      private Provider<FriendsPresenter> friendsPresenterProvider;
      private MembersInjector<FriendsFragment> friendsFragmentMembersInjector;

      private FriendsFragmentComponentImpl(FriendsFragmentComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FriendsFragmentComponentBuilder builder) {
        this.friendsPresenterProvider =
            FriendsPresenter_Factory.create(
                MembersInjectors.<FriendsPresenter>noOp(),
                DaggerAppComponent.this.userServiceProvider);
        this.friendsFragmentMembersInjector =
            FriendsFragment_MembersInjector.create(friendsPresenterProvider);
      }

      @Override
      public void inject(FriendsFragment fragment) {
        friendsFragmentMembersInjector.injectMembers(fragment);
      }
    }
    /**
     * Notification builder with the same seed check.
     */
    private final class NotificationFragmentComponentBuilder extends NotificationFragmentComponent.Builder {
      private NotificationFragment seedInstance;

      @Override
      public NotificationFragmentComponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(NotificationFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationFragmentComponentImpl(this);
      }

      @Override
      public void seedInstance(NotificationFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Notification component with a single presenter provider.
     */
    private final class NotificationFragmentComponentImpl implements NotificationFragmentComponent {
      private Provider<NotificationPresenter> notificationPresenterProvider;
      private MembersInjector<NotificationFragment> notificationFragmentMembersInjector;

      private NotificationFragmentComponentImpl(NotificationFragmentComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final NotificationFragmentComponentBuilder builder) {
        // The factory gets only a noOp members injector, so this presenter takes no services from
        // the graph.
        this.notificationPresenterProvider =
                NotificationPresenter_Factory.create(
                        MembersInjectors.<NotificationPresenter>noOp());
        this.notificationFragmentMembersInjector =
                NotificationFragment_MembersInjector.create(notificationPresenterProvider);
      }

      @Override
      public void inject(NotificationFragment fragment) {
        notificationFragmentMembersInjector.injectMembers(fragment);
      }
    }

    /**
     * My-page builder with the same seed check.
     */
    private final class MyPageFragmentComponentBuilder extends MyPageFragmentComponent.Builder {
      private MyPageFragment seedInstance;

      @Override
      public MyPageFragmentComponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(MyPageFragment.class.getCanonicalName() + " must be set");
        }
        return new MyPageFragmentComponentImpl(this);
      }

      @Override
      public void seedInstance(MyPageFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * My-page component; besides a presenter it provides an adapter that needs services.
     */
    private final class MyPageFragmentComponentImpl implements MyPageFragmentComponent {
      private Provider<MyPagePresenter> myPagePresenterProvider;
      private Provider<MyPageAdapter> myPageAdapterProvider;
      private MembersInjector<MyPageFragment> myPageFragmentMembersInjector;

      private MyPageFragmentComponentImpl(MyPageFragmentComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MyPageFragmentComponentBuilder builder) {
        // As with notifications, the presenter takes no graph dependencies.
        this.myPagePresenterProvider =
                MyPagePresenter_Factory.create(
                        MembersInjectors.<MyPagePresenter>noOp());
        // The adapter takes the cached user and session services, in that order, after the noOp
        // injector; it is not cached here either.
        this.myPageAdapterProvider =
                MyPageAdapter_Factory.create(
                            MembersInjectors.<MyPageAdapter>noOp(),
                            DaggerAppComponent.this.userServiceProvider,
                            DaggerAppComponent.this.sessionServiceProvider);
        // The fragment gets a presenter provider and an adapter provider, both assigned above.
        this.myPageFragmentMembersInjector =
                MyPageFragment_MembersInjector.create(myPagePresenterProvider, myPageAdapterProvider);
      }

      @Override
      public void inject(MyPageFragment fragment) {
        myPageFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }

  /**
   * Player builder; build() requires the seeded activity.
   */
  private final class PlayerActivityComponentBuilder
      extends PlayerActivityComponent.Builder {
    private PlayerActivity seedInstance;

    @Override
    public PlayerActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new PlayerActivityComponentImpl(this);
    }

    @Override
    public void seedInstance(PlayerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Player component, whose presenter draws only on app-wide cached providers.
   */
  private final class PlayerActivityComponentImpl
      implements PlayerActivityComponent {
    private MembersInjector<PlayerActivity> playerActivityMembersInjector;
    private Provider<PlayerPresenter> playerPresenterProvider;

    private PlayerActivityComponentImpl(PlayerActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PlayerActivityComponentBuilder builder) {
      // PlayerPresenter takes context, video service and user service, in that order, all from the
      // outer component.
      this.playerPresenterProvider =
          PlayerPresenter_Factory.create(
              MembersInjectors.<PlayerPresenter>noOp(), DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.videoServiceProvider, DaggerAppComponent.this.userServiceProvider);
      this.playerActivityMembersInjector = PlayerActivity_MembersInjector.create(playerPresenterProvider);
    }

    @Override
    public void inject(PlayerActivity activity) {
      playerActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * User-search builder with the same seed check.
   */
  private final class UserSearchActivityComponentBuilder
      extends UserSearchActivityComponent.Builder {
    private UserSearchActivity seedInstance;

    @Override
    public UserSearchActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UserSearchActivity.class.getCanonicalName() + " must be set");
      }
      return new UserSearchActivityComponentImpl(this);
    }

    @Override
    public void seedInstance(UserSearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * User-search component with a single presenter provider.
   */
  private final class UserSearchActivityComponentImpl
      implements UserSearchActivityComponent {
    private MembersInjector<UserSearchActivity> userSearchActivityMembersInjector;
    private Provider<UserSearchPresenter> userSearchPresenterProvider;

    private UserSearchActivityComponentImpl(UserSearchActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserSearchActivityComponentBuilder builder) {
      // Wired to the shared user service, like signup and friends.
      this.userSearchPresenterProvider =
              UserSearchPresenter_Factory.create(
                      MembersInjectors.<UserSearchPresenter>noOp(), DaggerAppComponent.this.userServiceProvider);
      this.userSearchActivityMembersInjector = UserSearchActivity_MembersInjector.create(userSearchPresenterProvider);
    }

    @Override
    public void inject(UserSearchActivity activity) {
      userSearchActivityMembersInjector.injectMembers(activity);
    }
  }

  /**
   * Edit-profile builder with the same seed check.
   */
  private final class EditProfileActivityComponentBuilder
      extends EditProfileActivityComponent.Builder {
    private EditProfileActivity seedInstance;

    @Override
    public EditProfileActivityComponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new EditProfileActivityComponentImpl(this);
    }

    @Override
    public void seedInstance(EditProfileActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Edit-profile component; its presenter needs both services.
   */
  private final class EditProfileActivityComponentImpl
      implements EditProfileActivityComponent {
    private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;
    private Provider<EditProfilePresenter> editProfilePresenterProvider;

    private EditProfileActivityComponentImpl(EditProfileActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditProfileActivityComponentBuilder builder) {
      // Unlike create-profile, the order here is session service, then user service.
      this.editProfilePresenterProvider =
              EditProfilePresenter_Factory.create(
                      MembersInjectors.<EditProfilePresenter>noOp(),
                      DaggerAppComponent.this.sessionServiceProvider,
                      DaggerAppComponent.this.userServiceProvider);
      this.editProfileActivityMembersInjector = EditProfileActivity_MembersInjector.create(editProfilePresenterProvider);
    }

    /**
     * Hands the activity to the members injector built in initialize.
     */
    @Override
    public void inject(EditProfileActivity activity) {
      editProfileActivityMembersInjector.injectMembers(activity);
    }
  }
}
