/*
 * Realm-stored, Gson-serialisable record of one thread inside a timeline entry, keyed by id;
 * Lombok generates both constructors, the accessors and toString.
 */
package me.velritix.android.model;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Preview da thread de uma timeline
 * */
@NoArgsConstructor
@AllArgsConstructor
@ToString @Getter @Setter
public class ThreadPreview extends RealmObject {

    /**
     * Must match the name of the primary-key field below.
     */
    public static final String KEY_NAME = "id";

    @Expose
    @PrimaryKey
    private long id;

    @Expose
    private long uid;

    @Expose
    private long pid;

    @Expose
    private long creationDate;
}
