/*
 * Response body carrying a single boolean result, which is false when the JSON omits it.
 */
package me.velritix.android.service.net.res;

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
public class EmailResult {
    @Expose private boolean result;
}
