/*
 * Holds the status and numeric error code that Response.error copies into a ServerError.
 */
package me.velritix.android.service.net.res;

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
public class Header {
    private int status;
    private long errorCode;
}
