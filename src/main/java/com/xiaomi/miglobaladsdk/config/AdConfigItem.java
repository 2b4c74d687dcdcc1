/*
 * Holds one immutable ad source entry of a placement's configuration. The entry is filled through
 * the nested Builder, whose build method hands itself to the package-private constructor, which
 * copies every field. Items order by descending weight through compareTo, so sorting a list of
 * them puts the highest weight first.
 */
package com.xiaomi.miglobaladsdk.config;

import android.support.annotation.NonNull;

public class AdConfigItem implements Comparable {
    public final int priority;
    public final String placementId;
    public final String appId;
    public final String dspName;
    /**
     * Boxed, so it stays null when the builder never set it, and hasWeight and compareWeight then
     * throw a NullPointerException when they unbox it.
     */
    public final Integer weight;
    public final String packageName;
    public final int timeout;
    public final boolean enabled;
    public final int retryCount;
    public final String extra;

    @Override
    public int compareTo(@NonNull Object o) {
        // Casts without a check, so comparing against any other type throws ClassCastException.
        return this.compareWeight((AdConfigItem)o);
    }

    public boolean hasWeight() {
        // Zero and negative weights both count as no weight, and a null weight throws on unboxing.
        return this.weight > 0;
    }

    AdConfigItem(Builder builder) {
        this.priority = builder.priority;
        this.placementId = builder.placementId;
        this.appId = builder.appId;
        this.dspName = builder.dspName;
        this.weight = builder.weight;
        this.packageName = builder.packageName;
        this.timeout = builder.timeout;
        this.enabled = builder.enabled;
        this.retryCount = builder.retryCount;
        this.extra = builder.extra;
    }

    // Higher weight sorts first
    public int compareWeight(@NonNull AdConfigItem other) {
        // Arguments are swapped to get descending order. For example, if this.weight is 2 and
        // other.weight is 5, the result is positive, so this item sorts after other. A null weight on
        // either side throws.
        return other.weight.compareTo(this.weight);
    }

    /**
     * Fields left unset keep Java defaults: 0 for priority, timeout and retryCount, false for
     * enabled, and null for the strings and weight.
     */
    public static final class Builder {
        private int priority;
        private String placementId;
        private String appId;
        private String dspName;
        private Integer weight;
        private String packageName;
        private int timeout;
        private boolean enabled;
        private int retryCount;
        private String extra;

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setDspName(String dspName) {
            this.dspName = dspName;
            return this;
        }

        public Builder setPackageName(String pkg){
            this.packageName = pkg;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setWeight(Integer weight) {
            this.weight = weight;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values, so one builder can produce
         * several items.
         */
        public AdConfigItem build() {
            return new AdConfigItem(this);
        }
    }
}
