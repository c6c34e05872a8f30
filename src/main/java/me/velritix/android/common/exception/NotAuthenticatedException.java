/*
 * Checked exception, so callers must catch or declare it; the message is optional.
 */
package me.velritix.android.common.exception;

public class NotAuthenticatedException extends Exception {

	public NotAuthenticatedException() {
		super();
	}

	public NotAuthenticatedException(String message) {
		super(message);
	}
}
