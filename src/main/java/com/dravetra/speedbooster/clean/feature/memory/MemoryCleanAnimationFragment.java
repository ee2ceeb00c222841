/*
 * Shows the freed-memory figure on a red panel and plays a fade-in, hold and fade-out sequence,
 * then notifies a ShowSuggestionsListener built with this fragment. The host must implement
 * AnimationCallback; it is kept in listener from onAttach to onDetach. The lifecycle runs in
 * order: onCreate reads the newInstance arguments, onCreateView binds the views and sets text and
 * fonts, onViewCreated starts the animation, and onDestroyView stops it and unbinds.
 */
package com.dravetra.speedbooster.clean.feature.memory;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravetra.speedbooster.clean.R;

import unnamed.AnimationCallback;
import unnamed.AnimatorUtils;
import unnamed.FileSizeFormatter;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MemoryCleanAnimationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MemoryCleanAnimationFragment extends Fragment {

    @BindView(R.id.caption)
    public TextView captionTextView;
    @BindView(R.id.value)
    public TextView sizeValueTextView;
    @BindView(R.id.animation_base)
    public View animationBase;
    /**
     * Package-private host callback, non-null only between onAttach and onDetach.
     */
    AnimationCallback listener;
    private AnimatorSet animatorSet;
    private Unbinder unbinder;
    private long memSize;
    private long memIncrease;

    public MemoryCleanAnimationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param memSize     memory size in kilobytes
     * @param memIncrease memory increase value
     * @return A new instance of fragment MemoryCleanAnimationFragment.
     */
    public static MemoryCleanAnimationFragment newInstance(long memSize, long memIncrease) {
        MemoryCleanAnimationFragment fragment = new MemoryCleanAnimationFragment();
        Bundle args = new Bundle();
        args.putLong("mem_size", memSize);
        args.putLong("mem_increase", memIncrease);
        fragment.setArguments(args);
        return fragment;
    }

    private void startAnimation() {
        // All three views start fully transparent, so the fade-in begins from invisible.
        sizeValueTextView.setAlpha(0.0f);
        captionTextView.setAlpha(0.0f);
        animationBase.setAlpha(0.0f);

        animatorSet = new AnimatorSet();
        // playSequentially starts the fade-out group only after the fade-in group ends. Within
        // each group the three 300 ms fades run together, and the fade-out group is also given
        // 2800 through AnimatorUtils.withStartDelay. If that value is in milliseconds, the whole
        // run is about 300 + 2800 + 300 = 3400 ms.
        animatorSet.playSequentially(
                AnimatorUtils.playTogether(
                        AnimatorUtils.fadeIn(sizeValueTextView).setDuration(300),
                        AnimatorUtils.fadeIn(captionTextView).setDuration(300),
                        AnimatorUtils.fadeIn(animationBase).setDuration(300)
                ),
                AnimatorUtils.withStartDelay(
                        AnimatorUtils.playTogether(
                                AnimatorUtils.fadeOut(sizeValueTextView).setDuration(300),
                                AnimatorUtils.fadeOut(captionTextView).setDuration(300),
                                AnimatorUtils.fadeOut(animationBase).setDuration(300)
                        ), 2800
                )
        );
        // The set is kept in a field so onDestroyView can detach this listener and cancel the run.
        animatorSet.addListener(new ShowSuggestionsListener(this));
        animatorSet.start();
    }

    private void applyFonts() {
        // Both typefaces are loaded from the app assets on every call; getActivity is non-null
        // here because this is called from onCreateView.
        Typeface lightRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto_Light.ttf");
        Typeface thinRoboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto_Thin.ttf");
        captionTextView.setTypeface(lightRoboto, Typeface.NORMAL);
        sizeValueTextView.setTypeface(thinRoboto, Typeface.NORMAL);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the host does not implement AnimationCallback, so this fragment can only be
        // attached to such an activity, for example MemoryCleanActivity.
        if (context instanceof AnimationCallback) {
            listener = (AnimationCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0, and onCreateView then leaves the size text as the
        // layout sets it.
        if (getArguments() != null) {
            memSize = getArguments().getLong("mem_size");
            memIncrease = getArguments().getLong("mem_increase");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_memory_clean_anim, container, false);
        unbinder = ButterKnife.bind(this, view);
        view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_color));
        // memSize is in kilobytes, so it is scaled by 1024. The first compact part goes into the
        // value view and the second is inserted into the caption string.
        if (memSize > 0) {
            String val[] = FileSizeFormatter.getCompactSizeParts(getActivity(), memSize * 1024);
            sizeValueTextView.setText(val[0]);
            captionTextView.setText(getResources().getString(R.string.junk_memory_complete_amount, val[1]));
        }
        applyFonts();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before cancel because Animator.cancel also delivers
        // onAnimationEnd, which would otherwise reach ShowSuggestionsListener while the view is
        // being torn down.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        // Unbinding comes last, after the animation that targets these views has stopped.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here so the views bound in onCreateView already exist.
        startAnimation();
    }

}
