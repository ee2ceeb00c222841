/*
 * Animation fragment whose work follows the fragment lifecycle. onAttach requires the host to be
 * an AnimationListener. onCreateView binds the views and sets the caption font, and onViewCreated
 * then starts the AnimatorSet. When the set ends, it calls back the host, which removes this
 * fragment. onDestroyView detaches the set's listeners and cancels it before unbinding, and
 * onDetach drops the host reference.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravetra.speedbooster.clean.R;

import unnamed.AnimationListener;
import unnamed.AnimatorUtils;

/**
 * Fades the caption and the animation base in and out, then notifies the listener.
 */
public class CallAndSmsCompletedAnimationFragment extends Fragment {

    @BindView(R.id.animation_base)
    public View animationBase;

    @BindView(R.id.caption)
    public TextView captionTextView;

    /**
     * Host activity reference, assigned in onAttach and cleared to null in onDetach.
     */
    AnimationListener listener;
    private AnimatorSet animatorSet;
    private Unbinder unbinder;

    /**
     * Show the whole animation of this panel. Including caption text view.
     */
    private void startAnimation() {
        // Both views start fully transparent so that the fade-in begins from invisible.
        captionTextView.setAlpha(0f);
        animationBase.setAlpha(0f);

        animatorSet = new AnimatorSet();
        // Timeline: both views fade in together over 300 ms. After a 2800 ms start delay the
        // fade-out runs for 300 ms, so the set ends about 3400 ms after start.
        animatorSet
                .playSequentially(AnimatorUtils.playTogether(
                        AnimatorUtils.fadeIn(captionTextView).setDuration(300),
                        AnimatorUtils.fadeIn(animationBase).setDuration(300)
                ), AnimatorUtils.withStartDelay(AnimatorUtils.playTogether(
                        AnimatorUtils.fadeOut(captionTextView).setDuration(300),
                        AnimatorUtils.fadeOut(animationBase).setDuration(300)),
                        2800));

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The host is not notified only when an activity is attached and already
                // finishing.
                if (getActivity() == null || !getActivity().isFinishing()) {
                    listener.onAnimationFinished();
                }
            }
        });
        animatorSet.start();
    }

    private void applyCaptionFont() {
        // The Roboto Light typeface is loaded from the app assets each time the view is created.
        captionTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto_Light.ttf"), Typeface.NORMAL);
    }

    public static CallAndSmsCompletedAnimationFragment newInstance() {
        return new CallAndSmsCompletedAnimationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AnimationListener makes attaching fail with a
        // RuntimeException.
        if (context instanceof AnimationListener) {
            listener = (AnimationListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_and_sms_completed_anim,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        applyCaptionFont();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are removed before cancel(), because cancelling an AnimatorSet still fires
        // onAnimationEnd. Without this, destroying the view would trigger onAnimationFinished on
        // the host.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The animation starts only here, after ButterKnife.bind has filled in captionTextView and
        // animationBase.
        startAnimation();
    }
}
