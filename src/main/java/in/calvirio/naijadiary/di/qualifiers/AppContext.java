/*
 * Runtime-retained injection qualifier that tells apart same-typed bindings labelled AppContext.
 */
package in.calvirio.naijadiary.di.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface AppContext {
}
