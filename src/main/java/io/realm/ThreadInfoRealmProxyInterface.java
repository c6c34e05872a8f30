/*
 * Accessor pairs for a stored thread record. Its fields largely mirror the video record (uid,
 * title, thumbnail, channel, counts, sharing settings, dates, version and status) but add pvid and
 * drop closeDate and threadCount.
 */
package io.realm;

public interface ThreadInfoRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$channel();
    public void realmSet$channel(String value);
    public long realmGet$pvid();
    public void realmSet$pvid(long value);
    public long realmGet$viewCount();
    public void realmSet$viewCount(long value);
    public long realmGet$runTime();
    public void realmSet$runTime(long value);
    public int realmGet$sharedType();
    public void realmSet$sharedType(int value);
    public long realmGet$sharedGroup();
    public void realmSet$sharedGroup(long value);
    public long realmGet$creationDate();
    public void realmSet$creationDate(long value);
    public long realmGet$updateDate();
    public void realmSet$updateDate(long value);
    /**
     * svcVersion is an int here, while TimelineItem stores it as a long, so copying from there
     * needs a cast that can truncate large values.
     */
    public int realmGet$svcVersion();
    public void realmSet$svcVersion(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
}
