/*
 * Extends the AppCompat edit text so that cut, copy and paste chosen from the text context menu
 * are reported to an optional ClipBoardListener. The listener is called only after the superclass
 * has handled the menu item, so the text and clipboard already reflect the action when a callback
 * runs.
 */
package in.calvirio.naijadiary.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class MonitoringEditText extends AppCompatEditText {


    private final Context context;
    private ClipBoardListener listener;

    public void setListener(ClipBoardListener listener) {
        this.listener = listener;
    }

    public MonitoringEditText(Context context) {
        super(context);
        this.context = context;
    }

    public MonitoringEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MonitoringEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    public boolean onTextContextMenuItem(int id) {
        // The default handling runs first and its result is returned unchanged. Other menu ids,
        // such as select all, reach no callback, and with no listener set nothing is reported.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.cut:
                if (listener != null) {
                    listener.onTextCut();
                }
                break;
            case android.R.id.copy:
                if (listener != null) {
                    listener.onTextCopy();
                }
                break;
            case android.R.id.paste:
                if (listener != null) {
                    listener.onTextPaste();
                }
                break;
        }
        return consumed;
    }



    public interface ClipBoardListener {
        void onTextCut();

        void onTextCopy();

        void onTextPaste();
    }
}
