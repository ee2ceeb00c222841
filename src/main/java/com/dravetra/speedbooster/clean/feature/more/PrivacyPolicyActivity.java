/*
 * Displays the bundled privacy policy page in a WebView under a toolbar with a back arrow.
 * onCreate sets up the toolbar and then calls loadPolicy. loadPolicy shows the loading view, loads
 * the HTML from the app's assets and installs a WebViewClient that toggles the loading view as
 * pages start and finish. Other screens open it through the static startActivity.
 */
package com.dravetra.speedbooster.clean.feature.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;

import unnamed.FontHelper;
import unnamed.TypefaceManager;

/**
 * Description: Activity show web view with the privacy policy
 */

public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.loading_view)
    public LoadingView mLoadingView;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;

    @BindView(R.id.webView)
    public WebView mWebView;

    private static Intent createIntent(Context context) {
        return new Intent(context, PrivacyPolicyActivity.class);
    }

    /**
     * The toolbar's own title is turned off so mToolbarTitle alone shows the heading.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(getString(R.string.privacy_policy_title));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void loadPolicy() {
        try {
            // mLoadingView is checked for null at each use, as in the client callbacks below.
            if (mLoadingView != null) {
                mLoadingView.showLoading();
            }
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Each load bypasses the WebView cache.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The android_asset path is served from the APK's assets folder, here policy.html.
            mWebView.loadUrl("file:///android_asset/policy.html");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (mLoadingView != null) {
                        mLoadingView.hideLoading();
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (mLoadingView != null) {
                        mLoadingView.showLoading();
                    }
                }

                // proceed continues loading despite the certificate error, while the superclass
                // default cancels the load.
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Certificate errors are only ignored in debuggable builds
                    try {
                        ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                        // FLAG_DEBUGGABLE reflects the manifest's debuggable attribute; if the
                        // package lookup fails, the default handling is used.
                        boolean isDebuggable = (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
                        if (isDebuggable) {
                            handler.proceed();
                        } else {
                            super.onReceivedSslError(view, handler, error);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        super.onReceivedSslError(view, handler, error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static entry point, so callers need not build the intent themselves.
     */
    public static void startActivity(Context context) {
        context.startActivity(createIntent(context));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        loadPolicy();
    }
}
