/*
 * Holds a fixed AdChoices position for native ad loading; the nested Builder stores the chosen
 * position and build() copies it into the bean's final field.
 */
package com.xiaomi.miglobaladsdk.nativead.api;

public class LoadConfigBean {
    /**
     * AdChoices position for AB
     */
    public final NativeAdOptions positionAB;

    LoadConfigBean(Builder builder) {
        // Copied once here, so later setter calls on the same Builder don't affect this bean;
        // stays null if no position was set.
        this.positionAB = builder.nativeAdOptions;
    }

    /**
     * AdChoices positions
     */
    public enum NativeAdOptions {
        ADCHOICES_TOP_LEFT,
        ADCHOICES_TOP_RIGHT,
        ADCHOICES_BOTTOM_RIGHT,
        ADCHOICES_BOTTOM_LEFT
    }

    public static final class Builder {
        private NativeAdOptions nativeAdOptions;


        /**
         * Set the AdChoices position for AB
         */
        public Builder setNativeAdOptionsAB(NativeAdOptions nativeAdOptions) {
            this.nativeAdOptions = nativeAdOptions;
            // Returning the Builder lets the setter chain straight into build().
            return this;
        }

        public LoadConfigBean build() {
            return new LoadConfigBean(this);
        }
    }
}
