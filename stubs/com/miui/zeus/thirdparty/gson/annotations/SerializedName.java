// Stand-in for the Columbus ad SDK's repackaged Gson (not served by any registry here): only the members this app calls.
package com.miui.zeus.thirdparty.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON name JsonUtils uses for a field instead of the field's own name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerializedName {
    String value();

    String[] alternate() default {};
}
