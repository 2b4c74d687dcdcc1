/*
 * A Fresco drawee view that cycles through thumbnail URLs as a timed preview. setThumbnails feeds
 * frame indices through a chain: debounce, wrap or bounds check, prefetch and a fixed delay. Each
 * ready URL is swapped into a retaining data source supplier behind a single controller. When
 * Fresco sets that image, the controller listener pushes the next index, which closes the loop.
 * init reads the frame time and looping flag from XML attributes and shows images through the
 * focus-crop hierarchy.
 */
package `in`.calvirio.naijadiary.post.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import com.facebook.common.references.CloseableReference
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.common.fresco.RetainingDataSourceSupplier
import `in`.calvirio.naijadiary.data.prefetchImage
import `in`.calvirio.naijadiary.data.sameContentWith
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class VideoPreviewView : SimpleDraweeView {

    /**
     * How many seconds a frame stays before the next one is swapped in. The framePreviewTimeInSec
     * attribute overrides it in init.
     */
    var framePreviewTimeInSec: Int = defaultPreviewTime

    /**
     * Built in init together with cropHierarchy, but init assigns only cropHierarchy as the active
     * hierarchy.
     */
    private lateinit var fitHierarchy: GenericDraweeHierarchy
    private lateinit var cropHierarchy: GenericDraweeHierarchy
    /**
     * Subscription for the running cycle; it is disposed when a different thumbnail list starts a
     * new cycle.
     */
    private var lastDisposable: Disposable? = null

    /**
     * The list currently being cycled. New input is compared with it so an equal list does not
     * restart playback.
     */
    private var thumbImageList: List<String> = emptyList()
    /**
     * When true, indices wrap modulo the list size; when false, an index past the end is dropped
     * and the cycle stops.
     */
    private var loop: Boolean = true

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.VideoPreviewView, defStyleAttr, 0)

        framePreviewTimeInSec = a.getInteger(R.styleable.VideoPreviewView_framePreviewTimeInSec, defaultPreviewTime)
        loop = a.getBoolean(R.styleable.VideoPreviewView_loopPlayback, true)

        // The typed array must be recycled after its values are read and not touched afterwards.
        a.recycle()
        fitHierarchy = GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build()

        cropHierarchy = GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                .setFadeDuration(0)
                .build()

        hierarchy = cropHierarchy

    }

    /**
     * Cycles through [thumbs], showing each one after it has been prefetched and the
     * previous one has been on screen for [framePreviewTimeInSec] seconds.
     * If [finalImageRequest] is given, it is shown first.
     */
    fun setThumbnails(
            thumbs: List<String>,
            finalImageRequest: ImageRequest?,
            startAt: Int = 0
    ) {
        // A new cycle starts only for a non-empty list with different content and a non-negative
        // start index. Otherwise the running cycle keeps going.
        if (!thumbImageList.sameContentWith(thumbs) && thumbs.isNotEmpty() && startAt > -1) {
            lastDisposable?.dispose()
            thumbImageList = thumbs
            var currentThumbIndex = startAt
            val thumbIndexSubject = PublishSubject.create<Int>()

            // A 500 ms debounce collapses the intermediate-image and final-image callbacks for the
            // same frame, which both request index + 1, into a single step. The raw index is
            // stored first and then wrapped when looping, e.g. with 3 thumbs index 3 maps to 0 and
            // index 4 to 1.
            val nextPublisher: Observable<String> =
                    thumbIndexSubject
                            .debounce(500, TimeUnit.MILLISECONDS)
                            .doOnNext { currentThumbIndex = it }
                            .map { if (loop) it % thumbImageList.size else it }
                            .filter { thumbImageList.size > it && it >= 0 }
                            .map { thumbImageList[it] }

            // Emits the prefetch result for every URL; a failed or erroring prefetch yields false.
            val preFetcher = nextPublisher
                    .flatMap { prefetchImage(it, true).toObservable().onErrorReturnItem(false) }

            // The same URL stream shifted by the frame time, so each frame lasts at least
            // framePreviewTimeInSec after its index is requested.
            val delayObservable = nextPublisher.delay(framePreviewTimeInSec.toLong(), TimeUnit.SECONDS)

            // Zip waits for one item from each side, so a URL is shown only after both a
            // successful prefetch and the delay. The shown URL comes from the delayed side;
            // a failed prefetch yields an empty URL so the cycle moves on to the next index.
            val prefetchAndPublish = Observable.zip(
                    preFetcher,
                    delayObservable,
                    BiFunction<Boolean, String, String> { fetched: Boolean, playUrl: String -> if (fetched) playUrl else "" })

            // One controller serves the whole cycle. Frames change by replacing the supplier
            // behind it rather than building a new controller.
            val retainingSupplier = RetainingDataSourceSupplier<CloseableReference<CloseableImage>>()
            controller =
                    Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setControllerListener(object : ControllerListener<ImageInfo> {
                                override fun onRelease(id: String?) {
                                }

                                // Each image that is set requests the next index, and this is what
                                // drives the loop.
                                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                                    thumbIndexSubject.onNext(currentThumbIndex + 1)
                                }

                                override fun onFailure(id: String?, throwable: Throwable?) {
                                }

                                override fun onSubmit(id: String?, callerContext: Any?) {
                                }

                                override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
                                }

                                // Intermediate images also request the next index, and the
                                // debounce merges this request with the one from the final image.
                                override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                                    thumbIndexSubject.onNext(currentThumbIndex + 1)
                                }

                            })
                            .setDataSourceSupplier(retainingSupplier)
                            .build()

            // Each ready URL is swapped in on the main thread. The resulting image-set callback
            // then queues the next index.
            lastDisposable = prefetchAndPublish
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { playUrl ->
                        if (playUrl.isEmpty()) {
                            thumbIndexSubject.onNext(currentThumbIndex + 1)
                        } else {
                            retainingSupplier.setSupplier(Fresco.getImagePipeline().getDataSourceSupplier(ImageRequest.fromUri(playUrl), null, ImageRequest.RequestLevel.FULL_FETCH))
                        }
                    }

            if (finalImageRequest != null) {
                // the next thumbnail is requested by the listener once this image is set
                currentThumbIndex = startAt - 1
                retainingSupplier.setSupplier(Fresco.getImagePipeline().getDataSourceSupplier(finalImageRequest, null, ImageRequest.RequestLevel.FULL_FETCH))
            } else {
                // With no final image, the first index is pushed directly. It still passes through
                // debounce, prefetch and delay before it appears.
                thumbIndexSubject.onNext(startAt)
            }


        }
    }

    companion object {
        /**
         * This evaluates to one second.
         */
        private var defaultPreviewTime = TimeUnit.SECONDS.toSeconds(1).toInt()
    }
}
