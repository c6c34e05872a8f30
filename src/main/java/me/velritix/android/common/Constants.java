/*
 * Shared app-wide constants; interface fields are implicitly public static final, so callers read
 * them directly.
 */
package me.velritix.android.common;

/**
 * Application constants
 */
public interface Constants {
	long TIME_TO_SHOW_SPLASH = 1500;
	long ZERO_LONG = 0L;
	String EMPTY_STRING = "";
	String LOCAL_DB_NAME = "me.velritix.realm";
	String LOGGER_TAG = "VELRITIX";
}
