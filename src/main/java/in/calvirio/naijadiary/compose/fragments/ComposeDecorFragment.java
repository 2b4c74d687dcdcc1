package in.calvirio.naijadiary.compose.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.fragments.BaseUIFragment;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.compose.ComposeUtils;
import in.calvirio.naijadiary.compose.FreshPost;
import in.calvirio.naijadiary.compose.activities.ComposeActivity;
import in.calvirio.naijadiary.compose.adapters.ComposeListener;

/**
 * Lets the user style post text over a preview: a tap steps back through background textures and a
 * horizontal swipe steps through background colours. Each choice is written straight into the
 * FreshPost owned by the host ComposeActivity. Touches on the preview frame go to a
 * GestureDetectorCompat, whose listener turns single taps and horizontal flings into index
 * changes; setBackgroundTexture and setBackgroundColor store the choice and repaint the image
 * view. On the first visit, a shared-preferences flag starts a tutorial that animates a swipe hint
 * and then pulses a texture hint, calling the same handlers so the preview really changes.
 */
public class ComposeDecorFragment extends BaseUIFragment implements View.OnTouchListener {
  private ComposeListener mComposeListener;
  private TextView tvText;
  private ImageView ivTextureAndColor;
  private GestureDetectorCompat mDetector;
  /**
   * Indices into ComposeUtils.mTextureRepeat and ComposeUtils.mColorsRepeat; the tap and swipe
   * handlers wrap them so they stay in range.
   */
  private int mTextureIndex, mColorIndex;
  private View flTutorial;
  private FreshPost mFreshPost;

  public static ComposeDecorFragment newInstance(Bundle args) {
    ComposeDecorFragment fragment = new ComposeDecorFragment();
    if(args != null) {
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      mComposeListener = ((ComposeListener) getActivity());
    } catch (ClassCastException e) {
      throw new ClassCastException(
          getActivity().toString() + " must implement ComposeListener");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mFreshPost = ((ComposeActivity) getActivity()).mFreshPost;
    // Flags the post as decorated as soon as this screen builds its view.
    mFreshPost.setPostDecorEnabled(true);
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_compose_decor, mContentViewWrapper, false);
    FrameLayout flTextLayout = (FrameLayout) view.findViewById(R.id.fl_text_preview);
    tvText = (TextView) view.findViewById(R.id.tv_text);
    ivTextureAndColor = (ImageView) view.findViewById(R.id.iv_texture_color);
    flTutorial = view.findViewById(R.id.fl_tutorial);
    tvText.setText(mFreshPost.getText());
    // Only touches on the preview frame reach the gesture detector.
    flTextLayout.setOnTouchListener(this);
    mDetector = new GestureDetectorCompat(getActivity(), new MyGestureListener());
    setViews();
    setContentView(view);
    //Check and show tutorial
    SharedPreferences sharedPreferences = GlobalUtils.getInstance().getSharedPref(getActivity());
    // Defaults to true and is stored as false right after the tutorial starts, so it runs once per
    // saved preferences.
    boolean showTutorial = sharedPreferences.getBoolean("show_decor_tutorial", true);
    if(showTutorial){
      beginTutorial(view);
      sharedPreferences.edit().putBoolean("show_decor_tutorial", false).apply();
    }
    return rootView;
  }

  private void setViews(){
    tvText.setText(mFreshPost.getText());
    mTextureIndex = mFreshPost.getTextureIndex();
    // The colour index is recovered from the colour value stored on the post, so a returning user
    // resumes at the same colour.
    mColorIndex = ComposeUtils.getColorIndex(mFreshPost.getTextBackColor());
    setBackgroundTexture();
    setBackgroundColor();
  }


  @Override public boolean onTouch(View v, MotionEvent event) {
    // The detector's result decides whether the frame consumes the touch.
    return mDetector.onTouchEvent(event);
  }

  private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int SWIPE_THRESHOLD = 50;
    private static final int SWIPE_VELOCITY_THRESHOLD = 50;

    @Override public boolean onDown(MotionEvent e) {
      // Claiming the down event keeps the rest of the gesture flowing to the detector, which it
      // needs to report taps and flings.
      return true;
    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
      onSingleTap();
      return true;
    }

    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
      // The start event can be null, and then no swipe is reported.
      if (e1 != null && e2 != null) {
        float ydiff = e2.getY() - e1.getY();
        float xdiff = e2.getX() - e1.getX();
        // A fling counts only if it is mostly horizontal, moves more than 50 px and is faster than
        // 50 px/s; dragging from x=100 to x=40 with a 10 px vertical drift at 300 px/s gives xdiff
        // -60, so it is a left swipe.
        if (Math.abs(xdiff) > Math.abs(ydiff)
            && Math.abs(xdiff) > SWIPE_THRESHOLD
            && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
          if (xdiff > 0) {
            onSwipeRight();
          } else {
            onSwipeLeft();
          }
          return true;
        }
      }
      // Vertical, short or slow flings are left unconsumed.
      return false;
    }
  }

  /* Handles a single tap on the preview */
  private void onSingleTap(){
    //Decrease current index and set background texture
    mTextureIndex--;
    // Wraps downwards, so a tap at index 0 jumps to the last texture.
    if(mTextureIndex < 0) mTextureIndex = ComposeUtils.mTextureRepeat.length-1;
    setBackgroundTexture();
  }

  /* Handles a swipe to the right */
  private void onSwipeRight() {
    //Decrease current index and set previous index color
    mColorIndex--;
    // Same backward wrap for colours: index 0 goes to the last colour.
    if(mColorIndex < 0)mColorIndex = ComposeUtils.mColorsRepeat.length-1;
    setBackgroundColor();
  }

  /* Handles a swipe to the left */
  private void onSwipeLeft() {
    //Increase current index and set background color
    mColorIndex++;
    // Modulo wraps forward; with n colours, index n-1 becomes 0.
    mColorIndex = mColorIndex % (ComposeUtils.mColorsRepeat.length);
    setBackgroundColor();
  }

  private void setBackgroundTexture(){
    mFreshPost.setTextureIndex(mTextureIndex);
    ivTextureAndColor.setImageResource(ComposeUtils.mTextureRepeat[mTextureIndex]);
  }

  private void setBackgroundColor(){
    // The post receives the colour string itself, not the numeric index.
    mFreshPost.setColorIndex(ComposeUtils.mColorsRepeat[mColorIndex]);
    ivTextureAndColor.setBackgroundColor(Color.parseColor(ComposeUtils.mColorsRepeat[mColorIndex]));
  }

  /**
   * @param parentView - view containing ivTutorialTexture and ivTutorialColor
   */
  private void beginTutorial(final View parentView){
    // Looked up in the passed view, since the tutorial starts before the content view is attached.
    final View ivTutTexture = parentView.findViewById(R.id.iv_tutorial_texture);
    final View ivTutColor = parentView.findViewById(R.id.iv_tutorial_color);
    flTutorial.setVisibility(View.VISIBLE);
    ivTutColor.setVisibility(View.VISIBLE);

    Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_compose_slide_left);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        // The colour step on each repeat and at the end makes the preview change along with the
        // swipe hint.
        onSwipeLeft();
        ivTutColor.setVisibility(View.INVISIBLE);
        // Two pulse cycles follow, each stepping the texture once.
        blinkAnimate(ivTutTexture,0,2);
      }

      @Override public void onAnimationRepeat(Animation animation) {
        onSwipeLeft();
      }
    });
    ivTutColor.startAnimation(animation);
  }

  private void blinkAnimate(final View view, final int cycle, final int finalCycle){
    // Stops the recursion after finalCycle pulses; with cycle 0 and finalCycle 2, the view pulses
    // twice and is then hidden.
    if(cycle == finalCycle){
      view.setVisibility(View.INVISIBLE);
      return;
    }
    view.setVisibility(View.VISIBLE);
    final Animation pulseAnimation =
        new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    final Animation pulseAnimationNext =
        new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    pulseAnimation.setDuration(350);
    pulseAnimationNext.setDuration(350);
    view.startAnimation(pulseAnimation);
    pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        onSingleTap();
        view.startAnimation(pulseAnimationNext);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });

    pulseAnimationNext.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        blinkAnimate(view,cycle+1,finalCycle);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });

  }


  @Override public void onResume() {
    super.onResume();
    mComposeListener.setToolBarDetails(getString(R.string.selectfilters),true);
    // Records in the shared post that the compose flow is on the decor screen.
    mFreshPost.setFragmentState(ComposeUtils.STATE_COMPOSE_POST_DECOR);
  }
}
