/*
 * Response body with a single email string, null when the JSON omits it.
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
public class SignupResult {
    @Expose private String email;
}
