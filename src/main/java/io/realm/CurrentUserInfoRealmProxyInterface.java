/*
 * Declares a getter and setter pair for each stored field of the current user's record: id, counts
 * and dates as long, profile text as String, gender and phone verification as int. Realm routes
 * reads and writes on a managed object through these pairs instead of plain fields.
 */
package io.realm;

public interface CurrentUserInfoRealmProxyInterface {

    /**
     * Primitive long and int values can't hold null, so an absent id, count or date has to be
     * stored as a number such as 0.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public String realmGet$facebookId();
    public void realmSet$facebookId(String value);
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
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public String realmGet$birthday();
    public void realmSet$birthday(String value);
    public int realmGet$verifiedPhoneNumber();
    public void realmSet$verifiedPhoneNumber(int value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public long realmGet$friendCount();
    public void realmSet$friendCount(long value);
    public long realmGet$registrationDate();
    public void realmSet$registrationDate(long value);
    public long realmGet$latestLoginDate();
    public void realmSet$latestLoginDate(long value);
    public long realmGet$queryDate();
    public void realmSet$queryDate(long value);
}
