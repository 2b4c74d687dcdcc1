/*
 * Builds MaterialDialog instances with shared styling: a teal positive button and a tag_hint_color
 * negative button. Each method returns the built dialog without showing it, so callers must call
 * show() themselves. The first variant adds a gray-tinted icon. The second uses the same
 * resource-id text without an icon. The third takes plain strings, has only a positive button and
 * lets the caller choose whether it can be cancelled.
 */
package `in`.calvirio.naijadiary.common.utils

import android.content.Context
import android.graphics.PorterDuff
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import `in`.calvirio.naijadiary.R

object DialogUtils {

    @JvmStatic
    fun showTitleDescriptionDialog(context: Context, @DrawableRes icon: Int, @StringRes title: Int, @StringRes description: Int, positiveCallback: MaterialDialog.SingleButtonCallback, @StringRes positiveText: Int = R.string.ok, @StringRes negativeText: Int = R.string.cancel): MaterialDialog {
        // Despite its name, colorPrimary holds the platform darker_gray color, which is used only
        // to tint the icon.
        val colorPrimary = ContextCompat.getColor(context, android.R.color.darker_gray)
        val imgIcon = ContextCompat.getDrawable(context, icon)
        // The !! throws a NullPointerException if the icon id resolves to no drawable. SRC_ATOP
        // recolors the icon's opaque pixels and keeps its transparency.
        imgIcon!!.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP)

        return MaterialDialog.Builder(context)
                .title(title)
                .content(description)
                .positiveColorRes(R.color.teal)
                .negativeColorRes(R.color.tag_hint_color)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .icon(imgIcon)
                .onPositive(positiveCallback)
                .build()
    }

    @JvmStatic
    fun showTitleDescriptionDialogWithOutIcon(context: Context, @StringRes title: Int, @StringRes description: Int, positiveCallback: MaterialDialog.SingleButtonCallback, @StringRes positiveText: Int = R.string.ok, @StringRes negativeText: Int = R.string.cancel): MaterialDialog {

        return MaterialDialog.Builder(context)
                .title(title)
                .content(description)
                .positiveColorRes(R.color.teal)
                .negativeColorRes(R.color.tag_hint_color)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(positiveCallback)
                .build()
    }

    @JvmStatic
    fun showAppOpenDialog(context: Context,
                          title: String,
                          description: String,
                          buttonText: String,
                          cancelable: Boolean,
                          callback: MaterialDialog.SingleButtonCallback): MaterialDialog {
        // When cancelable is false, back presses and taps outside do not dismiss the dialog, so
        // the positive button is the only way to close it.
        return MaterialDialog.Builder(context)
                .title(title).content(description)
                .positiveColorRes(R.color.teal).positiveText(buttonText)
                .onPositive(callback).cancelable(cancelable).build()
    }
}
