/*
 * Fragment base, without Dagger, that inflates a shared frame with header, footer, content
 * wrapper, loading, error and placeholder views, and offers helpers that toggle their visibility.
 * onCreateView caches each child through initBaseViews, and subclasses then supply their own view
 * with setContentView. Because it extends BaseFragment, audio stops on destroy and list adapters
 * are detached when the view is torn down.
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

import in.calvirio.naijadiary.R;

@Deprecated
public class BaseUIFragment extends BaseFragment {

    protected LayoutInflater mLayoutInflator;
    protected RelativeLayout mHeaderView;
    protected LinearLayout mFooterView;
    protected CoordinatorLayout mContentViewWrapper;
    protected View mLoadingView;
    protected NestedScrollView mErrorView;
    protected ImageView mErrorImage;
    protected Button mErrorViewBtn;
    protected LinearLayout mPlaceHolderView;

    public BaseUIFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Overrides must call super, since all helpers depend on the cached fields.
     */
    @CallSuper
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mLayoutInflator = inflater;
        // The null parent keeps the view unattached here, and the fragment attaches the returned
        // root later.
        View mView = mLayoutInflator.inflate(R.layout.fragment_base , null);
        initBaseViews(mView);
        return mView;
    }

    /**
     * Any id absent from the inflated layout leaves its field null.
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

        // Removing existing children first makes each call replace the shown content.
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

    /**
     * Passes a null listener, so the retry button is hidden.
     */
    protected void showErrorView(@DrawableRes int errorImgResId) {

        showErrorView(errorImgResId ,null, null);
    }

    protected void showErrorView(@DrawableRes int errorImgResId, View.OnClickListener onClickListener, String btnText) {

        mErrorImage.setImageResource(errorImgResId);
        // With a listener and a null btnText the label comes from placeholder_errorView_btnText;
        // without a listener the button is gone.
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
     * Hides only loading and error views; placeholder state is unchanged.
     */
    protected void showContentView() {
        hideLoadingView();
        hideErrorView();
    }

    /**
     * Placeholder and content wrapper are mutually exclusive, and hidePlaceHolderView reverses
     * both visibility changes.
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
