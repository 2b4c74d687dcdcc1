// Stand-in for the sephiroth tooltip library (not served by any registry here): only the members this app calls.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.TextViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A plain tooltip: a TextView in a PopupWindow shown below its anchor. The overlay and arrow
 * settings are accepted and not drawn.
 */
public class Tooltip {

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltipView(context, builder);
    }

    public enum Gravity {
        BOTTOM
    }

    public static class ClosePolicy {

        /** A touch on the tooltip closes it and is consumed. */
        public static final ClosePolicy TOUCH_INSIDE_CONSUME = new ClosePolicy(true, false);
        /** A touch anywhere closes the tooltip and still reaches what lies under it. */
        public static final ClosePolicy TOUCH_ANYWHERE_NO_CONSUME = new ClosePolicy(true, true);

        final boolean inside;
        final boolean outside;

        ClosePolicy(boolean inside, boolean outside) {
            this.inside = inside;
            this.outside = outside;
        }
    }

    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();
    }

    public static class Builder {
        int maxWidth;
        View anchor;
        ClosePolicy closePolicy = ClosePolicy.TOUCH_INSIDE_CONSUME;
        long showDuration;
        CharSequence text;
        int styleId;

        /** The id is not needed here: each made tooltip is its own. */
        public Builder(int id) {
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** Only BOTTOM exists: the tooltip shows below the anchor. */
        public Builder anchor(View anchor, Gravity gravity) {
            this.anchor = anchor;
            return this;
        }

        /** A duration above 0 hides the tooltip after that many milliseconds. */
        public Builder closePolicy(ClosePolicy closePolicy, long showDuration) {
            this.closePolicy = closePolicy;
            this.showDuration = showDuration;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static class PopupTooltipView implements TooltipView {
        private final Builder builder;
        private final PopupWindow popup;
        private final Runnable showRunnable = new Runnable() {
            @Override
            public void run() {
                if (shown && builder.anchor.getWindowToken() != null && !popup.isShowing()) {
                    popup.showAsDropDown(builder.anchor);
                }
            }
        };
        private final Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                hide();
            }
        };
        private boolean shown;

        PopupTooltipView(Context context, Builder builder) {
            this.builder = builder;
            TextView textView = new TextView(context);
            textView.setBackgroundColor(Color.DKGRAY);
            textView.setTextColor(Color.WHITE);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            if (builder.styleId != 0) {
                TextViewCompat.setTextAppearance(textView, builder.styleId);
                TypedArray a = context.obtainStyledAttributes(builder.styleId, new int[]{android.R.attr.background});
                if (a.hasValue(0)) {
                    textView.setBackgroundDrawable(a.getDrawable(0));
                }
                a.recycle();
            }
            if (builder.maxWidth > 0) {
                textView.setMaxWidth(builder.maxWidth);
            }
            textView.setText(builder.text);
            if (builder.closePolicy.inside) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                    }
                });
            }
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With a background set, an outside-touchable popup closes on a touch outside it and
            // lets that touch through.
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(builder.closePolicy.outside);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    shown = false;
                    builder.anchor.removeCallbacks(hideRunnable);
                }
            });
        }

        @Override
        public void show() {
            shown = true;
            // Posted, so an anchor that has just been attached is laid out first.
            builder.anchor.post(showRunnable);
            if (builder.showDuration > 0) {
                builder.anchor.postDelayed(hideRunnable, builder.showDuration);
            }
        }

        @Override
        public void hide() {
            shown = false;
            builder.anchor.removeCallbacks(showRunnable);
            builder.anchor.removeCallbacks(hideRunnable);
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }

        @Override
        public boolean isShown() {
            return shown;
        }
    }
}
