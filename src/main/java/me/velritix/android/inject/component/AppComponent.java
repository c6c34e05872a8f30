/*
 * Root singleton Dagger graph, built from the application instance and the listed modules. It
 * injects the application and exposes the session and user services. The builder takes the
 * application as a bound instance and has setters for three of the modules; Dagger creates the
 * modules that have no setter itself.
 */
package me.velritix.android.inject.component;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import me.velritix.android.VelritixApplication;
import me.velritix.android.inject.module.ActivityModule;
import me.velritix.android.inject.module.AppModule;
import me.velritix.android.inject.module.LocalDaoModule;
import me.velritix.android.inject.module.NetModule;
import me.velritix.android.inject.module.ServiceModule;
import me.velritix.android.service.SessionService;
import me.velritix.android.service.UserService;

/**
 * アプリ全体のDaggerコンポーネント
 */
@Singleton
@Component(modules = {
		AndroidSupportInjectionModule.class,
		AppModule.class,
		ServiceModule.class,
		NetModule.class,
		LocalDaoModule.class,
		ActivityModule.class
})
public interface AppComponent {
	/**
	 * サービス定義
	 */
	SessionService sessionService();
	UserService userService();

	void inject(VelritixApplication app);

	@Component.Builder
	interface Builder {

		/**
		 * BindsInstance puts the application object into the graph, so any binding can depend on
		 * it.
		 */
		@BindsInstance
		Builder application(VelritixApplication application);

		Builder localDaoModule(LocalDaoModule localDaoModule);

		Builder serviceModule(ServiceModule serviceModule);

		Builder netModule(NetModule netModule);

		AppComponent build();
	}

}
