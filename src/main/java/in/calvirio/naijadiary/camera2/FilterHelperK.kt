/*
 * Drives the camera preview's colour filters and stickers, and renders the chosen combination onto
 * captured photos. FilterHelperK applies a filter id to the live GPUImage view. It shows a sticker
 * either in a Fresco drawee (full-screen image or GIF) or as per-face overlay graphics fed by
 * FaceHelper callbacks. currentFilterId, currentSticker, isFaceSticker and faceList are shared
 * between preview and capture: saveToFile reads them on a background task to filter the photo,
 * merge the sticker and write files. While isTakingPicture is true, face updates and removals
 * leave faceList unchanged, which keeps the graphics merged into the photo stable.
 */
package `in`.calvirio.naijadiary.camera2

import bolts.Task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Camera
import android.media.ExifInterface
import android.support.v7.widget.CardView
import android.text.TextUtils

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.waynejo.androidndkgif.GifEncoder

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.camera2.instafilters.IF1977Filter
import `in`.calvirio.naijadiary.camera2.instafilters.IFAmaroFilter
import `in`.calvirio.naijadiary.camera2.instafilters.IFEarlybirdFilter
import `in`.calvirio.naijadiary.camera2.instafilters.IFHefeFilter
import `in`.calvirio.naijadiary.camera2.instafilters.IFInkwellFilter
import `in`.calvirio.naijadiary.camera2.instafilters.IFLordKelvinFilter
import `in`.calvirio.naijadiary.camera2.instafilters.IFNashvilleFilter
import `in`.calvirio.naijadiary.camera2.instafilters.IFRiseFilter
import `in`.calvirio.naijadiary.camera2.instafilters.IFSierraFilter
import `in`.calvirio.naijadiary.camera2.instafilters.IFToasterFilter
import `in`.calvirio.naijadiary.camera2.instafilters.IFWaldenFilter
import `in`.calvirio.naijadiary.common.dao.Sticker2
import `in`.calvirio.naijadiary.common.utils.DiskUtils
import `in`.calvirio.naijadiary.common.utils.GlobalUtils

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.a.a_2

import pl.droidsonroids.gif.GifDrawable

/**
 * Receives raw preview frames through the listener registered in init, and face updates through
 * FaceHelper, keeping one FaceEyeGraphics per tracked face id.
 */
class FilterHelperK(private val previewContainer: PreviewContainer, private val faceHelper: FaceHelper)
    : FaceUpdateListener, a_2 {

    /**
     * Keyed by the face id from FaceHelper; an entry is created on the first update for that id
     * and removed when the face goes missing or face state is cleared.
     */
    private val faceList = HashMap<Int?, FaceEyeGraphics>()
    /**
     * Ids 0 through 11, each matching a case in getFilter and an index into the filter name array.
     */
    val filterList: MutableList<Long> = ArrayList()
    val stickerList: MutableList<Sticker2> = ArrayList()
    private lateinit var filterNameArray: List<String>
    /**
     * Null until applyFilterToPreview runs; saveToFile then uses 0, the pass-through filter.
     */
    var currentFilterId: Long? = null
    var currentSticker: Sticker2? = null
    // Off-screen instance used to render filters onto still bitmaps
    private lateinit var gpuImage: GPUImage
    private val stickerLoader: StickerLoader
    var startingStickerId: Long = -1

    /**
     * True only while a face sticker is active; onFaceUpdate ignores faces otherwise.
     */
    private var isFaceSticker = false

    // Maps the EXIF orientation of a capture to the rotation applied to the saved image
    var exifOrientation = 0
        set(value) {
            field = value
            // Example: a capture tagged ORIENTATION_ROTATE_90 gives 0 and ORIENTATION_NORMAL gives
            // 270; any other tag keeps the previous rotation.
            finalImageRotation = when (value) {
                ExifInterface.ORIENTATION_NORMAL -> 270
                ExifInterface.ORIENTATION_ROTATE_180 -> 90
                ExifInterface.ORIENTATION_ROTATE_90 -> 0
                ExifInterface.ORIENTATION_ROTATE_270 -> 180
                else -> finalImageRotation
            }
        }

    /**
     * Degrees passed to Bitmap.rotate by the face path and by the fallback save in saveToFile; the
     * image and GIF sticker paths save without rotation.
     */
    var finalImageRotation = 0

    /**
     * While true, face updates and removals are ignored, so faceList stays fixed for
     * mergeFaceGraphics.
     */
    var isTakingPicture = false

    fun getContext(): Context {
        return previewContainer.gpuImageView.context
    }

    init {
        // Registers this object for raw preview frames, which onCameraFrame hands to FaceHelper
        // for detection.
        jp.co.cyberagent.android.gpuimage.CameraFrameHook.of(previewContainer.gpuImageView.gpuImage).setOnCameraFrameListener(this)
        faceHelper.faceListener = this
        // A separate GPUImage lets still bitmaps be filtered without changing the filter on the
        // live preview.
        gpuImage = GPUImage(previewContainer.gpuImageView.context)
        filterNameArray = previewContainer.gpuImageView.resources.getStringArray(R.array.filter_name).toList()
        (0..11).forEach { filterList.add(it.toLong()) }
        stickerLoader = StickerLoader(previewContainer.gpuImageView.context)
        stickerList.addAll(stickerLoader.stickers)
    }

    /**
     * Resets all face and static sticker state, then reapplies currentSticker. A face sticker
     * therefore restarts detection, and a full-screen sticker is reloaded.
     */
    fun toggleCameraRotate() {
        faceHelper.stopFaceDetection()
        previewContainer.overlayView.clear()
        previewContainer.simpleDraweeView.controller = null

        faceList.clear()
        applyStickerToPreview(currentSticker)
    }

    /**
     * Indexes the filter_name array by id; an id outside it, such as 12 or -1, yields "None".
     */
    fun getFilterName(id: Long): String {
        return filterNameArray.getOrNull(id.toInt()) ?: "None"
    }

    /**
     * Builds a new filter instance on each call. Id 0 and any id outside 1..11 get the base
     * GPUImageFilter, which leaves the image unchanged.
     */
    private fun getFilter(filterId: Long): GPUImageFilter? {
        val ctx = getContext()
        return when (filterId) {
            2L -> IFRiseFilter(ctx)
            3L -> IF1977Filter(ctx)
            4L -> IFEarlybirdFilter(ctx)
            5L -> IFHefeFilter(ctx)
            6L -> IFInkwellFilter(ctx)
            7L -> IFLordKelvinFilter(ctx)
            8L -> IFNashvilleFilter(ctx)
            9L -> IFSierraFilter(ctx)
            10L -> IFToasterFilter(ctx)
            11L -> IFWaldenFilter(ctx)
            1L -> IFAmaroFilter(ctx)
            else -> GPUImageFilter()
        }
    }

    /**
     * Each call decodes a fresh copy of the bundled sample image before filtering it.
     */
    fun getFilterPreview(filterId: Long): Bitmap {
        val bitmap = BitmapFactory.decodeResource(getContext().resources, R.drawable.filter_preview)
        return getBitmapWithFilter(bitmap, filterId)
    }

    /**
     * Uses the shared off-screen gpuImage, so the filter set here stays on it until the next call.
     */
    fun getBitmapWithFilter(bitmap: Bitmap, filterId: Long): Bitmap {
        val filter = getFilter(filterId) ?: return bitmap
        gpuImage.setFilter(filter)
        return gpuImage.getBitmapWithFilterApplied(bitmap)
    }

    /**
     * Records the id before swapping the live filter, so saveToFile later applies the same filter
     * to the photo.
     */
    fun applyFilterToPreview(id: Long) {
        this.currentFilterId = id
        getFilter(id)?.let {
            previewContainer.gpuImageView.gpuImage.setFilter(it)
        }
    }

    /**
     * Stops detection and drops every face graphic from both the overlay and faceList.
     */
    private val clearFaceFilters = {
        faceHelper.stopFaceDetection()
        previewContainer.overlayView.clear()
        faceList.clear()
    }

    /**
     * Removing the drawee controller hides any full-screen image or GIF sticker.
     */
    private val clearStaticFilters = {
        previewContainer.simpleDraweeView.controller = null
    }

    /**
     * Once isFaceSticker is reset, face updates that arrive afterwards are ignored.
     */
    private val clearAllFilters = {
        isFaceSticker = false
        clearFaceFilters()
        clearStaticFilters()
    }

    /**
     * A null sticker or an unrecognised type clears everything. Each full-screen type clears the
     * face graphics, and the face type clears the static sticker, so only one kind is shown at a
     * time.
     */
    fun applyStickerToPreview(sticker: Sticker2?) {

        this.currentSticker = sticker
        when (currentSticker?.stickerType) {
            "imageFull" -> {
                isFaceSticker = false
                clearFaceFilters()
                val builder: PipelineDraweeControllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                builder.setImageRequest(com.facebook.imagepipeline.request.ImageRequest.fromFile(File(currentSticker?.localResourceUri)))
                if (currentSticker?.stickerType == "gifFull") {
                    builder.setAutoPlayAnimations(true)
                }
                previewContainer.simpleDraweeView.controller = builder.build()
            }

            "gifFull" -> {
                isFaceSticker = false
                clearFaceFilters()
                val builder: PipelineDraweeControllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                // Fresco loads the GIF from its local file and plays it automatically.
                builder.setImageRequest(com.facebook.imagepipeline.request.ImageRequest.fromFile(File(currentSticker?.localResourceUri)))
                if (currentSticker?.stickerType == "gifFull") {
                    builder.setAutoPlayAnimations(true)
                }
                previewContainer.simpleDraweeView.controller = builder.build()
            }

            "face" -> {
                isFaceSticker = true
                clearStaticFilters()
                // Faces already on screen switch to the new sticker at once; faces found later
                // pick it up in onFaceUpdate.
                faceList.values.forEach {
                    it.sticker = currentSticker
                }
                // Avoids restarting detection when switching from one face sticker to another.
                if (!faceHelper.isFaceDetectionRunning) {
                    faceHelper.startFaceDetection()
                }
            }
            else -> {
                clearAllFilters()
            }
        }
    }


    override fun onCameraFrame(data: ByteArray?, camera: Camera?) {
        faceHelper.onCameraFrame(data)
    }

    /**
     * The first update for an id creates its graphic with the current sticker and adds it to the
     * overlay. Every accepted update then moves that graphic to the new face position.
     */
    override fun onFaceUpdate(id: Int?, face: com.google.android.gms.vision.face.Face?) {
        if (isFaceSticker && !isTakingPicture && face!=null) {

            if (!faceList.containsKey(id)) {
                val graphic = FaceEyeGraphics(previewContainer.overlayView)
                graphic.sticker = currentSticker
                faceList[id] = graphic
                previewContainer.overlayView.add(graphic)
            }
            faceList[id]?.updateFace(face)
        }
    }


    /**
     * Removal is skipped during capture, so a face that briefly drops out still appears in the
     * merged photo.
     */
    override fun onFaceMissing(id: Int?) {
        if (!isTakingPicture) {
            val graphics = faceList.remove(id)
            when (graphics) {
                is FaceEyeGraphics -> previewContainer.overlayView.remove(graphics)
            }
        }
    }

    /**
     * Runs the work on a Bolts background task. It filters the photo, merges the sticker according
     * to its type, and then reports an unrotated filtered file plus a result file to the callback.
     */
    fun saveToFile(bitmap: Bitmap?, fileSaveCallback: FileSaveCallback) {
        if (bitmap == null) {
            fileSaveCallback.onError("bitmap is null")
        } else {
            var bitmapWithFilter: Bitmap? = null
            Task.callInBackground(Callable {
                bitmapWithFilter = getBitmapWithFilter(bitmap, currentFilterId ?: 0)
                // The input is recycled once a distinct filtered copy exists; if filtering
                // returned the same object, that object is kept.
                if (bitmap != bitmapWithFilter) {
                    bitmap.recycle()
                }
                // Any exception while merging a sticker yields a null sticker file, so the plain
                // filtered image is saved instead and the save does not fail.
                try {
                    var stickerFile: File? = null
                    when (currentSticker?.stickerType) {
                        "imageFull" -> {
                            stickerFile = BitmapFactory.decodeFile(currentSticker?.localResourceUri)
                                    ?.let { mergeBitmaps(bitmapWithFilter!!, it) }?.let { saveBitmapToFile(it) }
                        }
                        "gifFull" -> {
                            // The GIF is decoded from the sticker's local file and is recycled in
                            // finally, even if encoding throws.
                            val gifDrawable = GifDrawable(currentSticker!!.localResourceUri!!)
                            try {
                                stickerFile = mergeGif(bitmapWithFilter!!, gifDrawable)
                            } finally {
                                gifDrawable.recycle()
                            }

                        }
                        "face" -> {
                            // Face graphics are read from faceList on this background thread.
                            stickerFile = saveBitmapToFile(mergeFaceGraphics(bitmapWithFilter!!))
                        }
                    }
                    stickerFile

                } catch (e: Exception) {
                    null
                }
            }).continueWith {
                val stickerFile = it.getResult()
                // Reached when filtering produced no bitmap; the user then sees the generic error
                // string.
                if (bitmapWithFilter == null) {
                    fileSaveCallback.onError(previewContainer.overlayView.resources.getString(R.string.oopserror))
                } else {
                    // With no sticker file (no sticker, an unknown type, or a failed merge), the
                    // filtered bitmap is rotated by finalImageRotation and saved instead.
                    // originalFile is always the unrotated filtered image.
                    val resultFile = stickerFile
                            ?: bitmapWithFilter!!.rotate(finalImageRotation).let { saveBitmapToFile(it) }
                    // Saved after resultFile; either file may be null if saving throws an
                    // IOException.
                    val originalFile = bitmapWithFilter!!.let { saveBitmapToFile(it) }
                    fileSaveCallback.onFileSaved(originalFile, resultFile)
                }
            }
        }
    }


    /**
     * Draws the photo scaled into an overlay-sized canvas, so each face graphic's matrix, computed
     * in overlay coordinates, lands in place. Example: screenX 1080 and screenY 1920 with
     * overlayRotation 90 give a 1920x1080 canvas.
     */
    private fun mergeFaceGraphics(bitmap: Bitmap): Bitmap {
        val overlayView = previewContainer.overlayView
        var height = overlayView.screenY
        var width = overlayView.screenX
        if (overlayView.overlayRotation == 90 || overlayView.overlayRotation == 270) {
            val temp = width
            width = height
            height = temp
        }
        val overlayBitmap = Bitmap.createBitmap(width, height, bitmap.config)
        val canvas = Canvas(overlayBitmap)

        canvas.drawBitmap(bitmap, null, Rect(0, 0, width, height), null)

        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.flags = paint.flags or Paint.ANTI_ALIAS_FLAG
        paint.flags = paint.flags or Paint.DITHER_FLAG
        faceList.values.forEach {
            canvas.drawBitmap(it.getFrameBitmap(), it.getMatrix(), paint)
        }
        // The unrotated canvas is recycled once rotated; the caller receives only the rotated
        // copy.
        val rotatedBitmap = overlayBitmap.rotate(finalImageRotation)
        overlayBitmap.recycle()
        return rotatedBitmap
    }


    /**
     * Writes one output frame per sticker frame, each the filtered photo with that frame stretched
     * over it, keeping the frame's own duration. The output has the photo's size.
     */
    private fun mergeGif(bitmap: Bitmap, gifDrawable: GifDrawable): File {
        val gifFileName = "Gif_" + System.currentTimeMillis() + ".gif"
        val gifFile = File(DiskUtils.getCameraCaptureDirectory(), gifFileName)
        val size = gifDrawable.getNumberOfFrames()
        val encoder = GifEncoder()
        encoder.init(bitmap.width, bitmap.height, gifFile.absolutePath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST)
        for (i in 0 until size) {
            val gifFrame = gifDrawable.seekToFrameAndGet(i)
            val duration = gifDrawable.getFrameDuration(i)
            val frame = mergeBitmaps(bitmap, gifFrame)
            encoder.encodeFrame(frame, duration)
            // Each composite is recycled after encoding, so only one full-size frame is held at a
            // time.
            frame.recycle()
        }
        // Closing the encoder finishes the file before its path is returned.
        encoder.close()
        return gifFile
    }

    /**
     * The second bitmap is stretched to the first's bounds. For example, a 500x500 sticker on a
     * 1080x1920 photo fills the whole 1080x1920 area. The caller owns the new bitmap.
     */
    private fun mergeBitmaps(bitmap: Bitmap, secondBitmap: Bitmap): Bitmap {
        val bitmapOverlay = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        paint.flags = paint.flags or Paint.ANTI_ALIAS_FLAG
        paint.flags = paint.flags or Paint.DITHER_FLAG
        val canvas = Canvas(bitmapOverlay)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.drawBitmap(secondBitmap, null, rect, paint)
        return bitmapOverlay
    }


    /**
     * Names the file after the current millisecond in the capture directory. An IOException gives
     * null; other exceptions propagate to the caller.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File? {
        var file: File? = null
        try {
            val imageFileName = "Camera_" + System.currentTimeMillis() + ".jpg"
            file = File(DiskUtils.getCameraCaptureDirectory(), imageFileName)
            DiskUtils.saveBitmapToFile(file, bitmap)
        } catch (e: IOException) {
            return null
        }
        return file
    }
}


fun CardView.mySelect(selected: Boolean) {
    // Raises a selected card to 6dp elevation and flattens any other card to 0.
    cardElevation = GlobalUtils.convertDpToPixel(if (selected) 6f else 0f, context)
}

fun Sticker2.isDownloaded(): Boolean {
    // True only when a local path is set and a file exists at that path.
    return !TextUtils.isEmpty(this.localResourceUri) && File(this.localResourceUri).exists()
}


/**
 * Returns a new bitmap rotated with filtering. A rotation of 90 or 270 swaps width and height, so
 * 1080x1920 becomes 1920x1080.
 */
fun Bitmap.rotate(degrees: Int): Bitmap {
    val matrix = android.graphics.Matrix()
    matrix.postRotate(degrees.toFloat());
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true);
}
