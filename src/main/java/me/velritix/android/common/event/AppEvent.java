/*
 * Immutable base event that names a target screen, a request or response source and a free integer
 * type. Subclasses add payload fields, and receivers filter incoming events with isTarget and
 * isType.
 */
package me.velritix.android.common.event;

import android.support.annotation.IntRange;

public class AppEvent {

	public static final int MAIN_ACTIVITY = 0;
	public static final int TIMELINE_FRAGMENT = 1;

	public static final int REQ = 0;
	public static final int RES = 1;

	/**
	 * IntRange is only a lint hint; the constructor does no checking, so out-of-range values are
	 * stored as given.
	 */
	@IntRange(from = MAIN_ACTIVITY, to = TIMELINE_FRAGMENT)
	protected final int target;
	@IntRange(from = REQ, to = RES)
	protected final int source;
	protected final int type;

	public AppEvent(int target, int source, int type) {
		this.target = target;
		this.source = source;
		this.type = type;
	}

	public int getTarget() {
		return target;
	}

	public int getSource() {
		return source;
	}

	public int getType() {
		return type;
	}


	public boolean isType(final int type) {
		return this.type == type;
	}

	public boolean isTarget(int target) {
		return this.target == target;
	}
}
