/*
 * Accessor pairs for a friend request: sender and receiver as long ids, a request date, and a
 * UserInfo link read and written through the user pair.
 */
package io.realm;

import me.velritix.android.model.UserInfo;

public interface FriendRequestInfoRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$sender();
    public void realmSet$sender(long value);
    public long realmGet$receiver();
    public void realmSet$receiver(long value);
    public long realmGet$requestDate();
    public void realmSet$requestDate(long value);
    public UserInfo realmGet$user();
    public void realmSet$user(UserInfo value);
}
