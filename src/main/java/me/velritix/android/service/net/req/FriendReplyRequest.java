/*
 * Request body with one op string that answers a friend request.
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
public class FriendReplyRequest {
    public static final String OP_ACCEPT = "accept";
    public static final String OP_REFUSE = "refuse";
    /**
     * OP_ACCEPT and OP_REFUSE are the values defined here; the generated setter accepts any
     * string.
     */
    @Expose private String op;
}
