/*
 * Holds an attachment's duration and file name. Lombok generates the accessors and both
 * constructors; the no-argument constructor and setters let Firebase fill instances, and Firebase
 * ignores stored keys not declared here.
 */
package me.velritix.android.model;

import com.google.firebase.database.IgnoreExtraProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@IgnoreExtraProperties
public class ChatAttachment {
    private long duration;
    private String filename;
}
