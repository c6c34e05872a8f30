/*
 * AppEvent carrying vid and vStatus, which stay mutable after construction through setters that
 * Lombok generates.
 */
package me.velritix.android.common.event;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ShowVideoPlayerEvent extends AppEvent {
	private long vid;
	private int vStatus;

	public ShowVideoPlayerEvent(int target, int source, int type) {
		super(target, source, type);
	}


}
