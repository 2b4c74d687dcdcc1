/*
 * Gives activities a shared screen frame: onCreate sets one of two base layouts, picked by
 * isCoordinator, then looks up the header, footer, content wrapper, loading and error panels and
 * toolbar. Subclasses put their own view in the wrapper and switch states with the show and hide
 * methods. Showing loading hides the error panel, showing an error hides loading, and
 * showActivityContentView hides both. The toolbar helpers install an icon whose click runs a given
 * listener or finish(), while the Up menu item goes to onBackPressed.
 */
package in.calvirio.naijadiary.common.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import in.calvirio.naijadiary.R;

@Deprecated
public abstract class BaseUIDaggerActivity extends BaseDaggerActivity {

    protected View mRootView;
    protected FrameLayout mHeaderView;
    protected FrameLayout mContentViewWrapper;
    protected RelativeLayout mFooterView;
    protected View mLoadingView;
    protected View mErrorView;
    protected Button mErrorViewBtn;
    protected ImageView mErrorImage;
    protected Toolbar mToolbar;
    protected LayoutInflater mLayoutInflater;
    protected CoordinatorLayout mCoordinator;
    protected AppBarLayout mAppBar;
    protected CollapsingToolbarLayout mCollapsingToolbar;
    /**
     * Read in onCreate by both setBaseContentView and initBaseViews and false by default, so a
     * subclass gets the coordinator layout only if it sets this before super.onCreate runs, for
     * example in a field initializer; setting it later swaps nothing.
     */
    protected boolean isCoordinator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initBaseViews, because findViewById searches the current
        // content view and would otherwise return null for every id.
        setBaseContentView();
        initBaseViews();
        // Assigned after the view lookups, so it is still null inside any override of
        // setBaseContentView or initBaseViews.
        mLayoutInflater = LayoutInflater.from(this);
    }

    protected void setBaseContentView() {
        if (isCoordinator) {
            setContentView(R.layout.activity_base);
        } else {
            setContentView(R.layout.activity_legacy_base);
        }
    }

    // Coordinator-only views exist only in the coordinator layout.
    protected void initBaseViews() {
        mRootView = findViewById(R.id.base_linear_layout);
        mHeaderView = findViewById(R.id.header_view);
        mFooterView = findViewById(R.id.footer_view);
        mContentViewWrapper = findViewById(R.id.content_view_wrapper);
        mLoadingView = findViewById(R.id.loading_panel);
        mErrorView = findViewById(R.id.error_panel);
        mErrorImage = findViewById(R.id.iv_error);
        mErrorViewBtn = findViewById(R.id.error_view_btn);
        mToolbar = findViewById(R.id.toolbar);
        if (isCoordinator) {
            mCoordinator = findViewById(R.id.coordinator_root);
            mAppBar = findViewById(R.id.app_bar);
            mCollapsingToolbar = findViewById(R.id.collapsing_toolbar);
        }
    }

    /**
     * Clearing first makes a second call replace the earlier content rather than stack beside it;
     * the given view must not already have a parent, since addView rejects such a child.
     */
    protected void setActivityContentView(View cview) {
        mContentViewWrapper.removeAllViews();
        mContentViewWrapper.addView(cview);
    }

    protected void showLoadingView() {
        hideErrorView();
        mLoadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * A null listener hides the button entirely, so a hint passed with it is ignored; with a
     * listener and a null hint the text falls back to the placeholder string resource, so
     * showErrorView(img, l, null) shows that placeholder.
     */
    protected void showErrorView(int imageId, View.OnClickListener errorViewBtnListener, String errorViewBtnHint) {
        mErrorImage.setImageResource(imageId);
        if (errorViewBtnListener != null) {
            if (errorViewBtnHint == null)
                errorViewBtnHint = getResources().getString(R.string.placeholder_errorView_btnText);
            mErrorViewBtn.setText(errorViewBtnHint);
            mErrorViewBtn.setOnClickListener(errorViewBtnListener);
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
     * Only the two overlays are hidden; the content wrapper's own visibility is left as it was.
     */
    protected void showActivityContentView() {
        hideLoadingView();
        hideErrorView();
    }

    /**
     * A null title keeps whatever title the bar already shows, and the returned bar lets callers
     * change it further.
     */
    protected ActionBar initToolbar(boolean enableBackButton, String title) {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(enableBackButton);
        actionBar.setDisplayHomeAsUpEnabled(enableBackButton);
        if (title != null)
            actionBar.setTitle(title);
        return actionBar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the framework gives the Up button, so Up behaves like the
        // back key and the event is marked handled; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Null makes setToolbarIcon supply a listener that calls finish(), so the arrow closes the
     * activity directly.
     */
    protected void setToolbarBackActionFinish() {
        setToolbarBackAction(null);
    }

    protected void setToolbarBackAction(View.OnClickListener onClickListener) {
        setToolbarIcon(R.drawable.ic_arrow_back_black_24dp, onClickListener);
    }

    protected void setToolbarIcon(@DrawableRes int icon, View.OnClickListener onClickListener) {
        // Returns silently when the layout has no toolbar, so callers need no check.
        if (mToolbar == null) {
            return;
        }
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, icon));
        if (onClickListener == null) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
        }
        mToolbar.setNavigationOnClickListener(onClickListener);
    }

    protected void removeToolBar() {
        mToolbar.setVisibility(View.GONE);
        // The cast requires the header's parent to be a FrameLayout, since any other layout params
        // would throw ClassCastException; zeroing all four margins leaves the header flush with
        // its parent's edges.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHeaderView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        mHeaderView.setLayoutParams(layoutParams);
    }
}
