/*
 * Builds toasts that show their text in a custom inflated layout with the app's language font
 * instead of the default toast view. Callers still have to call show() on the returned toast.
 */
package in.calvirio.naijadiary.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.login.utils.LanguageUtils;

public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        CustomToast toast = new CustomToast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.item_custom_toast, null);
        TextView textView = layout.findViewById(R.id.message);
        textView.setText(text);
        LanguageUtils.setFont(textView);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * Resolves the string resource and delegates to the text overload, so both entry points style
     * the toast the same way.
     */
    public static CustomToast makeText(Context context, int text, int duration) {
        return makeText(context, context.getResources().getString(text), duration);
    }

    public static void errorText(Context context, String text) {
    }
}
