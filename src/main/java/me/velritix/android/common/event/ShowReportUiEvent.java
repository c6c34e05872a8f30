/*
 * AppEvent carrying a vid; Lombok generates its getter, setter and toString at compile time.
 */
package me.velritix.android.common.event;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ShowReportUiEvent extends AppEvent {
	private long vid;

	public ShowReportUiEvent(int target, int source, int type) {
		super(target, source, type);
	}
}
