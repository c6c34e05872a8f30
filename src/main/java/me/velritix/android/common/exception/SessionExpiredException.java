/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package me.velritix.android.common.exception;

public class SessionExpiredException extends Exception {

	public SessionExpiredException() {
		super();
	}

	public SessionExpiredException(String message) {
		super(message);
	}
}
