/*
 * Response body pairing a CurrentUserInfo with a Session; Lombok supplies both constructors and
 * the accessors.
 */
package me.velritix.android.service.net.res;

import com.google.gson.annotations.Expose;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.Session;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Setter
@Getter
public class LoginResult {
    @Expose private CurrentUserInfo user;
    @Expose private Session session;
}
