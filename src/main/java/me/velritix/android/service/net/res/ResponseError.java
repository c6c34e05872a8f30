/*
 * Shape of an HTTP error body: Response.error parses it with a plain Gson, then requires a
 * non-null header.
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
public class ResponseError {
    @Expose private Header header;
    @Expose private String debug;
}
