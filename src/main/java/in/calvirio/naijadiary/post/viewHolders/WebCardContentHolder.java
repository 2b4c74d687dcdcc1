/*
 * Shows a web post in a WebView inside a post card. The constructor turns on JavaScript and DOM
 * storage and exposes a JsInterface to pages under the name Android. setView then loads either the
 * post's inline HTML or its URL, sizes the view, and installs clients that drive the progress bar,
 * show an error toast and send links off the post's host to an outside app through
 * openOutsidePostHost. A touch listener blocks drag moves for posts marked not scrollable.
 */
package in.calvirio.naijadiary.post.viewHolders;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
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
import in.calvirio.naijadiary.common.api.post.PostActionHandler;
import in.calvirio.naijadiary.common.dao.post.Post;
import in.calvirio.naijadiary.common.utils.GlobalUtils;
import in.calvirio.naijadiary.common.viewHolders.web.JsInterface;
import in.calvirio.naijadiary.common.views.CustomToast;

public class WebCardContentHolder extends BasePostContentHolder implements View.OnTouchListener {
    private WebView mWebView;
    private ProgressBar mProgressBar;

    public WebCardContentHolder(View itemView, PostActionHandler postActionHandler) {
        super(postActionHandler);
        tvCaption = itemView.findViewById(R.id.tv_title);
        mProgressBar = itemView.findViewById(R.id.progress_bar);
        mWebView = itemView.findViewById(R.id.web_view);
        flTagChips = itemView.findViewById(R.id.fl_tag_chips);

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach this object as window.Android; it gets the handler's referrer along
        // with the context.
        mWebView.addJavascriptInterface(new JsInterface(itemView.getContext(), postActionHandler.getReferrer()), "Android");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }


    @Override
    public void setView(Context context, Post post) {
        this.mContext = context;
        this.mPost = post;

        setPostContentView();
        int width = GlobalUtils.getScreenWidth(mContext);
        int height;

        // The height is scaled to the screen width from the post's size; if either dimension is 0
        // the ratio is unusable, so a fixed 350dp height is used instead.
        if (mPost.getWidth() != 0 && mPost.getHeight() != 0) {
            height = (int) GlobalUtils.getScaledPostHeight(context, mPost.getWidth(), mPost.getHeight(), width);
        } else {
            height = (int) GlobalUtils.convertDpToPixel(350.0F, context);
        }
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        mWebView.setOnTouchListener(this);
    }

    private void setPostContentView() {
        setCaption();

        // Inline HTML takes priority; null or empty HTML falls back to loading the post's URL.
        if (mPost.getWebPostContent() == null || TextUtils.isEmpty(mPost.getWebPostContent())) {
            mWebView.loadUrl(mPost.getWebPostUrl());
        } else {
            mWebView.loadDataWithBaseURL(null, mPost.getWebPostContent(), "text/html", "utf-8", null);
        }


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                return openOutsidePostHost(webview, mPost, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutsidePostHost(view, mPost, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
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
                // Any load error shows a short generic toast; the page itself is left as the
                // WebView leaves it.
                CustomToast.makeText(mContext, mContext.getString(R.string.oopserror), Toast.LENGTH_SHORT).show();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress runs from 0 to 100 and feeds the bar that onPageStarted shows and
                // onPageFinished hides.
                mProgressBar.setProgress(progress);
            }
        });
    }

    /**
     * A link off the card's own host opens outside the app, so a page from elsewhere never gets
     * the card's JavaScript bridge.
     */
    public static boolean openOutsidePostHost(WebView view, Post post, String url) {
        // With no post or no post URL, postHost is null, so every link opens outside. Hosts are
        // compared ignoring case, so hosts that differ only in letter case still load inside the
        // card.
        String postUrl = post != null ? post.getWebPostUrl() : null;
        String postHost = postUrl != null ? Uri.parse(postUrl).getHost() : null;
        if (postHost != null && postHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed because the view's context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
        // Returns true even when no app can handle the link, so the link is never loaded inside
        // the card.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // returning true consumes move events so a non-scrollable web card does not scroll
        return mPost != null && !mPost.getIsWebScrollable() && event.getAction() == MotionEvent.ACTION_MOVE;

    }
}
