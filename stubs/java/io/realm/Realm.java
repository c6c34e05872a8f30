// Stand-in for Realm 4.x's io.realm.Realm (the real library is not served here): an in-memory
// object store with the members this app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every Realm of one configuration shares one in-memory store, which lives as long as the
 * application given to init. Writes need a transaction; after each commit, live results and
 * object listeners are told on the main looper.
 */
public class Realm {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    private static Context application;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * A different application (a new process, or a new test) starts with empty stores.
     */
    public static synchronized void init(Context context) {
        final Context app = context.getApplicationContext();
        if (app != application) {
            application = app;
            STORES.clear();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and Realm.setDefaultConfiguration() first");
        }
        return new Realm(STORES.computeIfAbsent(defaultConfiguration.name, name -> new RealmStore()));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Waits while another thread is in a write transaction.
     */
    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    /**
     * Undoes the transaction's inserts, deletes and field writes.
     */
    public void cancelTransaction() {
        store.cancel();
    }

    /**
     * Runs transaction on a background thread; onSuccess or onError (after a rollback) is then
     * called on the caller's looper.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        final Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Asynchronous transactions need a thread with a Looper");
        }
        final Handler caller = new Handler(looper);

        ASYNC.execute(() -> {
            final Realm realm = new Realm(store);
            realm.beginTransaction();
            try {
                transaction.execute(realm);
                realm.commitTransaction();
            } catch (Throwable e) {
                realm.cancelTransaction();
                if (onError != null) caller.post(() -> onError.onError(e));
                return;
            }
            if (onSuccess != null) caller.post(onSuccess::onSuccess);
        });
    }

    /**
     * Copies object's fields into the stored object with the same primary key (creating it when
     * missing; nested objects and lists are stored too) and returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        return store.copyOrUpdate(object);
    }

    /**
     * Releases this instance; querying or writing through it afterwards throws. The store, and the
     * objects and results already read, stay.
     */
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }
}
