/*
 * Dagger-injected fragment base that inflates a shared frame with header, footer, content wrapper,
 * loading, error and placeholder views, and lets subclasses switch between them. onCreateView
 * inflates the frame and caches each child through initBaseViews, and subclasses then place their
 * own view in the wrapper with setContentView. The show and hide helpers only change visibility,
 * and none of them may run before onCreateView has filled the fields.
 */
package in.calvirio.naijadiary.common.fragments;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dagger.android.support.DaggerFragment;

import in.calvirio.naijadiary.R;

@Deprecated
public class BaseUIDaggerFragment extends DaggerFragment {

    protected LayoutInflater mLayoutInflator;
    protected RelativeLayout mHeaderView;
    protected LinearLayout mFooterView;
    protected CoordinatorLayout mContentViewWrapper;
    protected View mLoadingView;
    protected NestedScrollView mErrorView;
    protected ImageView mErrorImage;
    protected Button mErrorViewBtn;
    protected LinearLayout mPlaceHolderView;

    public BaseUIDaggerFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Overrides must call super, because every helper reads the fields set here.
     */
    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mLayoutInflator = inflater;
        // Inflated with a null parent, so the view is not attached here and its root layout params
        // are not resolved against container.
        View mView = mLayoutInflator.inflate(R.layout.fragment_base , null);
        initBaseViews(mView);
        return mView;
    }

    /**
     * Looks up each child by id, and an id missing from the layout leaves its field null.
     */
    protected void initBaseViews(@NonNull View baseView){
        mHeaderView = baseView.findViewById(R.id.header_view);
        mFooterView = baseView.findViewById(R.id.footer_view);
        mContentViewWrapper = baseView.findViewById(R.id.content_view_wrapper);
        mLoadingView = baseView.findViewById(R.id.loading_view);
        mErrorView = baseView.findViewById(R.id.error_view);
        mErrorImage = baseView.findViewById(R.id.iv_error);
        mErrorViewBtn = baseView.findViewById(R.id.error_view__btn);
        mPlaceHolderView = baseView.findViewById(R.id.ll_placeholder);
    }

    protected void setContentView(@NonNull View contentView) {

        // Clearing first means repeated calls replace the content instead of stacking it.
        mContentViewWrapper.removeAllViews();
        mContentViewWrapper.addView(contentView);
    }

    protected void showLoadingView() {

        hideErrorView();
        mLoadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    protected void showErrorView(@DrawableRes int errorImgResId) {

        showErrorView(errorImgResId ,null, null);
    }

    protected void showErrorView(@DrawableRes int errorImgResId, View.OnClickListener onClickListener, String btnText) {

        mErrorImage.setImageResource(errorImgResId);
        // The button appears only when a listener is given, and a null btnText then falls back to
        // placeholder_errorView_btnText; for example, showErrorView(img) hides the button.
        if(onClickListener != null) {

            if(btnText == null) {
                btnText = getContext().getResources().getString(R.string.placeholder_errorView_btnText);
            }
            mErrorViewBtn.setText(btnText);
            mErrorViewBtn.setOnClickListener(onClickListener);
            mErrorViewBtn.setVisibility(View.VISIBLE);

        } else {

            mErrorViewBtn.setVisibility(View.GONE);
        }
        hideLoadingView();
        mErrorView.setVisibility(View.VISIBLE);
    }

    protected void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * Never makes the wrapper visible itself, so it stays as the placeholder methods last left it.
     */
    protected void showContentView() {
        hideLoadingView();
        hideErrorView();
    }

    /**
     * Hides the whole content wrapper and looks up the placeholder image by id on each call.
     */
    protected void showPlaceHolderView(@DrawableRes int placeHolderImageResourceId) {

        mPlaceHolderView.setVisibility(View.VISIBLE);
        mContentViewWrapper.setVisibility(View.GONE);
        ((ImageView) mPlaceHolderView.findViewById(R.id.iv_placeholder)).setImageResource(placeHolderImageResourceId);
    }

    protected void hidePlaceHolderView() {
        mPlaceHolderView.setVisibility(View.GONE);
        mContentViewWrapper.setVisibility(View.VISIBLE);
    }


}
