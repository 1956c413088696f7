/*
 * Stand-in for Realm Java's @PrimaryKey (Realm's library needs Android native code, so the project
 * runs on a small in-memory store in stubs/io/realm).
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
