/*
 * A deprecated base screen layered on BaseActivity. After the base setup it picks one of two
 * shared layouts, finds the header, footer, content wrapper, loading, error and toolbar views by
 * id, and lets subclasses swap their own view into the wrapper. The show and hide helpers keep the
 * loading and error views from both being visible. isCoordinator chooses the layout and the extra
 * coordinator views, so it must be true before onCreate runs.
 */
package in.calvirio.naijadiary.common.activities;

import android.os.Bundle;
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
public abstract class BaseUIActivity extends BaseActivity {

    protected FrameLayout mHeaderView;
    protected RelativeLayout mFooterView;
    protected FrameLayout mContentViewWrapper;
    protected View mLoadingView;
    protected ImageView mErrorImage;
    protected View mErrorView;
    protected Button mErrorViewBtn;
    protected Toolbar mToolbar;
    protected LayoutInflater mLayoutInflater;
    /**
     * The three coordinator fields stay null unless isCoordinator was true during onCreate.
     */
    protected CoordinatorLayout mCoordinator;
    protected CollapsingToolbarLayout mCollapsingToolbar;
    protected AppBarLayout mAppBar;
    /**
     * It is read only inside onCreate, so changing it later has no effect on the layout or on the
     * views already found.
     */
    protected boolean isCoordinator = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView();
        initBaseViews();
        // The inflater is assigned after the views, so it is still null inside an overridden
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

    protected void initBaseViews() {
        // findViewById gives null for ids the chosen layout lacks. setToolbarIcon is the only
        // helper here that checks its view for null.
        mHeaderView = findViewById(R.id.header_view);
        mFooterView = findViewById(R.id.footer_view);
        mContentViewWrapper = findViewById(R.id.content_view_wrapper);
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);
        mErrorImage = findViewById(R.id.iv_error);
        mErrorViewBtn = findViewById(R.id.error_view_btn);
        mToolbar = findViewById(R.id.toolbar);

        if (isCoordinator) {
            mCoordinator = findViewById(R.id.coordinator_root);
            mAppBar = findViewById(R.id.app_bar);
            mCollapsingToolbar = findViewById(R.id.collapsing_toolbar);
        }
    }

    protected void setActivityContentView(View contentView) {
        // Any earlier content is removed, so the wrapper holds exactly one child.
        mContentViewWrapper.removeAllViews();
        mContentViewWrapper.addView(contentView);
    }

    protected void showLoadingView() {
        // The error view is hidden first so that loading and error are never shown together.
        hideErrorView();
        mLoadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    protected void showErrorView(int imageId, View.OnClickListener clickListener, String buttonText) {
        mErrorImage.setImageResource(imageId);
        // The button appears only with a listener. A null text falls back to the placeholder
        // string resource.
        if (clickListener != null) {
            if (buttonText == null) {
                buttonText = getResources().getString(R.string.placeholder_errorView_btnText);
            }
            mErrorViewBtn.setText(buttonText);
            mErrorViewBtn.setOnClickListener(clickListener);
            mErrorViewBtn.setVisibility(View.VISIBLE);
        } else
            mErrorViewBtn.setVisibility(View.GONE);
        hideLoadingView();
        mErrorView.setVisibility(View.VISIBLE);
    }

    protected void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
    }

    protected void showActivityContentView() {
        // The wrapped content is never hidden itself. Showing it just hides the loading and error
        // views.
        hideLoadingView();
        hideErrorView();
    }

    protected ActionBar initToolbar(boolean upIndicator, String title) {
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeButtonEnabled(upIndicator);
        supportActionBar.setDisplayHomeAsUpEnabled(upIndicator);
        // A null title leaves the current title in place.
        if (title != null) {
            supportActionBar.setTitle(title);
        }
        return supportActionBar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by initToolbar behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setToolbarBackActionFinish() {
        // A null listener makes setToolbarIcon supply one that calls finish().
        setToolbarBackAction(null);
    }

    protected void setToolbarBackAction(View.OnClickListener listener) {
        setToolbarIcon(R.drawable.ic_arrow_back_black_24dp, listener);
    }

    protected void setToolbarIcon(int icon, View.OnClickListener listener) {
        if (mToolbar == null) {
            return;
        }
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, icon));
        if (listener == null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            };
        }
        mToolbar.setNavigationOnClickListener(listener);
    }

    protected void removeToolBar() {
        mToolbar.setVisibility(View.GONE);
        // The cast requires the header's parent to be a FrameLayout. All four margins are cleared
        // once the toolbar is gone.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mHeaderView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        mHeaderView.setLayoutParams(layoutParams);
    }

}
