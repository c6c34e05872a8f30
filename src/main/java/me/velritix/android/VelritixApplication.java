/*
 * Application entry point that, when the process starts, sets up logging, builds the dependency
 * graph and opens the local database, then seeds a default session row. Dagger fills
 * dispatchingActivityInjector during initDagger, and activityInjector hands it to activities that
 * ask to be injected. initRealm opens and closes its own Realm instance, so none stays open after
 * onCreate.
 */
package me.velritix.android;

import android.app.Activity;
import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

import me.velritix.android.common.Constants;
import me.velritix.android.inject.component.DaggerAppComponent;
import me.velritix.android.inject.module.LocalDaoModule;
import me.velritix.android.inject.module.NetModule;
import me.velritix.android.inject.module.ServiceModule;
import me.velritix.android.model.Session;
import me.velritix.android.model.realm.VelritixRealmModule;

public class VelritixApplication extends Application implements HasActivityInjector {

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingActivityInjector;

    @Override
    public void onCreate() {
        super.onCreate();

        initLogger();
        // Injection must run before any activity calls activityInjector, since the field stays
        // null until the component has injected this object.
        initDagger();
        initRealm();
    }

    private void initRealm() {

        Realm.init(this);

        // When the stored schema no longer matches VelritixRealmModule, the database file is
        // deleted instead of migrated, losing all local data; the seeding step below then
        // recreates the session.
        final RealmConfiguration config = new RealmConfiguration.Builder()
                .name(Constants.LOCAL_DB_NAME)
                .schemaVersion(1L)
                .modules(new VelritixRealmModule())
                .deleteRealmIfMigrationNeeded()
                .build();

        Realm.setDefaultConfiguration(config);

        final Realm realm = Realm.getDefaultInstance();
        // findFirst returns null when no row with id 0 exists, as on a first launch or right after
        // the file was deleted.
        final Session session = realm.where(Session.class).equalTo("id", 0L).findFirst();

        if(session == null) {
            // Create the default session if none is stored yet
            final Session newSession = new Session(0L, false, 0L, 0L, 0L, "", "", 0L);

            realm.beginTransaction();
            // copyToRealmOrUpdate relies on Session having a primary key and overwrites an
            // existing row with that key instead of failing on a duplicate.
            realm.copyToRealmOrUpdate(newSession);
            realm.commitTransaction();
        }
        // Each getDefaultInstance call must be paired with close; this instance is used only for
        // the seeding above.
        realm.close();
    }

    private void initLogger() {

        final FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // Whether to show thread info or not
                .methodCount(0)         // How many method lines to show
                .methodOffset(7)        // Hides internal method calls up to offset
                .tag(Constants.LOGGER_TAG)   // Global tag for every log
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    /**
     * Protected so a subclass can build a different graph; NetModule receives the base API address
     * from BuildConfig.
     */
    protected void initDagger() {
        DaggerAppComponent.builder()
                .application(this)
                .serviceModule(new ServiceModule())
                .netModule(new NetModule(BuildConfig.SERVER_URI))
                .localDaoModule(new LocalDaoModule())
                .build()
                .inject(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingActivityInjector;
    }
}
