/*
 * Checked exception carrying the server's status and error code alongside the message;
 * Response.error builds it with the HTTP exception as cause.
 */
package me.velritix.android.service.net.res;

import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
public final class ServerError extends Exception {
    private final int status;
    private final long errorCode;
    /**
     * Holds the same value passed to super; the generated getMessage overrides Throwable's and
     * returns this field.
     */
    private final String message;

    public ServerError(String message, int status, long errorCode) {
        super(message);
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }

    public ServerError(String message, Throwable cause, int status, long errorCode) {
        super(message, cause);
        this.status = status;
        this.errorCode = errorCode;
        this.message = message;
    }
}
