/*
 * Carries one content report as a plain Gson model; unlike the other models here it does not
 * extend RealmObject.
 */
package me.velritix.android.model;

import com.google.gson.annotations.Expose;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@Setter
@ToString
public class Report {

    /**
     * These are fixed category strings; nothing in this class checks that type holds one of them.
     */
    public static final String INAPPROPRIATE = "inappropriate";
    public static final String SEXUAL        = "sexual";
    public static final String VIOLENT       = "violent";

    @Expose private long   id;
    @Expose private long   uid;
    @Expose private long   vid;
    @Expose private String type;
    @Expose private String comment;
    @Expose private int    status;
    @Expose private long   issueDate;
    @Expose private long   doneDate;

    public Report(){ }

}
