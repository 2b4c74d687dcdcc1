/*
 * Shows a post whose body is web content inside a WebView in the feed list. The constructor sets
 * up the WebView once per holder: it turns on JavaScript and DOM storage and registers a
 * JsInterface under the name "Android" so page scripts can call into the app. Each bind loads
 * either the post's inline HTML or its URL and sizes the view from the post's width and height. It
 * also links a progress bar to page loading and records viewed, impression and media-visible
 * events. A touch listener consumes drag moves for posts not marked scrollable.
 */
package in.calvirio.naijadiary.common.viewHolders.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.adapters.PostActionListener;
import in.calvirio.naijadiary.common.adapters.PostAdapter;
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.api.user.UserActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.viewHolders.BasePostListHolder;
import in.calvirio.naijadiary.common.views.CustomToast;
import in.calvirio.naijadiary.post.viewHolders.WebCardContentHolder;

public class WebCardListHolder extends BasePostListHolder implements View.OnTouchListener{

    private WebView mWebView;
    private ProgressBar mProgressBar;

    public WebCardListHolder(View view, PostActionHandler postActionHandler, UserActionHandler userActionHandler, PostActionListener postActionListener) {
        super(view, postActionHandler, userActionHandler, postActionListener);

        mProgressBar = view.findViewById(R.id.progress_bar);
        mWebView = view.findViewById(R.id.web_view);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // The interface gets the view's context and the holder's referrer only here, so every
        // later bind of this holder reuses the same instance.
        mWebView.addJavascriptInterface(new JsInterface(view.getContext(), getReferrer()), "Android");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pinch zoom stays available, while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void setView(Context context, PostAdapter adapter, Post post, boolean isTrending, boolean hideReport){
        super.setView(context, adapter, post, isTrending, hideReport);
        setPostContentView();
        // A width or height of 0 means the size is unknown, so the view takes the full screen
        // width and the fixed WEB_DEFAULT_HEIGHT in dp, converted to pixels. Otherwise
        // GlobalUtils.getScaledPostHeight derives the height from the post's width and height for
        // mScreenWidth.
        if(mPost.getWidth() == 0 || mPost.getHeight() ==0)
            mWebView.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, (int) GlobalUtils.convertDpToPixel(WebConstants.WEB_DEFAULT_HEIGHT, context)));
        else
            mWebView.setLayoutParams(new LinearLayout.LayoutParams(mScreenWidth, (int) GlobalUtils.getScaledPostHeight(
                    context, mPost.getWidth(), mPost.getHeight(), mScreenWidth)));
        mWebView.setOnTouchListener(this);
        getPostActionHandler().postViewedIfNot(post);
        getPostActionHandler().postImpressionIfNot(post);
        getPostActionHandler().postMediaVisibleIfNot(post);
    }

    private void setPostContentView(){
        setCaption();
        // SRC_IN keeps the shape of the progress drawable and replaces its color with gray.
        mProgressBar.getProgressDrawable().setColorFilter(
                Color.GRAY, android.graphics.PorterDuff.Mode.SRC_IN);

        // Inline HTML is preferred; the post URL is loaded only when the content is null or empty.
        if(mPost.getWebPostContent() != null && !TextUtils.isEmpty(mPost.getWebPostContent()))
            mWebView.loadDataWithBaseURL(null, mPost.getWebPostContent(), WebConstants.WEB_POST_MIME_TYPE, WebConstants.WEB_POST_CHARSET, null);
        else
            mWebView.loadUrl(mPost.getWebPostUrl());

        mWebView.setWebViewClient(new WebViewClient() {
            // Both shouldOverrideUrlLoading overloads are overridden: older platforms call the
            // String form and newer ones the WebResourceRequest form. Both ask
            // WebCardContentHolder.openOutsidePostHost, and its result decides whether the WebView
            // itself skips the link.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebCardContentHolder.openOutsidePostHost(view, mPost, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                return WebCardContentHolder.openOutsidePostHost(view, mPost, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar shows from page start until onPageFinished hides it; the chrome client
                // below supplies the progress values in between.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Every reported load error shows the same generic toast; the error code and
                // description are not shown.
                CustomToast.makeText(mContext, mContext.getString(R.string.oopserror), Toast.LENGTH_SHORT).show();
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // WebView reports progress from 0 to 100, and the value goes to the bar unchanged.
                mProgressBar.setProgress(progress);
            }
        });

    }

    /**
     * Returning true consumes the event before the WebView sees it. Scrollable posts, and touches
     * before any post is bound, pass every event through. Otherwise only ACTION_MOVE is consumed,
     * so down and up still reach the page and taps work, but dragging does not scroll it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mPost == null || mPost.getIsWebScrollable())
            return false;
        else {
            if (event.getAction() == MotionEvent.ACTION_MOVE)
                return true;
            return false;
        }
    }
}
