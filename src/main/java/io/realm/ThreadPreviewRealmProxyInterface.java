/*
 * Accessor pairs for a compact thread entry whose four fields are all long; TimelineItem holds a
 * list of these.
 */
package io.realm;

public interface ThreadPreviewRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$creationDate();
    public void realmSet$creationDate(long value);
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public long realmGet$pid();
    public void realmSet$pid(long value);
}
