/*
 * Runs a camera screen with a live filtered preview, a strip of stickers or filters, and a shutter
 * that returns the saved photo to the caller. onCreate builds CameraOperator, FaceHelper and
 * FilterHelperK over the shared preview views, and the camera then starts in onResume or after the
 * permission grant. A shot passes from takePicture to the camera with the activity as capture
 * callback, and onCaptureBitmap hands the bitmap to FilterHelperK.saveToFile. onFileSaved then
 * returns RESULT_OK with the file and finishes, while onError resets state and restarts the
 * preview. The isTakingPicture flag blocks repeat shots, camera and flash changes, orientation
 * updates and the onResume restart while a capture runs.
 */
package `in`.calvirio.naijadiary.camera2

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.app.ActionBar
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import com.facebook.drawee.view.SimpleDraweeView
import com.transitionseverywhere.ChangeBounds
import com.transitionseverywhere.Fade
import com.transitionseverywhere.Slide
import com.transitionseverywhere.Transition
import com.transitionseverywhere.TransitionManager
import com.transitionseverywhere.TransitionSet

import `in`.calvirio.naijadiary.R
import `in`.calvirio.naijadiary.camera2.utils.StartOffsetItemDecoration
import `in`.calvirio.naijadiary.common.activities.BaseActivity
import `in`.calvirio.naijadiary.common.managers.tracker.TrackingManager
import `in`.calvirio.naijadiary.common.utils.GlobalUtils
import `in`.calvirio.naijadiary.common.utils.LocaleUtils
import `in`.calvirio.naijadiary.common.utils.permission.PermissionListener
import `in`.calvirio.naijadiary.common.utils.permission.PermissionResult
import `in`.calvirio.naijadiary.common.utils.permission.PermissionUtils
import `in`.calvirio.naijadiary.common.views.CustomToast

import java.io.File

import jp.co.cyberagent.android.gpuimage.GPUImageView

class CameraActivity : BaseActivity(), TabLayout.OnTabSelectedListener, CaptureCallback,
  DeviceOrientation.Listener, FileSaveCallback, PermissionListener {

  private var filterAdapter: FilterAdapter? = null
  private var stickerAdapter: StickerAdapter? = null
  private var deviceOrientationHelper: DeviceOrientation? = null
  private var cameraOperator: CameraOperator? = null
  private var filterHelper: FilterHelperK? = null
  /**
   * Set in takePicture and cleared only in onError, because on success the activity finishes;
   * every change is copied to filterHelper.
   */
  private var isTakingPicture = false
  private var faceHelper: FaceHelper? = null
  /**
   * True while the large shutter with flash and flip buttons shows, and false while the sticker or
   * filter strip shows; tab events use it to open the strip.
   */
  private var mainControllerVisible = true

  /**
   * Tab tags that onTabSelected compares to choose between the sticker and filter adapters.
   */
  private val stickerTag = "stickerTag"
  private val filterTag = "filterTag"

  /**
   * Skipped during a capture, so the overlay and both helpers keep the orientation from the moment
   * the shutter was pressed.
   */
  override fun onOrientationChange(orientation: Int) {
    if (!isTakingPicture) {
      findViewById<OverlayView>(R.id.overlayView).exifOrientation = orientation
      faceHelper?.exifOrientation = orientation
      filterHelper?.exifOrientation = orientation
    }
  }

  private fun setViews() {
    setToolbar()
    showProgress(false)
    // The sticker tab is added first, matching the sticker adapter that setTabView installs first.
    findViewById<TabLayout>(R.id.tabs).addTab(
        findViewById<TabLayout>(R.id.tabs).newTab().setText(R.string.sticker_tab_text).setTag(stickerTag))
    findViewById<TabLayout>(R.id.tabs).addTab(
        findViewById<TabLayout>(R.id.tabs).newTab().setText(R.string.filter_tab_text).setTag(filterTag))
    // The listener is attached after both tabs exist, so adding them does not run onTabSelected.
    findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(this)
    // setTabView dereferences filterHelper with !!, so setViews must run after onCreate builds it.
    setTabView()
    // Tapping the preview returns to the main controller with an animation.
    findViewById<FrameLayout>(R.id.previewContainer).setOnClickListener { showMainController(true) }
  }

  private fun setToolbar() {
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    val customView: View = LayoutInflater.from(this).inflate(R.layout.camera_toolbar, null)
    customView.findViewById<View>(R.id.close)?.setOnClickListener {
      finish()
    }
    supportActionBar?.apply {
      supportActionBar?.setCustomView(customView)
      setHomeButtonEnabled(true)
      setDisplayHomeAsUpEnabled(true)
      // setDisplayOptions replaces the whole option set, so only the custom-view flag remains set
      // afterwards.
      setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    }
  }

  /**
   * Set up recyclerview to view filters/stickers
   */
  private fun setTabView() {
    this.findViewById<RecyclerView>(R.id.recylerView).apply {
      // Without an item animator, adapter swaps and full refreshes redraw at once instead of
      // animating changes.
      itemAnimator = null
    }
    val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    findViewById<RecyclerView>(R.id.recylerView).layoutManager = linearLayoutManager
    findViewById<RecyclerView>(R.id.recylerView).setHasFixedSize(true)
    // Start padding that centres the first item: with a 1080 px screen and a 200 px dimension,
    // (1080 - 200) / 2 gives 440 px.
    val offset = (GlobalUtils.getScreenWidth(this) - resources
        .getDimension(R.dimen.camer_filter_view_height)).toInt() / 2
    findViewById<RecyclerView>(R.id.recylerView).addItemDecoration(StartOffsetItemDecoration(offset))
    // Both adapters share one FilterHelperK, so a choice in either strip goes to the same preview
    // pipeline.
    filterAdapter = FilterAdapter(filterHelper!!)
    stickerAdapter = StickerAdapter(filterHelper!!)
    findViewById<RecyclerView>(R.id.recylerView).adapter = stickerAdapter
    // Opens the strip at the sticker chosen through startingStickerId rather than at position
    // 0.
    linearLayoutManager.scrollToPosition(stickerAdapter!!.startingStickerPos)
    findViewById<RecyclerView>(R.id.recylerView).adapter?.notifyDataSetChanged()
  }

  /**
   * Set view's values
   */
  private fun setMainControllerView() {
    fun updateFlipIcon() {
      // An unknown or null facing shows the front-camera icon.
      val flipIconRes = when (cameraOperator?.cameraFacing) {
        Camera.CameraInfo.CAMERA_FACING_FRONT -> R.drawable.camera_front
        Camera.CameraInfo.CAMERA_FACING_BACK -> R.drawable.camera_rear
        else -> R.drawable.camera_front
      }
      findViewById<ImageView>(R.id.flipCamera).setImageResource(flipIconRes)
    }

    fun updateFlashIcon() {
      // Flash modes are compared as plain strings; null or any other value shows the off icon.
      val flashIconRes = when (cameraOperator?.flashMode) {
        "off" -> R.drawable.camera_flash_off
        "auto" -> R.drawable.camera_flash_auto
        "on" -> R.drawable.camera_flash_on
        else -> R.drawable.camera_flash_off
      }
      findViewById<ImageView>(R.id.flashControl).setImageResource(flashIconRes)
    }

    updateFlipIcon()
    updateFlashIcon()

    findViewById<ImageView>(R.id.flipCamera)
        .setOnClickListener {
          if (!isTakingPicture) {
            // The filter rotation is toggled with the camera, and both icons are refreshed because
            // the new camera may report another flash mode.
            cameraOperator?.toggleCamera()
            filterHelper?.toggleCameraRotate()
            updateFlipIcon()
            updateFlashIcon()
          }
        }

    findViewById<ImageView>(R.id.flashControl).setOnClickListener {
      if (!isTakingPicture) {
        val flashMode = cameraOperator?.flashMode
        val flashModes = cameraOperator?.getSupportedFlashModes()
        if (flashMode != null && flashModes != null) {
          // Steps to the next supported mode with wraparound: with [off, auto, on] and "on"
          // current, (2 + 1) % 3 = 0 selects "off"; a mode missing from the list gives index -1
          // and so selects the first mode.
          val modeIdx = flashModes.indexOf(flashMode)
          val nextMode = flashModes[(modeIdx + 1) % flashModes.size]
          cameraOperator?.setCurrentFlashMode(nextMode)
          updateFlashIcon()
        }
      }
    }

    findViewById<ImageView>(R.id.clickButton).setOnClickListener {
      takePicture()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_camera2)

    // -1 means no sticker was passed in; it decides the opening layout.
    val stickerId = intent.getLongExtra("cameraStickerId", -1)

    deviceOrientationHelper = DeviceOrientation(this@CameraActivity, this)
    cameraOperator = CameraOperator(
        this@CameraActivity,
        findViewById<GPUImageView>(R.id.gpuPreview)
    )
    findViewById<OverlayView>(R.id.overlayView).cameraOperator = cameraOperator
    faceHelper = FaceHelper(this@CameraActivity, cameraOperator!!)
    filterHelper = FilterHelperK(
        PreviewContainer(
            findViewById<GPUImageView>(R.id.gpuPreview),
            findViewById<SimpleDraweeView>(R.id.gif_preview),
            findViewById<OverlayView>(R.id.overlayView)
        ),
        faceHelper!!
    )

    // Set before setViews, which builds the sticker adapter and scrolls to its startingStickerPos.
    filterHelper?.startingStickerId = stickerId

    setViews()

    // Without a sticker the screen opens on the large shutter, otherwise on the strip; neither is
    // animated during creation.
    if (stickerId == -1L) showMainController(false) else showFilterContainer(false)

    // With permission already held only the active flag is set and onResume starts the camera;
    // otherwise the grant callback starts it directly.
    if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) {
      cameraOperator?.cameraActive = true
    } else {
      PermissionUtils.requestUserPermission(this, Manifest.permission.CAMERA, this)
    }
  }

  private fun startCamera() {
    cameraOperator?.startCamera()
    setMainControllerView()
  }

  override fun onPermissionGiven(permissionList: MutableList<PermissionResult>?) {
    // A missing or denied camera result shows a toast and closes the screen.
    val cameraResult = permissionList?.firstOrNull { it.permission == Manifest.permission.CAMERA }
    if (cameraResult != null && cameraResult.isGranted) {
      cameraOperator?.cameraActive = true
      startCamera()
      return
    }
    CustomToast.makeText(this, R.string.no_camera_permission, Toast.LENGTH_SHORT).show()
    finish()
  }

  override fun onResume() {
    super.onResume()
    // The English skin applies while the screen is visible, and onStop restores the app language.
    LocaleUtils.setEnglishSkin()
    deviceOrientationHelper?.onResume()
    // Skipped while a capture runs, so a capture in progress is not interrupted by a preview
    // restart.
    if (!isTakingPicture) {
      startCamera()
    }
  }

  override fun onStop() {
    LocaleUtils.setLanguage(applicationContext as Application)
    deviceOrientationHelper?.onPause()
    super.onStop()
    cameraOperator?.stopCamera()
  }

  /**
   * Reselecting a tab while the main controller shows opens the strip; otherwise nothing happens.
   */
  override fun onTabReselected(tab: TabLayout.Tab?) = if (mainControllerVisible) {
    showFilterContainer(true)
  } else Unit

  override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

  override fun onTabSelected(tab: TabLayout.Tab?) {
    if (mainControllerVisible) {
      showFilterContainer(true)
    }

    // The tag picks the adapter, the strip is refreshed for it, and the choice is tracked as
    // filter or sticker.
    tab?.tag?.run {
      val isFilter = this == filterTag
      findViewById<RecyclerView>(R.id.recylerView).adapter = if (isFilter) filterAdapter else stickerAdapter
      findViewById<RecyclerView>(R.id.recylerView).adapter?.notifyDataSetChanged()
      TrackingManager.getInstance(this@CameraActivity).cameraTracker.trackTabSelect(isFilter)
    }
  }

  /**
   * The shutter animates its new bounds, the strip slides in from the right, and the other changes
   * fade.
   */
  private fun getTransition(): Transition = TransitionSet()
      .addTransition(ChangeBounds().addTarget(findViewById<ImageView>(R.id.clickButton)))
      .addTransition(Slide(Gravity.RIGHT)
          .addTarget(findViewById<RecyclerView>(R.id.recylerView)))
      .addTransition(Fade())

  private fun showMainController(forceAnim: Boolean) {
    fun applyLayout() {
      // Main layout: a 72 dp shutter 16 dp above the bottom, while the strip layout uses a 30 dp
      // shutter 115 dp up.
      val dimen = GlobalUtils.convertDpToPixel(72f, this).toInt()
      val layoutParams = findViewById<ImageView>(R.id.clickButton).layoutParams as RelativeLayout.LayoutParams
      layoutParams.height = dimen
      layoutParams.width = dimen
      layoutParams.bottomMargin = GlobalUtils.convertDpToPixel(16f, this).toInt()
      findViewById<ImageView>(R.id.clickButton).layoutParams = layoutParams
    }

    // beginDelayedTransition must come before the layout and visibility changes so that the
    // transition captures them.
    if (forceAnim) TransitionManager.beginDelayedTransition(findViewById<RelativeLayout>(R.id.root_view), getTransition())
    applyLayout()

    findViewById<ImageView>(R.id.flashControl).visibility = View.VISIBLE
    findViewById<ImageView>(R.id.flipCamera).visibility = View.VISIBLE
    findViewById<RecyclerView>(R.id.recylerView).visibility = View.GONE

    // Disabling the tabs and shrinking the indicator to 0 px hides the tab selection while the
    // strip is closed.
    findViewById<TabLayout>(R.id.tabs).isSelected = false
    findViewById<TabLayout>(R.id.tabs).isEnabled = false
    findViewById<TabLayout>(R.id.tabs).setSelectedTabIndicatorHeight(GlobalUtils.convertDpToPixel(0f,
        this).toInt())
    mainControllerVisible = true
  }

  private fun showFilterContainer(forceAnim: Boolean) {
    fun applyLayout() {
      val dimen = GlobalUtils.convertDpToPixel(30f, this).toInt()
      val layoutParams = findViewById<ImageView>(R.id.clickButton).layoutParams as RelativeLayout.LayoutParams
      layoutParams.height = dimen
      layoutParams.width = dimen
      layoutParams.bottomMargin = GlobalUtils.convertDpToPixel(115f, this).toInt()
      findViewById<ImageView>(R.id.clickButton).layoutParams = layoutParams
    }

    if (forceAnim) TransitionManager.beginDelayedTransition(findViewById<RelativeLayout>(R.id.root_view), getTransition())
    applyLayout()

    findViewById<ImageView>(R.id.flashControl).visibility = View.GONE
    findViewById<ImageView>(R.id.flipCamera).visibility = View.GONE
    findViewById<RecyclerView>(R.id.recylerView).visibility = View.VISIBLE

    findViewById<TabLayout>(R.id.tabs).isSelected = true
    findViewById<TabLayout>(R.id.tabs).isEnabled = true
    // A 4 dp indicator marks the active tab while the strip is open.
    findViewById<TabLayout>(R.id.tabs).setSelectedTabIndicatorHeight(GlobalUtils.convertDpToPixel(4f,
        this).toInt())
    mainControllerVisible = false
  }

  /**
   * Ignored during a capture; the event is tracked with filter id 0 or sticker id -1 when none is
   * chosen.
   */
  private fun takePicture() = if (!isTakingPicture) {
    isTakingPicture = true
    filterHelper?.isTakingPicture = isTakingPicture

    cameraOperator?.takePicture(true, this)
    TrackingManager.getInstance(this).cameraTracker.trackPhotoClicked(filterHelper?.currentFilterId
        ?: 0,
        filterHelper?.currentSticker?.id ?: -1)
    showProgress(true)
  } else Unit

  override fun onCaptureBitmap(bitmap: Bitmap?) {
    // The activity is passed as FileSaveCallback, so onFileSaved or onError finishes the flow.
    filterHelper?.saveToFile(bitmap, this)
  }

  override fun onFileSaved(originalFile: File?, file: File?) {
    // runOnUiThread keeps view changes and finish on the main thread, whatever thread reports the
    // saved file.
    runOnUiThread {
      showProgress(false)
      val intent = Intent()
      intent.data = Uri.fromFile(file)
      // Original path, rotation and sticker id are added only when an original file exists;
      // otherwise the result carries just the file URI.
      originalFile?.let {
        intent.putExtra("original", originalFile.absolutePath)
        intent.putExtra("rotation", filterHelper?.finalImageRotation)
        intent.putExtra("gifIndex", filterHelper?.currentSticker?.id)
      }
      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }

  /**
   * Reports a failed capture or save: clears the flag so the shutter works again and shows the
   * message.
   */
  override fun onError(error: String) {
    runOnUiThread {
      isTakingPicture = false
      filterHelper?.isTakingPicture = isTakingPicture
      // The capture stopped the preview, so an open camera is restarted before the shutter is
      // used again. A stopped screen restarts it in onResume.
      if (cameraOperator?.cameraParams != null) {
        cameraOperator?.stopCamera()
        startCamera()
      }
      showProgress(false)
      CustomToast.makeText(this@CameraActivity, error, Toast.LENGTH_SHORT).show()
    }
  }

  private fun showProgress(showProgress: Boolean) {
    findViewById<ProgressBar>(R.id.progress).visibility = if (showProgress) View.VISIBLE else View.GONE
  }

  /**
   * Both volume keys act as the shutter and return true, so the key event is consumed and not
   * passed on.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
      takePicture()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

}
