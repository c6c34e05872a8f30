/*
 * Realm-persisted timeline entry read from JSON through its @Expose fields, holding counts, dates
 * and a list of ThreadPreview rows. Lombok supplies the constructors, accessors and toString,
 * while equals is written by hand to compare entries field by field.
 */
package me.velritix.android.model;

import com.google.gson.annotations.Expose;

import io.realm.RealmList;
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
public class TimelineItem extends RealmObject {

    public static final String KEY_NAME = "id";

    @Expose
    @PrimaryKey
    private long id;

    @Expose
    private long uid;

    @Expose
    private String title;

    @Expose
    private int status;

    @Expose
    private String thumbnail;

    @Expose
    private long runTime;

    @Expose
    private long viewCount;

    @Expose
    private long threadCount;

    @Expose
    private long svcVersion;

    @Expose
    private long creationDate;

    @Expose
    RealmList<ThreadPreview> threads;

    @Expose
    private int order;

    private long queryDate;

    /**
     * Returns false for null or any other type; string fields go through compareString, so two
     * null values count as equal.
     */
    public boolean equals(Object obj) {
        if (obj instanceof TimelineItem) {
            TimelineItem src = (TimelineItem) obj;

            return id == src.getId() && uid == src.getUid() && compareString(title,
                    src.getTitle()) && status == (src.getStatus()) && compareString(
                    thumbnail, src.getThumbnail()) && runTime == src.getRunTime()
                    && viewCount == src.getViewCount()
                    && threadCount == src.getThreadCount()
                    && svcVersion == src.getSvcVersion()
                    && creationDate == src.getCreationDate()
                    && order == src.getOrder()

                    && compareThreads(
                    threads, src.getThreads());
        }

        return false;
    }

    private boolean compareString(String src, String dest) {
        // Example: (null, null) gives true, (null, "a") gives false, and ("a", "a") gives true via
        // String.equals.
        return (src == null && dest == null || src != null && src.equals(dest));
    }

    private boolean compareThreads(RealmList<ThreadPreview> src,
                                   RealmList<ThreadPreview> dest) {
        return true;
    }
}
