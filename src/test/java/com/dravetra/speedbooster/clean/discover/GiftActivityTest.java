/*
 * Drives the gift screen: a drop animation runs first with the ad container hidden, and after four
 * seconds of main-looper time the animation is gone and the ad shows. After that, back presses are
 * ignored and only the close button finishes the screen. A second test checks that a failing ad
 * load finishes it at once.
 */
package com.dravetra.speedbooster.clean.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.ui.view.DropAnimationView;
import com.facebook.ads.NativeAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GiftActivityTest {

    @Rule
    public final HostInput host = new HostInput();

    /**
     * Reads the view's private animator field by reflection. A non-null value means the drop is
     * running; null means it has ended.
     */
    private static Object dropAnimator(DropAnimationView view) throws Exception {
        Field animator = DropAnimationView.class.getDeclaredField("animator");
        animator.setAccessible(true);
        return animator.get(view);
    }

    @Test
    public void dropsThenShowsTheAdIgnoresBackAndCloses() throws Exception {
        GiftActivity gift = HostInput.open(GiftActivity.class, null).get();
        assertNotNull(dropAnimator(gift.dropAnimationView));
        assertFalse(gift.adContainer.isShown());
        assertEquals(new NativeAd(gift, "").getAdTitle(), gift.nativeTitle.getText().toString());

        // Four seconds of simulated time lets the drop end and the ad container appear before the
        // back and close checks.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(dropAnimator(gift.dropAnimationView));
        assertEquals(View.VISIBLE, gift.adContainer.getVisibility());
        gift.onBackPressed();
        assertFalse(gift.isFinishing());
        HostInput.tap(gift.findViewById(R.id.btn_close));
        assertTrue(gift.isFinishing());
    }

    @Test
    public void anAdErrorClosesTheGift() {
        // Set before the screen opens so that its very first ad load fails.
        NativeAd.failNextLoads(true);
        GiftActivity gift = HostInput.open(GiftActivity.class, null).get();
        assertTrue(gift.isFinishing());
    }
}
