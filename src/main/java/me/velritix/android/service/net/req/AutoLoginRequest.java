/*
 * Request body with the same device and client fields as LoginRequest, without email and password
 * and with a latest notification id added.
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
public class AutoLoginRequest {
    @Expose private String pushToken;
    @Expose private String uuid;
    @Expose private String language;
    @Expose private String os;
    @Expose private String osVersion;
    @Expose private String clientVersion;
    /**
     * Boxed, so it may be left null when unset.
     */
    @Expose private Long latestNotiId;
}
