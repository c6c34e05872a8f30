/*
 * Accessor pairs for a minimal user profile: a long id and six String fields (email, nickname,
 * first and last name, bio, picture). FriendRequestInfo links to this type.
 */
package io.realm;

public interface UserInfoRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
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
}
