/*
 * When the fragment's animation finishes, asks the fragment's listener to show suggestions, but
 * only while the fragment is still attached to an activity that is not finishing.
 */
package com.dravetra.speedbooster.clean.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listens for the end of the fragment's animation and hands control to the host.
 */
class ShowSuggestionsListener extends AnimatorListenerAdapter {
    /**
     * Read only when the animation ends, for its activity and its listener field.
     */
    final MemoryCleanAnimationFragment fragment;

    ShowSuggestionsListener(MemoryCleanAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Skips the switch to suggestions when the fragment has left its host activity or that
        // activity is finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing())
            fragment.listener.showSuggestions();
    }
}
