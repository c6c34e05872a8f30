package io.realm;

/**
 * Accessor pairs for the stored session. VelritixApplication keeps one row with id 0 and creates it
 * at startup when it is missing.
 */
public interface SessionRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public String realmGet$token();
    public void realmSet$token(String value);
    /**
     * authenticated is a primitive, so a fresh row reads false.
     */
    public boolean realmGet$authenticated();
    public void realmSet$authenticated(boolean value);
    public long realmGet$expirationDate();
    public void realmSet$expirationDate(long value);
    public long realmGet$latestNotiId();
    public void realmSet$latestNotiId(long value);
    public long realmGet$latestLoginDate();
    public void realmSet$latestLoginDate(long value);
    public String realmGet$firebaseToken();
    public void realmSet$firebaseToken(String value);
}
