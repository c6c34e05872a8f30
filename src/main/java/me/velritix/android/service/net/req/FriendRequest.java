/*
 * Request body naming the receiver of a friend request by numeric id.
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
public class FriendRequest {
    /**
     * A primitive long, so an unset value serializes as 0.
     */
    @Expose private long receiver;
}
