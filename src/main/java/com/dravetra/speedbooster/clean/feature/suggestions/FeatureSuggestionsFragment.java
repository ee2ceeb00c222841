/*
 * Fragment showing feature suggestions for one screen type, mixed with native ads, a rate-app row,
 * a battery saver promotion and a closing ScreenColor row. onCreateView binds views, gives the
 * recycler an empty adapter and starts loading ads. The list is filled only when the ads manager
 * calls back: with the ad layout on success and the ad-free one on error. Taps go through small
 * static handlers that hold the fragment, open another activity and finish the host.
 * registerLayoutListener makes the list slide and fade in after its next layout.
 */
package com.dravetra.speedbooster.clean.feature.suggestions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.AppManagerActivity;
import com.dravetra.speedbooster.clean.feature.callsms.CallSmsActivity;
import com.dravetra.speedbooster.clean.feature.gameboost.GameboostActivity;
import com.dravetra.speedbooster.clean.feature.history.HistoryActivity;
import com.dravetra.speedbooster.clean.feature.junk.JunkActivity;
import com.dravetra.speedbooster.clean.feature.mutenotification.AppNotificationActivity;
import com.dravetra.speedbooster.clean.feature.powerboost.PowerBoostActivity;
import com.dravetra.speedbooster.clean.feature.settings.SettingsActivity;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.FeatureSuggestion;
import unnamed.LabelledItem;
import unnamed.FeatureSuggestionAdapter;
import unnamed.FeatureSuggestionProvider;
import unnamed.ScreenType;
import unnamed.ScreenColor;
import unnamed.NativeAdItem;
import unnamed.RateAppItem;
import unnamed.SuggestionType;
import unnamed.PromotionClickListener;
import unnamed.FeatureSuggestionListener;
import unnamed.AnimatorUtils;
import unnamed.AppUtils;

public class FeatureSuggestionsFragment extends Fragment implements NativeAdsManager.Listener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.list_background)
    public View listBackground;

    private FeatureSuggestionAdapter adapter;
    private Unbinder unbinder;
    /**
     * Set from the arguments in onCreate, which throws if it is missing, so later code can rely on
     * it being non-null.
     */
    private ScreenType screenType;
    private NativeAdsManager adsManager;
    /**
     * Holds the ad at index 2 of a load, shown as a NativeAdItem near the end of the list. It is
     * set only when a load returns at least three ads, and it is cleared on an ad error.
     */
    private NativeAd nativeAd;
    /**
     * Ads at every other index of a load. Only the first two are placed in the list.
     */
    private List<NativeAd> ads;

    private PromotionClickListener packageClickListener = new PromotionClickHandler(this);
    private FeatureSuggestionListener suggestionClickListener = new SuggestionClickHandler(this);

    /**
     * Maps a suggestion type's value, 1 to 8, to the screen to open. After starting that screen it
     * finishes the given activity, so pressing back does not return to it. Any other value throws
     * IllegalArgumentException naming the type.
     */
    final void openSuggestion(SuggestionType suggestionType, Activity activity) {
        switch (suggestionType.getValue()) {
            case 1:
                activity.startActivity(new Intent(activity, PowerBoostActivity.class));
                activity.finish();
                break;
            case 2:
                JunkActivity.startActivity(activity);
                activity.finish();
                break;
            case 3:
                GameboostActivity.startActivity(activity);
                activity.finish();
                break;
            case 4:
                AppManagerActivity.startActivity(activity);
                activity.finish();
                break;
            case 5:
                CallSmsActivity.startActivity(activity);
                activity.finish();
                break;
            case 6:
                activity.startActivity(new Intent(activity, AppNotificationActivity.class));
                activity.finish();
                break;
            case 7:
                SettingsActivity.startActivity(activity);
                activity.finish();
                break;
            case 8:
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                activity.finish();
                break;
            default:
                throw new IllegalArgumentException("Suggestion tag '" + suggestionType.name() + "' not supported.");
        }
    }

    /**
     * Asks for two ads, with this fragment as listener, and the results arrive later through
     * onAdsLoaded or onAdError. The ads list is replaced with an empty one before each request.
     * Any exception during setup is printed, and the item list stays empty.
     */
    private void loadNativeAds() {
        try {
            ads = new ArrayList<>(2);
            adsManager = new NativeAdsManager(getContext(), "YOUR_PLACEMENT_ID", 2);
            adsManager.setListener(this);
            adsManager.loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts with an empty item list that the ad callbacks replace. It runs before loadNativeAds,
     * so a callback always has an adapter to fill.
     */
    private void setupRecycler() {
        adapter = new FeatureSuggestionAdapter(getActivity(), new ArrayList<>(), suggestionClickListener, packageClickListener);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Rows in order: the first ad, the RateAppItem row while the app is not rated, the second
     * ad, the suggestions for the screen type, the battery saver promotion, nativeAd, and always
     * ScreenColor last.
     */
    private List<Object> buildListWithAds() {
        List<Object> data = new ArrayList<>();
        // Each ad slot is filled only if that many ads were loaded, so a single ad gives just the
        // top slot.
        if (ads != null && ads.size() >= 1) {
            data.add(ads.get(0));
        }
        if (!AdConfig.getInstance(getContext()).isRated()) {
            data.add(new RateAppItem());
        }
        if (ads != null && ads.size() >= 2) {
            data.add(ads.get(1));
        }
        data.addAll(new FeatureSuggestionProvider().getSuggestions(screenType, getActivity()));
        // The promotion row is added only when the battery saver package is not installed. Its
        // package name is what PromotionClickHandler matches on.
        if (!AppUtils.isPackageInstalled("com.dravetra.batterysaver.master", getActivity().getApplicationContext())) {
            data.add(new LabelledItem("com.dravetra.batterysaver.master",
                    getString(R.string.feature_suggestions_title_battery_saver),
                    getString(R.string.feature_suggestions_desc_battery_saver),
                    R.drawable.ic_batterysaver));
        }
        if (nativeAd != null) {
            data.add(new NativeAdItem(nativeAd));
        }
        data.add(new ScreenColor(getActivity(), screenType));
        return data;
    }

    /**
     * Same order as the list with ads, but with no ad rows. The RateAppItem row is always
     * present here.
     */
    private List<Object> buildListWithoutAds() {
        List<Object> data = new ArrayList<>();
        data.add(new RateAppItem());
        data.addAll(new FeatureSuggestionProvider().getSuggestions(screenType, getActivity()));
        if (!AppUtils.isPackageInstalled("com.dravetra.batterysaver.master", getActivity().getApplicationContext())) {
            data.add(new LabelledItem("com.dravetra.batterysaver.master",
                    getString(R.string.feature_suggestions_title_battery_saver),
                    getString(R.string.feature_suggestions_desc_battery_saver),
                    R.drawable.ic_batterysaver));
        }
        data.add(new ScreenColor(getActivity(), screenType));
        return data;
    }

    /**
     * Starts the list invisible and one full height below its place. After a 150 ms delay it fades
     * in over 350 ms and slides up over 450 ms at the same time. With a height of 800 px, the
     * slide runs from 800 to 0 and ends about 600 ms after start, when the end listener shows the
     * background.
     */
    final void animateRecyclerIn() {
        recyclerView.setAlpha(0);
        recyclerView.setTranslationY(recyclerView.getHeight());

        AnimatorSet animatorSet = new AnimatorSet();
        Animator fadeAnimator = AnimatorUtils.animateWithInterpolator(recyclerView, new LinearInterpolator(), AnimatorUtils.alphaHolder(0.0F, 1.0F))
                .setDuration(350);
        Animator slideAnimator = AnimatorUtils.animateWithInterpolator(recyclerView, new AccelerateInterpolator(), AnimatorUtils.translationYHolder(recyclerView.getHeight(), 0.0F))
                .setDuration(450);
        animatorSet.playTogether(fadeAnimator, slideAnimator);
        animatorSet.setStartDelay(150);
        animatorSet.addListener(new EntranceAnimationEndListener(this));
        animatorSet.start();
    }

    /**
     * Packs the no-ads flag and the screen type into the arguments. onCreate reads the screen type
     * back and refuses to run without it.
     */
    public static FeatureSuggestionsFragment newInstance(boolean noAds, ScreenType screenType) {
        FeatureSuggestionsFragment fragment = new FeatureSuggestionsFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_no_ads", noAds);
        args.putSerializable("arg_screen_type", screenType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener runs animateRecyclerIn on the next global layout, when the recycler has a real
     * height for the slide distance. It then removes itself, so the entrance plays only once.
     */
    public void registerLayoutListener() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new EntranceAnimationLayoutListener(this));
    }

    /**
     * Drops the stored third ad and shows the ad-free list if the adapter exists. Exceptions here
     * are swallowed.
     */
    @Override
    public void onAdError(AdError adError) {
        try {
            nativeAd = null;
            if (adapter != null) {
                adapter.clear();
                adapter.setItems(buildListWithoutAds());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Index 2 of a load goes to nativeAd and every other index goes to ads. Example: a count of 3
     * puts ads 0 and 1 in the top slots and ad 2 near the end, while a count of 1 fills only the
     * first slot and leaves nativeAd unchanged. The adapter is then cleared and given the ad list.
     */
    @Override
    public void onAdsLoaded() {
        try {
            for (int i = 0; i < adsManager.getUniqueNativeAdCount(); i++) {
                if (i == 2) {
                    nativeAd = adsManager.nextNativeAd();
                } else {
                    ads.add(adsManager.nextNativeAd());
                }
            }
            adapter.clear();
            adapter.setItems(buildListWithAds());
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            screenType = (ScreenType) args.getSerializable("arg_screen_type");
        }
        // A missing bundle and a missing screen type both fail here, before any list code needs
        // the type.
        if (args == null || screenType == null) {
            throw new IllegalStateException("Fragment not initialized properly. Arguments nor ScreenType must not be null");
        }
    }

    /**
     * Views are bound first because setupRecycler uses the recycler field, and the ad load starts
     * after that. The analytics event is logged each time the view is created, and a failure to
     * log is printed and ignored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_feature_suggestions, container, false);
        unbinder = ButterKnife.bind(this, layout);
        setupRecycler();
        loadNativeAds();
        try {
            FirebaseAnalytics.getInstance(getContext()).logEvent("FEATURE_SUGGESTION_FRAMENT", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the animation end listener checks
        // listBackground for null.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the battery saver package is handled: it opens the suggestion activity and finishes the
     * host. Any other package name throws IllegalStateException.
     */
    private static class PromotionClickHandler implements PromotionClickListener {
        final FeatureSuggestionsFragment fragment;

        PromotionClickHandler(FeatureSuggestionsFragment featureSuggestionsFragment) {
            this.fragment = featureSuggestionsFragment;
        }

        @Override
        public void onPromotionClick(LabelledItem labelledItem) {
            switch (labelledItem.getPackageName()) {
                case "com.dravetra.batterysaver.master":
                    this.fragment.startActivity(new Intent(this.fragment.getActivity(), BatterySaverSuggestionActivity.class));
                    this.fragment.getActivity().finish();
                    return;
                default:
                    throw new IllegalStateException("No click listener for " + labelledItem.getPackageName());
            }
        }
    }

    private static class SuggestionClickHandler implements FeatureSuggestionListener {
        final FeatureSuggestionsFragment fragment;

        SuggestionClickHandler(FeatureSuggestionsFragment featureSuggestionsFragment) {
            this.fragment = featureSuggestionsFragment;
        }

        @Override
        public void onFeatureSuggestionClick(FeatureSuggestion featureSuggestion) {
            this.fragment.openSuggestion(featureSuggestion.type, this.fragment.getActivity());
        }
    }

    private static class EntranceAnimationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        final FeatureSuggestionsFragment fragment;

        EntranceAnimationLayoutListener(FeatureSuggestionsFragment featureSuggestionsFragment) {
            this.fragment = featureSuggestionsFragment;
        }

        @Override
        public void onGlobalLayout() {
            this.fragment.animateRecyclerIn();
            // removeOnGlobalLayoutListener exists from API 16, and older devices use the earlier,
            // deprecated name for the same removal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.fragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                this.fragment.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    }

    /**
     * Shows the list background only once the entrance animation ends, and only if the view is
     * still bound.
     */
    private static class EntranceAnimationEndListener extends AnimatorListenerAdapter {
        final FeatureSuggestionsFragment fragment;

        EntranceAnimationEndListener(FeatureSuggestionsFragment featureSuggestionsFragment) {
            this.fragment = featureSuggestionsFragment;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            if (this.fragment.listBackground != null) {
                this.fragment.listBackground.setVisibility(View.VISIBLE);
            }
        }
    }
}
