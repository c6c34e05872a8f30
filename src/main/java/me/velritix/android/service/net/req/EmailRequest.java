/*
 * Request body holding a single email address; Lombok generates the constructors, accessors and
 * toString.
 */
package me.velritix.android.service.net.req;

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
public class EmailRequest {
    @Expose private String email;
}
