/*
 * A single test of PrivacyPolicyActivity: the activity loads a bundled HTML asset into its WebView
 * and keeps the loading view shown until the WebView client reports that the page has finished.
 */
package com.dravetra.speedbooster.clean.feature.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dravetra.speedbooster.clean.HostInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Rule
    public final HostInput host = new HostInput();

    @Test
    public void loadsThePolicyFromAssetsAndHidesTheLoadingViewWhenThePageIsDone() throws Exception {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        String url = shadowOf(policy.mWebView).getLastLoadedUrl();
        assertEquals("file:///android_asset/policy.html", url);
        assertTrue(policy.getAssets().open("policy.html").available() > 0);
        assertEquals(View.VISIBLE, policy.mLoadingView.getVisibility());
        // Robolectric's WebView renders nothing, so the test calls onPageFinished itself.
        shadowOf(policy.mWebView).getWebViewClient().onPageFinished(policy.mWebView, url);
        assertEquals(View.GONE, policy.mLoadingView.getVisibility());
    }
}
