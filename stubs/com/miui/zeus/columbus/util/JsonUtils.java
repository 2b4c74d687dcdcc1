// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.miui.zeus.thirdparty.gson.annotations.Expose;
import com.miui.zeus.thirdparty.gson.annotations.SerializedName;

import java.lang.reflect.Field;

/**
 * Reads JSON with Gson, honouring this SDK's own Expose and SerializedName annotations: only
 * fields marked Expose are read, under their SerializedName when they have one.
 */
public class JsonUtils {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    return name != null ? name.value() : field.getName();
                }
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getAnnotation(Expose.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    /**
     * Returns null, after a log line under the given tag, when the text can't be read.
     */
    public static <T> T fromJson(Class<T> clazz, String json, String tag) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            Logger2.error(tag, "fromJson exception:", e);
            return null;
        }
    }
}
