/*
 * Shows a web page inside the app. onCreate takes the address from the "browser_url" extra, falls
 * back to a default, adds an http prefix when needed, and starts link tracking when a "post_id"
 * extra is given. setUpView builds a custom toolbar and a JavaScript-enabled WebView that feeds
 * progress, title and current address into it, and if setup throws the address is handed to an
 * external app instead. Back steps through page history first, and the share button sends the
 * first opened address with the page title.
 */
package in.calvirio.naijadiary.common.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.managers.tracker.TrackingManager;
import in.calvirio.naijadiary.common.managers.tracker.WebLinkTracker;

import java.util.Random;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    /**
     * Set just before the first load, and share prefers it over the address currently shown.
     */
    private String firstUrl = null;

    /**
     * Null unless the intent carried a post id, and every use checks for null.
     */
    @Nullable
    private WebLinkTracker webLinkTracker;
    private TextView pageTitle;
    private TextView pageUrl;
    private ProgressBar progressBar;
    private String url = "https://www.homepage.example";

    /**
     * One of these nine colours tints the progress bar on each setup.
     */
    private static String[] colors = new String[]{
            "#1abc9c", "#2ecc71", "#3498db", "#9b59b6",
            "#34495e", "#f39c12", "#d35400", "#e74c3c", "#7f8c8d"
    };

    int getProgressColor() {
        // Picks an index from 0 to 8.
        int index = new Random().nextInt(colors.length);
        return Color.parseColor(colors[index]);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = getIntent();
        url = data.getStringExtra("browser_url");

        // A missing or empty extra falls back to the default address.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.homepage.example";
        }

        if (!url.toLowerCase().startsWith("http")) {
            url = "http://" + url;
        }

        long postId = data.getLongExtra("post_id", -1);
        // -1 means no post was given. The tracker records the click and the start time here, and
        // onDestroy records the time spent.
        if (postId != -1) {
            webLinkTracker = TrackingManager.getWebLinkTracker(this, postId);
            webLinkTracker.trackLinkClick();
            webLinkTracker.setStartTime();
        }
        setUpView();
    }

    @Override
    protected void onDestroy() {
        if (webLinkTracker != null) {
            webLinkTracker.trackTimeSpend();
        }
        super.onDestroy();
    }

    private void setUpView() {
        try {
            // Stays null until the load is issued.
            firstUrl = null;
            setContentView(R.layout.activity_web_view);
            setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));
            ActionBar actionBar = getSupportActionBar();

            LayoutInflater layoutInflater = getLayoutInflater();
            View v = layoutInflater.inflate(R.layout.web_view_action_bar, null);

            v.findViewById(R.id.btn_home).setOnClickListener(this);
            v.findViewById(R.id.action_share).setOnClickListener(this);

            pageTitle = (TextView) v.findViewById(R.id.page_title);
            pageUrl = (TextView) v.findViewById(R.id.current_url);
            progressBar = (ProgressBar) WebViewActivity.this.findViewById(R.id.web_progress);
            actionBar.setCustomView(v);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            ((Toolbar) v.getParent()).setContentInsetsAbsolute(0, 0);


            // Applies the random tint and starts both progress values at 0 before the page loads.
            progressBar.getProgressDrawable().setColorFilter(getProgressColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);
            progressBar.setSecondaryProgress(0);
            progressBar.setProgress(0);
            webView = (WebView) findViewById(R.id.webview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            // Progress and title updates go to the bar and the title label in the custom toolbar.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    progressBar.setProgress(progress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    pageTitle.setText(title);
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    pageUrl.setText(url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
            firstUrl = url;
            webView.loadUrl(url);
        } catch (Exception e) {
            // Any exception during setup hands the address to another app. The resolveActivity
            // check starts an intent only when some app can handle it, and the screen finishes
            // either way.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(url));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the WebView has history. Otherwise the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When setup threw before webView was assigned, these calls fail and the exception is
        // caught here.
        try {
            webView.onResume();
            webView.resumeTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // When finishing, the page is replaced with about:blank and the pause calls are
            // skipped.
            if (isFinishing()) {
                webView.loadUrl("about:blank");
                return;
            }
            webView.onPause();
            webView.pauseTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String currentUrl;
            // Uses the first opened address, or the WebView's current address when none was
            // stored.
            if (TextUtils.isEmpty(firstUrl)) {
                currentUrl = webView.getUrl();
            } else {
                currentUrl = firstUrl;
            }
            // Shares "address", a newline, then the page title through a chooser with an empty
            // title. Nothing is sent when no address is known.
            if (!TextUtils.isEmpty(currentUrl)) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, currentUrl + "\n" + pageTitle.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, ""));
            }
        } else if (v.getId() == R.id.btn_home) {
            finish();
        }
    }
}
