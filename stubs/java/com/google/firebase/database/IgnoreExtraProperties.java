// Stand-in for the Firebase Realtime Database (com.google.firebase.database.IgnoreExtraProperties):
// marks a class whose stored extra properties are ignored when a snapshot is mapped into it (the
// stand-in's DataSnapshot.getValue ignores them for every class).
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
