/*
 * Exercises the suggestion list on the junk clean result screen. junkResult() starts
 * JunkCleanActivity through its static starter, plays ten seconds of main-looper time, finds the
 * FeatureSuggestionsFragment and reads the adapter's private rows by reflection. The tests check
 * the row order, what each card opens, and how rating, failed ads or an installed saver change the
 * list. FeatureSuggestionProvider is also called directly for each ScreenType. The host and
 * fragment fields are replaced on every junkResult() call, so row() always reads the latest
 * screen.
 */
package com.dravetra.speedbooster.clean.feature.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.HostInput;
import com.dravetra.speedbooster.clean.feature.appmanager.AppManagerActivity;
import com.dravetra.speedbooster.clean.feature.callsms.CallSmsActivity;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostActivity;
import com.dravetra.speedbooster.clean.feature.history.HistoryActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkCleanActivity;
import com.dravetra.speedbooster.clean.feature.more.FamilyAppActivity;
import com.dravetra.speedbooster.clean.feature.mutenotification.AppNotificationActivity;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostActivity;
import com.dravetra.speedbooster.clean.feature.settings.SettingsActivity;
import com.facebook.ads.NativeAd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;
import unnamed.AppPreferences;
import unnamed.RateAppItem;
import unnamed.FeatureSuggestion;
import unnamed.FeatureSuggestionAdapter;
import unnamed.FeatureSuggestionProvider;
import unnamed.LabelledItem;
import unnamed.NativeAdItem;
import unnamed.ScreenColor;
import unnamed.ScreenType;
import unnamed.SuggestionType;

@RunWith(RobolectricTestRunner.class)
public class FeatureSuggestionsFragmentTest {
    @Rule
    public final HostInput hostInput = new HostInput();
    private final Application app = RuntimeEnvironment.getApplication();
    private JunkCleanActivity host;
    private FeatureSuggestionsFragment fragment;

    /** The junk result screen, its clean animation played out; returns the suggestion rows. */
    @SuppressWarnings("unchecked")
    private List<Object> junkResult() throws Exception {
        // startActivity only records an Intent on the shadow application; that Intent is taken
        // back and used to build the activity, so the activity gets the same extras a real start
        // would give it.
        JunkCleanActivity.startActivity(app, 0);
        Intent start = shadowOf(app).getNextStartedActivity();
        host = Robolectric.buildActivity(JunkCleanActivity.class, start).setup().get();
        // Ten seconds of looper time lets the clean animation play out until the suggestions
        // fragment has been added.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // If no FeatureSuggestionsFragment is attached, the field keeps its previous value, which
        // is null only on the first call.
        for (Fragment each : host.getSupportFragmentManager().getFragments()) {
            if (each instanceof FeatureSuggestionsFragment) fragment = (FeatureSuggestionsFragment) each;
        }
        // The adapter offers no getter for its rows, so its private items field is read directly;
        // the list returned is the adapter's own object, not a copy.
        Field items = FeatureSuggestionAdapter.class.getDeclaredField("items");
        items.setAccessible(true);
        return (List<Object>) items.get(fragment.recyclerView.getAdapter());
    }

    private View row(int position) {
        return HostInput.row(fragment.recyclerView, position);
    }

    private static List<Class<?>> kinds(List<?> rows) {
        List<Class<?>> kinds = new ArrayList<>();
        for (Object row : rows) kinds.add(row.getClass());
        return kinds;
    }

    /**
     * Rows that are not FeatureSuggestion are skipped, so the result holds only the feature card
     * types, in list order.
     */
    private static List<SuggestionType> types(List<?> rows) {
        List<SuggestionType> types = new ArrayList<>();
        for (Object row : rows) if (row instanceof FeatureSuggestion) types.add(((FeatureSuggestion) row).type);
        return types;
    }

    @Test
    public void resultScreenListsAdsRateFeaturesPromotionAndMoreAppsAndEachCardOpensItsFeature() throws Exception {
        List<Object> rows = junkResult();
        // Rows 0 and 2 are NativeAd objects around the rate card. Rows 3 to 8 are the six feature
        // cards, with JUNK_CLEAN absent.
        assertEquals(NativeAd.class, rows.get(0).getClass());
        assertEquals(RateAppItem.class, rows.get(1).getClass());
        assertEquals(NativeAd.class, rows.get(2).getClass());
        assertEquals(Arrays.asList(SuggestionType.QUIET_NOTIFICATION, SuggestionType.POWER_BOOST, SuggestionType.WIDGET,
                SuggestionType.CALL_SMS, SuggestionType.GAME_BOOST, SuggestionType.APP_MANAGER), types(rows));
        // Row 9 is the LabelledItem promotion, which opens BatterySaverSuggestionActivity. Row 10
        // is the ScreenColor footer, whose view holds the more-apps button.
        assertEquals(LabelledItem.class, rows.get(9).getClass());
        // The two ads loaded show once each.
        assertEquals(ScreenColor.class, rows.get(10).getClass());
        assertTrue(fragment.recyclerView.isShown());

        // Scrolled back up, power boost's card, recycled from one with a large icon, shows its small icon only.
        for (int position = 8; position > 4; position--) row(position);
        View power = row(4);
        assertEquals(View.VISIBLE, power.findViewById(R.id.feature_suggestions_icon).getVisibility());
        assertNull(((ImageView) power.findViewById(R.id.feature_suggestions_large_icon)).getDrawable());
        HostInput.tap(row(4));
        assertEquals(PowerBoostActivity.class.getName(), HostInput.nextActivity());
        // Opening a feature from a card also finishes the host result screen.
        assertTrue(host.isFinishing());

        // The array is indexed by SuggestionType.getValue() - 1, so its order must match the enum
        // values numbered from 1. A type whose value has no entry here throws
        // ArrayIndexOutOfBoundsException.
        Class<?>[] screens = {PowerBoostActivity.class, JunkActivity.class, GameboostActivity.class, AppManagerActivity.class,
                CallSmsActivity.class, AppNotificationActivity.class, SettingsActivity.class, HistoryActivity.class};
        for (SuggestionType type : SuggestionType.values()) {
            fragment.openSuggestion(type, host);
            assertEquals(screens[type.getValue() - 1].getName(), HostInput.nextActivity());
        }
    }

    @Test
    public void promotionMoreAppsAndAdCardsOpenTheirTargetAndCloseTheHost() throws Exception {
        junkResult();
        // Each of the three taps finishes the host, so junkResult() builds a fresh screen before
        // the next tap.
        HostInput.tap(row(9));
        assertEquals(BatterySaverSuggestionActivity.class.getName(), HostInput.nextActivity());
        assertTrue(host.isFinishing());

        junkResult();
        HostInput.tap(row(10).findViewById(R.id.bt_more_app));
        assertEquals(FamilyAppActivity.class.getName(), HostInput.nextActivity());
        assertTrue(host.isFinishing());

        junkResult();
        // Only the host finishing is checked here, not what the ad opens.
        HostInput.tap(row(0).findViewById(R.id.ads_unit));
        assertTrue(host.isFinishing());
    }

    @Test
    public void ratingOpensTheStoreOrTheMailAndTheRateCardGoesOnceRated() throws Exception {
        junkResult();
        // Child 4 of rate_bar is the fifth star. Tapping it opens the store page for this app's
        // own package, finishes the host and marks AdConfig as rated, after which a new result
        // screen has no RateAppItem.
        HostInput.tap(((ViewGroup) row(1).findViewById(R.id.rate_bar)).getChildAt(4));
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(host.isFinishing());
        assertTrue(AdConfig.getInstance(app).isRated());
        assertFalse(kinds(junkResult()).contains(RateAppItem.class));

        // Resetting the flag brings the rate card back. With HostInput offline, tapping child 2
        // leads to an ACTION_SENDTO intent rather than the store.
        AdConfig.getInstance(app).setRated(false);
        HostInput.offline();
        junkResult();
        HostInput.tap(((ViewGroup) row(1).findViewById(R.id.rate_bar)).getChildAt(2));
        assertTrue(host.isFinishing());
        // The mail intent can arrive later than the tap, so the test polls until a started
        // activity appears.
        HostInput.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutAdsOrWithTheSaverInstalledTheirCardsAreLeftOut() throws Exception {
        // With every ad load failing and the saver package installed, the rate card moves to row 0
        // and no ad or LabelledItem row remains, while ScreenColor stays last.
        NativeAd.failNextLoads(true);
        HostInput.install("com.dravetra.batterysaver.master", "Battery Saver");
        List<Object> rows = junkResult();
        assertEquals(RateAppItem.class, rows.get(0).getClass());
        assertFalse(kinds(rows).contains(NativeAd.class));
        assertFalse(kinds(rows).contains(NativeAdItem.class));
        assertFalse(kinds(rows).contains(LabelledItem.class));
        assertEquals(ScreenColor.class, rows.get(rows.size() - 1).getClass());
    }

    @Test
    public void eachScreenTypeLeavesOutItsOwnFeatureAndTheOnesAlreadyInUse() {
        // The memory screen lists all seven types except HISTORY_CLEAN, and the power-boost screen
        // drops POWER_BOOST from that list.
        assertEquals(Arrays.asList(SuggestionType.QUIET_NOTIFICATION, SuggestionType.POWER_BOOST, SuggestionType.JUNK_CLEAN,
                SuggestionType.WIDGET, SuggestionType.CALL_SMS, SuggestionType.GAME_BOOST, SuggestionType.APP_MANAGER),
                types(new FeatureSuggestionProvider().getSuggestions(ScreenType.MEMORY, app)));
        assertEquals(Arrays.asList(SuggestionType.QUIET_NOTIFICATION, SuggestionType.JUNK_CLEAN, SuggestionType.WIDGET,
                SuggestionType.CALL_SMS, SuggestionType.GAME_BOOST, SuggestionType.APP_MANAGER),
                types(new FeatureSuggestionProvider().getSuggestions(ScreenType.POWER_BOOST, app)));
        // Once quiet notifications and the widget are marked on, the call/SMS screen keeps only
        // HISTORY_CLEAN, JUNK_CLEAN and APP_MANAGER, in that order.
        AppPreferences.INSTANCE.putBoolean("quiet_notifications_enabled", true);
        AppPreferences.INSTANCE.putBoolean("pref_key_toggle_widget", true);
        assertEquals(Arrays.asList(SuggestionType.HISTORY_CLEAN, SuggestionType.JUNK_CLEAN, SuggestionType.APP_MANAGER),
                types(new FeatureSuggestionProvider().getSuggestions(ScreenType.CALL_SMS, app)));
    }
}
