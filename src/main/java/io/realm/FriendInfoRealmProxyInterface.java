/*
 * Accessor pairs for a stored friend record: long id, counts and newVideoDate, plus String profile
 * text; unlike the current-user record it has no phone, gender or birthday fields.
 */
package io.realm;

public interface FriendInfoRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$newVideoDate();
    public void realmSet$newVideoDate(long value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$bio();
    public void realmSet$bio(String value);
    public String realmGet$picture();
    public void realmSet$picture(String value);
    /**
     * newVideo is a long kept apart from newVideoDate; each is set on its own and nothing here
     * keeps them in step.
     */
    public long realmGet$newVideo();
    public void realmSet$newVideo(long value);
    public long realmGet$friendCount();
    public void realmSet$friendCount(long value);
}
