// Stand-in for the Mi ad SDK's click handling (not served by any registry here): only the members this app calls.
package com.miui.msa.internal.adjump;

/**
 * What a click on an ad needs: where to go and which ad it was.
 */
public class AdInfoBean {
    final String landingPageUrl;
    final String downloadPackageName;
    final String dspName;
    final long adId;
    final int targetType;

    AdInfoBean(Builder builder) {
        landingPageUrl = builder.landingPageUrl;
        downloadPackageName = builder.downloadPackageName;
        dspName = builder.dspName;
        adId = builder.adId;
        targetType = builder.targetType;
    }

    public static final class Builder {
        private String landingPageUrl;
        private String downloadPackageName;
        private String dspName;
        private long adId;
        private int targetType;

        public Builder setLandingPageUrl(String landingPageUrl) {
            this.landingPageUrl = landingPageUrl;
            return this;
        }

        public Builder setDownloadPackageName(String downloadPackageName) {
            this.downloadPackageName = downloadPackageName;
            return this;
        }

        public Builder setDspName(String dspName) {
            this.dspName = dspName;
            return this;
        }

        public Builder setAdId(long adId) {
            this.adId = adId;
            return this;
        }

        public Builder setTargetType(int targetType) {
            this.targetType = targetType;
            return this;
        }

        public AdInfoBean build() {
            return new AdInfoBean(this);
        }
    }
}
