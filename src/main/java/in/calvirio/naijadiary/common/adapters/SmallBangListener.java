package in.calvirio.naijadiary.common.adapters;

/**
 * Callback for the start and end of an animation.
 */
public interface SmallBangListener {

    void onAnimationEnd();

    void onAnimationStart();
}
