package me.velritix.android;

import java.io.IOException;

import me.velritix.android.inject.component.DaggerAppComponent;
import me.velritix.android.inject.module.LocalDaoModule;
import me.velritix.android.inject.module.NetModule;
import me.velritix.android.inject.module.ServiceModule;
import me.velritix.android.stub.StubServer;

/**
 * The application for tests and the run: the same graph as VelritixApplication, but NetModule and
 * the Firebase database stand-in point at the stub server on 127.0.0.1, one for the process.
 */
public class TestVelritixApplication extends VelritixApplication {

    private static StubServer server;

    /** The process's stub server, started on first use. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (IOException e) {
                throw new IllegalStateException("Stub server did not start", e);
            }
        }
        return server;
    }

    @Override
    protected void initDagger() {
        // The database stand-in reads <firebase.database.url>/<path>.json
        System.setProperty("firebase.database.url", server().url() + "/firebase");

        DaggerAppComponent.builder()
                .application(this)
                .serviceModule(new ServiceModule())
                .netModule(new NetModule(server().url() + "/"))
                .localDaoModule(new LocalDaoModule())
                .build()
                .inject(this);
    }
}
