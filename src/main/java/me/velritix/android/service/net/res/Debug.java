/*
 * Holds one error string; unlike the other bodies, its field carries no @Expose.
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
public class Debug {
    private String error;
}
