/*
 * Login request body pairing email and password with the device push token, identifier, language,
 * OS name and version, and client version.
 */
package me.velritix.android.service.net.req;

import com.google.gson.annotations.Expose;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Setter
@Getter
public class LoginRequest {
    @Expose private String email;
    @Expose private String password;
    @Expose private String pushToken;
    @Expose private String uuid;
    @Expose private String language;
    @Expose private String os;
    @Expose private String osVersion;
    @Expose private String clientVersion;
}
