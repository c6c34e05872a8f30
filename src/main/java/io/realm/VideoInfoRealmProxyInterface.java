/*
 * Accessor pairs for a stored video record: ids, text metadata, counts, sharing settings, three
 * dates and an int version and status. It is the only type here with a closeDate alongside
 * creationDate and updateDate.
 */
package io.realm;

public interface VideoInfoRealmProxyInterface {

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
    public long realmGet$threadCount();
    public void realmSet$threadCount(long value);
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
    public long realmGet$closeDate();
    public void realmSet$closeDate(long value);
    /**
     * svcVersion and status are int, matching ThreadInfo; TimelineItem keeps svcVersion as a long.
     */
    public int realmGet$svcVersion();
    public void realmSet$svcVersion(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
}
