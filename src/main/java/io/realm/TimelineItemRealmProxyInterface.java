/*
 * Accessor pairs for one timeline entry: video-like metadata, an int order, and a to-many link to
 * ThreadPreview rows. Numeric fields are primitives and can't be null; only title and thumbnail
 * are Strings.
 */
package io.realm;

import me.velritix.android.model.ThreadPreview;

public interface TimelineItemRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$queryDate();
    public void realmSet$queryDate(long value);
    public long realmGet$svcVersion();
    public void realmSet$svcVersion(long value);
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public long realmGet$threadCount();
    public void realmSet$threadCount(long value);
    public long realmGet$viewCount();
    public void realmSet$viewCount(long value);
    public long realmGet$runTime();
    public void realmSet$runTime(long value);
    public long realmGet$creationDate();
    public void realmSet$creationDate(long value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public int realmGet$order();
    public void realmSet$order(int value);
    /**
     * On a managed object the returned RealmList is live, so adding or removing entries must
     * happen inside a write transaction; the setter replaces the whole list.
     */
    public RealmList<ThreadPreview> realmGet$threads();
    public void realmSet$threads(RealmList<ThreadPreview> value);
}
