/*
 * Realm-persisted video record keyed by id and filled from JSON via @Expose fields, with Lombok
 * generating the constructors, accessors and toString. Query code can refer to fields through the
 * string constants instead of literals.
 */
package me.velritix.android.model;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@AllArgsConstructor
@ToString @Getter @Setter
public class VideoInfo extends RealmObject {

    public static final String KEY_NAME = "id";

    /**
     * Each constant spells a field name exactly, so renaming a field means updating its constant
     * too; id is named by KEY_NAME and svcVersion has none.
     */
    public static final String FIELD_UID = "uid";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_SHARED_TYPE = "sharedType";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_CHANNEL = "channel";
    public static final String FIELD_THUMBNAIL = "thumbnail";
    public static final String FIELD_RUNTIME = "runTime";
    public static final String FIELD_SHARED_GROUP = "sharedGroup";
    public static final String FIELD_VIEW_COUNT = "viewCount";
    public static final String FIELD_THREAD_COUNT = "threadCount";
    public static final String FIELD_CREATION_DATE = "creationDate";
    public static final String FIELD_CLOSE_DATE = "closeDate";
    public static final String FIELD_UPDATE_DATE = "updateDate";

    /**
     * Realm keeps this unique, so storing another object with an existing id either fails or
     * updates the stored row, depending on the insert call used.
     */
    @Expose
    @PrimaryKey
    private long id;

    @Expose
    private long uid;

    @Expose
    private String title;

    @Expose
    private int sharedType;

    @Expose
    private int status;

    @Expose
    private String channel;

    @Expose
    private String thumbnail;

    @Expose
    private long runTime;

    @Expose
    private long sharedGroup;

    @Expose
    private long viewCount;

    @Expose
    private long threadCount;

    @Expose
    private int svcVersion;

    @Expose
    private long creationDate;

    @Expose
    private long closeDate;

    @Expose
    private long updateDate;
}
