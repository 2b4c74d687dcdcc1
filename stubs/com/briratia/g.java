// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

import android.content.Context;

/**
 * One ad request, made with the builder g.a_2 and started with j.a(g).
 */
public class g {
    public final Context context;
    public final String placementId;
    public final int type;
    public final n listener;
    public final String[] creativeTypes;

    g(a_2 builder) {
        this.context = builder.context;
        this.placementId = builder.placementId;
        this.type = builder.type;
        this.listener = builder.listener;
        this.creativeTypes = builder.creativeTypes;
    }

    public static class a_2 {
        private final Context context;
        private final String placementId;
        private final int type;
        private final n listener;
        private String[] creativeTypes;

        public a_2(Context context, String placementId, int type, n listener) {
            this.context = context;
            this.placementId = placementId;
            this.type = type;
            this.listener = listener;
        }

        /**
         * Sets the creative types asked for.
         */
        public a_2 a(String[] creativeTypes) {
            this.creativeTypes = creativeTypes;
            return this;
        }

        /**
         * Builds the request.
         */
        public g a() {
            return new g(this);
        }
    }
}
