/*
 * Declares the Realm module that lists the nine model classes (session, user, friend, friend
 * request, thread, thread preview, timeline and video data) making up a schema built from it.
 */
package me.velritix.android.model.realm;

import io.realm.annotations.RealmModule;

import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.model.FriendRequestInfo;
import me.velritix.android.model.Session;
import me.velritix.android.model.ThreadInfo;
import me.velritix.android.model.ThreadPreview;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.model.UserInfo;
import me.velritix.android.model.VideoInfo;

/**
 * A stored model class that is not listed here is left out of any schema built from this module,
 * so new persisted classes must be added.
 */
@RealmModule(classes = {Session.class, TimelineItem.class, ThreadPreview.class,
        CurrentUserInfo.class, VideoInfo.class, ThreadInfo.class, FriendInfo.class,
        UserInfo.class, FriendRequestInfo.class})
public class VelritixRealmModule {}
