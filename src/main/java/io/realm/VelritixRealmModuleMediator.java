package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
* A RealmProxyMediator is responsible for mediating between the generic Realm API and the typed
* API required by a RealmObject proxy classes.
*
* When using the Realm API, all RealmObjects will be represented as {@link io.realm.internal.RealmObjectProxy} classes. As
* the generic API (by design) only provides a {@link io.realm.RealmModel} as the base class of the
* RealmObject, the RealmProxyMediator is responsible for mapping these generic calls to the correct typed call.
*
* This Mediator contains methods for all RealmObject classes of this module.
*/
@RealmModule
class VelritixRealmModuleMediator extends RealmProxyMediator {

    /**
     * The nine model classes this module serves. Every dispatch chain below and the schema map
     * must list exactly the same classes, or a class will be accepted in one method and rejected
     * in another.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 9 matches the nine entries added below; adding a model class
        // means adding it here and to every if-else chain.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(9);
        modelClasses.add(me.velritix.android.model.ThreadInfo.class);
        modelClasses.add(me.velritix.android.model.TimelineItem.class);
        modelClasses.add(me.velritix.android.model.FriendInfo.class);
        modelClasses.add(me.velritix.android.model.VideoInfo.class);
        modelClasses.add(me.velritix.android.model.Session.class);
        modelClasses.add(me.velritix.android.model.CurrentUserInfo.class);
        modelClasses.add(me.velritix.android.model.FriendRequestInfo.class);
        modelClasses.add(me.velritix.android.model.UserInfo.class);
        modelClasses.add(me.velritix.android.model.ThreadPreview.class);
        // The set is wrapped as unmodifiable before it is published, so the instance returned by
        // getModelClasses cannot be changed by callers.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on every call, keyed by the same nine classes as MODEL_CLASSES, each
     * paired with the schema its proxy expects. Callers may change the returned map without
     * touching this mediator's state.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(9);
        map.put(me.velritix.android.model.ThreadInfo.class, io.realm.ThreadInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(me.velritix.android.model.TimelineItem.class, io.realm.TimelineItemRealmProxy.getExpectedObjectSchemaInfo());
        map.put(me.velritix.android.model.FriendInfo.class, io.realm.FriendInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(me.velritix.android.model.VideoInfo.class, io.realm.VideoInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(me.velritix.android.model.Session.class, io.realm.SessionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(me.velritix.android.model.CurrentUserInfo.class, io.realm.CurrentUserInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(me.velritix.android.model.FriendRequestInfo.class, io.realm.FriendRequestInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(me.velritix.android.model.UserInfo.class, io.realm.UserInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(me.velritix.android.model.ThreadPreview.class, io.realm.ThreadPreviewRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Validates the class first, then picks the proxy by exact class equality. A subclass of a
     * model class matches no branch and ends in getMissingProxyClassException.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any branch, so a class outside this module is rejected by checkClass rather
        // than reaching the final else.
        checkClass(clazz);

        if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
            return io.realm.ThreadInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
            return io.realm.TimelineItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
            return io.realm.FriendInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
            return io.realm.VideoInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(me.velritix.android.model.Session.class)) {
            return io.realm.SessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
            return io.realm.CurrentUserInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
            return io.realm.FriendRequestInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
            return io.realm.UserInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
            return io.realm.ThreadPreviewRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Only reached if a class passes checkClass but has no branch here, which happens when
            // MODEL_CLASSES and this chain disagree.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same dispatch pattern as createColumnInfo: validate, then forward to the matching proxy's
     * static field list.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
            return io.realm.ThreadInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
            return io.realm.TimelineItemRealmProxy.getFieldNames();
        } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
            return io.realm.FriendInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
            return io.realm.VideoInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(me.velritix.android.model.Session.class)) {
            return io.realm.SessionRealmProxy.getFieldNames();
        } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
            return io.realm.CurrentUserInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
            return io.realm.FriendRequestInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
            return io.realm.UserInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
            return io.realm.ThreadPreviewRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves the stored class name through the proxy rather than through clazz.getSimpleName(),
     * so the name comes from the same source as the schema.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
            return io.realm.ThreadInfoRealmProxy.getSimpleClassName();
        } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
            return io.realm.TimelineItemRealmProxy.getSimpleClassName();
        } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
            return io.realm.FriendInfoRealmProxy.getSimpleClassName();
        } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
            return io.realm.VideoInfoRealmProxy.getSimpleClassName();
        } else if (clazz.equals(me.velritix.android.model.Session.class)) {
            return io.realm.SessionRealmProxy.getSimpleClassName();
        } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
            return io.realm.CurrentUserInfoRealmProxy.getSimpleClassName();
        } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
            return io.realm.FriendRequestInfoRealmProxy.getSimpleClassName();
        } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
            return io.realm.UserInfoRealmProxy.getSimpleClassName();
        } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
            return io.realm.ThreadPreviewRealmProxy.getSimpleClassName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a typed proxy bound to an existing row. The row, column info, default-value flag and
     * excluded fields are not passed to the constructor; they are handed over through the shared
     * object context.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and reused for the set call and for the clear in finally.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before the proxy is built, so the
            // constructor call always sees the values for this row.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Checked after the context is set; if this throws, the finally block still clears the
            // context.
            checkClass(clazz);

            if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
                return clazz.cast(new io.realm.ThreadInfoRealmProxy());
            } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
                return clazz.cast(new io.realm.TimelineItemRealmProxy());
            } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
                return clazz.cast(new io.realm.FriendInfoRealmProxy());
            } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
                return clazz.cast(new io.realm.VideoInfoRealmProxy());
            } else if (clazz.equals(me.velritix.android.model.Session.class)) {
                return clazz.cast(new io.realm.SessionRealmProxy());
            } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
                return clazz.cast(new io.realm.CurrentUserInfoRealmProxy());
            } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
                return clazz.cast(new io.realm.FriendRequestInfoRealmProxy());
            } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
                return clazz.cast(new io.realm.UserInfoRealmProxy());
            } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
                return clazz.cast(new io.realm.ThreadPreviewRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally means a failed check or an unknown class cannot leave this row's
            // values behind for the next newInstance call.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Resolves the model class without checkClass. A managed object is a proxy subclass, so its
     * superclass is the model class; an unmanaged object is already the model class. A null obj
     * fails at getClass with NullPointerException.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The cache is passed through unchanged so that objects reached more than once during one
        // copy map to a single managed instance.
        if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
            return clazz.cast(io.realm.ThreadInfoRealmProxy.copyOrUpdate(realm, (me.velritix.android.model.ThreadInfo) obj, update, cache));
        } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
            return clazz.cast(io.realm.TimelineItemRealmProxy.copyOrUpdate(realm, (me.velritix.android.model.TimelineItem) obj, update, cache));
        } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
            return clazz.cast(io.realm.FriendInfoRealmProxy.copyOrUpdate(realm, (me.velritix.android.model.FriendInfo) obj, update, cache));
        } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
            return clazz.cast(io.realm.VideoInfoRealmProxy.copyOrUpdate(realm, (me.velritix.android.model.VideoInfo) obj, update, cache));
        } else if (clazz.equals(me.velritix.android.model.Session.class)) {
            return clazz.cast(io.realm.SessionRealmProxy.copyOrUpdate(realm, (me.velritix.android.model.Session) obj, update, cache));
        } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
            return clazz.cast(io.realm.CurrentUserInfoRealmProxy.copyOrUpdate(realm, (me.velritix.android.model.CurrentUserInfo) obj, update, cache));
        } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
            return clazz.cast(io.realm.FriendRequestInfoRealmProxy.copyOrUpdate(realm, (me.velritix.android.model.FriendRequestInfo) obj, update, cache));
        } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
            return clazz.cast(io.realm.UserInfoRealmProxy.copyOrUpdate(realm, (me.velritix.android.model.UserInfo) obj, update, cache));
        } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
            return clazz.cast(io.realm.ThreadPreviewRealmProxy.copyOrUpdate(realm, (me.velritix.android.model.ThreadPreview) obj, update, cache));
        } else {
            // Covers any object whose resolved class is not one of the nine, including subclasses
            // of a model class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Single-object insert. The class is resolved the same way as in copyOrUpdate, and the
     * caller's cache is forwarded so repeated references can be recognised.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
            io.realm.ThreadInfoRealmProxy.insert(realm, (me.velritix.android.model.ThreadInfo) object, cache);
        } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
            io.realm.TimelineItemRealmProxy.insert(realm, (me.velritix.android.model.TimelineItem) object, cache);
        } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
            io.realm.FriendInfoRealmProxy.insert(realm, (me.velritix.android.model.FriendInfo) object, cache);
        } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
            io.realm.VideoInfoRealmProxy.insert(realm, (me.velritix.android.model.VideoInfo) object, cache);
        } else if (clazz.equals(me.velritix.android.model.Session.class)) {
            io.realm.SessionRealmProxy.insert(realm, (me.velritix.android.model.Session) object, cache);
        } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
            io.realm.CurrentUserInfoRealmProxy.insert(realm, (me.velritix.android.model.CurrentUserInfo) object, cache);
        } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
            io.realm.FriendRequestInfoRealmProxy.insert(realm, (me.velritix.android.model.FriendRequestInfo) object, cache);
        } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
            io.realm.UserInfoRealmProxy.insert(realm, (me.velritix.android.model.UserInfo) object, cache);
        } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
            io.realm.ThreadPreviewRealmProxy.insert(realm, (me.velritix.android.model.ThreadPreview) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert. The element class is taken from the first element only, and the remaining
     * elements go to the same proxy's iterator-based insert, so every element is expected to have
     * that class.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One cache is sized to the collection and shared by the first-element call and the
        // iterator call. Rows recorded while inserting the first element are therefore still
        // visible to the rest.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips all work: nothing is inserted and no exception is thrown.
        if (iterator.hasNext()) {
            // Used for extracting Class and schema via introspection.
            RealmModel firstObj = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());

            // The first element is inserted on its own because it is needed to find the proxy
            // class; the iterator has already moved past it.
            if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
                io.realm.ThreadInfoRealmProxy.insert(realm, (me.velritix.android.model.ThreadInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
                io.realm.TimelineItemRealmProxy.insert(realm, (me.velritix.android.model.TimelineItem) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
                io.realm.FriendInfoRealmProxy.insert(realm, (me.velritix.android.model.FriendInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
                io.realm.VideoInfoRealmProxy.insert(realm, (me.velritix.android.model.VideoInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.Session.class)) {
                io.realm.SessionRealmProxy.insert(realm, (me.velritix.android.model.Session) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
                io.realm.CurrentUserInfoRealmProxy.insert(realm, (me.velritix.android.model.CurrentUserInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
                io.realm.FriendRequestInfoRealmProxy.insert(realm, (me.velritix.android.model.FriendRequestInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
                io.realm.UserInfoRealmProxy.insert(realm, (me.velritix.android.model.UserInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
                io.realm.ThreadPreviewRealmProxy.insert(realm, (me.velritix.android.model.ThreadPreview) firstObj, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With a single-element collection the iterator is exhausted here, and the second
            // dispatch is skipped.
            if (iterator.hasNext()) {
                // The same clazz decides this branch too, so a later element of another model
                // class is still handed to the first element's proxy.
                if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
                    io.realm.ThreadInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
                    io.realm.TimelineItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
                    io.realm.FriendInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
                    io.realm.VideoInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.Session.class)) {
                    io.realm.SessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
                    io.realm.CurrentUserInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
                    io.realm.FriendRequestInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
                    io.realm.UserInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
                    io.realm.ThreadPreviewRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }

        }
    }

    /**
     * Single-object insert-or-update, with class resolution and cache handling identical to
     * insert.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
            io.realm.ThreadInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.ThreadInfo) obj, cache);
        } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
            io.realm.TimelineItemRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.TimelineItem) obj, cache);
        } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
            io.realm.FriendInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.FriendInfo) obj, cache);
        } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
            io.realm.VideoInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.VideoInfo) obj, cache);
        } else if (clazz.equals(me.velritix.android.model.Session.class)) {
            io.realm.SessionRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.Session) obj, cache);
        } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
            io.realm.CurrentUserInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.CurrentUserInfo) obj, cache);
        } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
            io.realm.FriendRequestInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.FriendRequestInfo) obj, cache);
        } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
            io.realm.UserInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.UserInfo) obj, cache);
        } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
            io.realm.ThreadPreviewRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.ThreadPreview) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert-or-update. It follows the same rules as bulk insert: the type comes from the
     * first element, an empty collection does nothing, and one cache spans both calls.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache is sized to the element count, for example 50 for a 50-element list, which
        // avoids rehashing while entries are added.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Returns without any work when the collection is empty.
        if (iterator.hasNext()) {
            // Used for extracting Class and schema via introspection.
            RealmModel firstObj = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());

            if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
                io.realm.ThreadInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.ThreadInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
                io.realm.TimelineItemRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.TimelineItem) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
                io.realm.FriendInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.FriendInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
                io.realm.VideoInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.VideoInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.Session.class)) {
                io.realm.SessionRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.Session) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
                io.realm.CurrentUserInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.CurrentUserInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
                io.realm.FriendRequestInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.FriendRequestInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
                io.realm.UserInfoRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.UserInfo) firstObj, cache);
            } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
                io.realm.ThreadPreviewRealmProxy.insertOrUpdate(realm, (me.velritix.android.model.ThreadPreview) firstObj, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only the elements after the first reach the proxy's iterator overload. For three
            // elements, one goes through the single call and two through the iterator.
            if (iterator.hasNext()) {
                if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
                    io.realm.ThreadInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
                    io.realm.TimelineItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
                    io.realm.FriendInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
                    io.realm.VideoInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.Session.class)) {
                    io.realm.SessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
                    io.realm.CurrentUserInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
                    io.realm.FriendRequestInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
                    io.realm.UserInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
                    io.realm.ThreadPreviewRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }

        }
    }

    /**
     * Unlike copyOrUpdate and insert, the JSON entry points take the class explicitly and validate
     * it with checkClass before dispatching. The update flag is passed to the proxy unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        checkClass(clazz);

        if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
            return clazz.cast(io.realm.ThreadInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
            return clazz.cast(io.realm.TimelineItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
            return clazz.cast(io.realm.FriendInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
            return clazz.cast(io.realm.VideoInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(me.velritix.android.model.Session.class)) {
            return clazz.cast(io.realm.SessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
            return clazz.cast(io.realm.CurrentUserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
            return clazz.cast(io.realm.FriendRequestInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
            return clazz.cast(io.realm.UserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
            return clazz.cast(io.realm.ThreadPreviewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Stream variant of the JSON import. The reader is handed straight to the proxy, and no update
     * flag is passed here.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        checkClass(clazz);

        if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
            return clazz.cast(io.realm.ThreadInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
            return clazz.cast(io.realm.TimelineItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
            return clazz.cast(io.realm.FriendInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
            return clazz.cast(io.realm.VideoInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(me.velritix.android.model.Session.class)) {
            return clazz.cast(io.realm.SessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
            return clazz.cast(io.realm.CurrentUserInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
            return clazz.cast(io.realm.FriendRequestInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
            return clazz.cast(io.realm.UserInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
            return clazz.cast(io.realm.ThreadPreviewRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always takes the superclass, so realmObject must be a managed proxy instance. For an
     * unmanaged model object the superclass is not one of the nine classes, and the call ends in
     * getMissingProxyClassException.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The copy starts at depth 0 and the proxy stops at maxDepth. With maxDepth 0 only the top
        // object's own fields are copied. The cache lets an object reached twice map to one
        // detached copy.
        if (clazz.equals(me.velritix.android.model.ThreadInfo.class)) {
            return clazz.cast(io.realm.ThreadInfoRealmProxy.createDetachedCopy((me.velritix.android.model.ThreadInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(me.velritix.android.model.TimelineItem.class)) {
            return clazz.cast(io.realm.TimelineItemRealmProxy.createDetachedCopy((me.velritix.android.model.TimelineItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(me.velritix.android.model.FriendInfo.class)) {
            return clazz.cast(io.realm.FriendInfoRealmProxy.createDetachedCopy((me.velritix.android.model.FriendInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(me.velritix.android.model.VideoInfo.class)) {
            return clazz.cast(io.realm.VideoInfoRealmProxy.createDetachedCopy((me.velritix.android.model.VideoInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(me.velritix.android.model.Session.class)) {
            return clazz.cast(io.realm.SessionRealmProxy.createDetachedCopy((me.velritix.android.model.Session) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(me.velritix.android.model.CurrentUserInfo.class)) {
            return clazz.cast(io.realm.CurrentUserInfoRealmProxy.createDetachedCopy((me.velritix.android.model.CurrentUserInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(me.velritix.android.model.FriendRequestInfo.class)) {
            return clazz.cast(io.realm.FriendRequestInfoRealmProxy.createDetachedCopy((me.velritix.android.model.FriendRequestInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(me.velritix.android.model.UserInfo.class)) {
            return clazz.cast(io.realm.UserInfoRealmProxy.createDetachedCopy((me.velritix.android.model.UserInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(me.velritix.android.model.ThreadPreview.class)) {
            return clazz.cast(io.realm.ThreadPreviewRealmProxy.createDetachedCopy((me.velritix.android.model.ThreadPreview) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always returns true, whatever model classes the module holds.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
