/*
 * Runtime-retained scope annotation; bindings carrying it share one instance per scoped component.
 */
package in.calvirio.naijadiary.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScoped {
}
