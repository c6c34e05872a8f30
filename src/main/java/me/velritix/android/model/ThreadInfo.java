/*
 * Stores one thread record, with its title, thumbnail, run time, view count and dates, as a Realm
 * object keyed by id; Lombok provides the all-field constructor, accessors and toString.
 */
package me.velritix.android.model;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Setter @Getter
@ToString
public class ThreadInfo extends RealmObject {

    public static final String KEY_NAME = "id";

    /**
     * The Lombok constructor takes all fourteen instance fields in this order, from id to
     * updateDate, so inserting a field shifts every later argument.
     */
    @Expose @PrimaryKey private long   id;
    @Expose               private long   pvid;
    @Expose               private long   uid;
    @Expose               private String title;
    @Expose               private int    sharedType;
    @Expose               private int    status;
    @Expose               private String channel;
    @Expose               private String thumbnail;
    @Expose               private long   runTime;
    @Expose               private long   sharedGroup;
    @Expose               private long   viewCount;
    @Expose               private int    svcVersion;
    @Expose               private long   creationDate;
    @Expose               private long   updateDate;

    public ThreadInfo() {
    }

}
