/*
 * Shared helpers: collection comparison, crash reporting, file-to-Uri conversion, showing and
 * hiding a view_error layout inside an activity or fragment, reading a worker's tag, and
 * prefetching an image through Fresco as an RxJava Single. The activity and fragment variants only
 * locate the root view and delegate to showErrorView, which sets the image and button and then
 * shows the layout.
 */
package `in`.calvirio.naijadiary.data

import android.app.Activity
import android.net.Uri
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.work.Worker

import com.crashlytics.android.Crashlytics
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.imagepipeline.request.ImageRequest

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.comment.gone
import `in`.calvirio.naijadiary.comment.hide
import `in`.calvirio.naijadiary.comment.show

import io.reactivex.Single

import java.io.File

/**
 * True when sizes match and every element of the argument is in this collection; counts are not
 * compared, so [1, 1, 2] against [1, 2, 2] gives true, and a null argument gives false.
 */
fun <T> Collection<T>.sameContentWith(collection: Collection<T>?): Boolean {
    return collection != null && this.size == collection.size && this.containsAll(collection)
}

fun Exception.logCrashlytics() {
    Crashlytics.logException(this)
}

fun File.toUri(): Uri {
    return Uri.fromFile(this)
}

fun Activity.showErrorLayout(@DrawableRes srcResId: Int, buttonText: String,
                             clickListener: View.OnClickListener) {

    // Searches the first child of the content frame, the layout the activity set, for view_error.
    val rootView = (findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)
    showErrorView(rootView, srcResId, buttonText, clickListener)
}

fun Fragment.showErrorLayout(@DrawableRes srcResId: Int, buttonText: String,
                             listener: View.OnClickListener?) {
    // Does nothing when the fragment has no view yet or its layout lacks view_error.
    val errorLayout: View? = view?.findViewById(R.id.view_error)
    errorLayout?.let { showErrorView(it, srcResId, buttonText, listener) }
}

fun Activity.hideErrorLayout() {
    val errorLayout = findViewById<View>(R.id.view_error)
    errorLayout.hide()
}

fun Fragment.hideErrorLayout() {
    val errorLayout = view?.findViewById<View>(R.id.view_error)
    errorLayout?.hide()
}

fun showErrorView(rootView: View, @DrawableRes srcResId: Int, buttonText: String,
                          clickListener: View.OnClickListener?) {

    val errorLayout = rootView.findViewById<View>(R.id.view_error)
    val errorImage = errorLayout.findViewById<ImageView>(R.id.iv_error_view)
    val changeErrorButton = errorLayout.findViewById<Button>(R.id.button_change_error_type)

    errorImage.setImageResource(srcResId)
    changeErrorButton.text = buttonText
    changeErrorButton.setOnClickListener(clickListener)

    if (clickListener == null) {
        changeErrorButton.gone()
    } else {
        changeErrorButton.show()
    }

    errorLayout.show()
}

/**
 * Returns the last tag in the set's iteration order, or "unknown" when the worker has no tags.
 */
fun Worker.getWorkerTag(): String =
        if (tags.size > 0) tags.toList()[tags.size - 1] else "unknown"

fun prefetchImage(url: String, fetchInMemory: Boolean = false): Single<Boolean> =
        Single.create<Boolean> { emitter ->
            val cache = if (fetchInMemory) com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(url), null)
                        else com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null)
            // The Single gets true on the first result and false on failure or cancellation;
            // progress is ignored, and callbacks run on whichever thread delivers them.
            cache.subscribe(object : DataSubscriber<Void> {
                override fun onCancellation(dataSource: DataSource<Void>?) {
                    emitter.onSuccess(false)
                }

                override fun onFailure(dataSource: DataSource<Void>?) {
                    emitter.onSuccess(false)
                }

                override fun onNewResult(dataSource: DataSource<Void>?) {
                    emitter.onSuccess(true)
                }

                override fun onProgressUpdate(dataSource: DataSource<Void>?) {
                }
            }, com.facebook.common.executors.CallerThreadExecutor.getInstance())
        }

fun Any.getClassTag(): String {
    return this.javaClass.simpleName
}
