/*
 * Shows the cleaned size over an orange background, fades it in, holds it and fades it out once,
 * then tells the host activity. The size arrives through newInstance arguments; onAttach captures
 * the host as listener, onCreate reads the size, onCreateView binds views and fills the text, and
 * onViewCreated starts the animator set whose end calls listener.onAnimationFinished.
 * onDestroyView strips the set's listeners before cancelling it, so a view torn down mid-animation
 * does not trigger the callback.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravetra.speedbooster.clean.R;

import unnamed.AnimatorUtils;
import unnamed.FileSizeFormatter;
import unnamed.AnimationListener;

public class JunkCleanAnimationFragment extends Fragment {

  /**
   * Read from the arguments in onCreate; stays 0 without them, and then the text views keep their
   * inflated content.
   */
  private long junkSize;

  /**
   * The size goes into the arguments bundle rather than a field, so it survives the framework
   * recreating the fragment.
   */
  public static JunkCleanAnimationFragment newInstance(long junkSize) {
    JunkCleanAnimationFragment fragment = new JunkCleanAnimationFragment();
    Bundle args = new Bundle();
    args.putLong("junk_size", junkSize);
    fragment.setArguments(args);
    return fragment;
  }
  @BindView(R.id.value) public TextView sizeValueTextView;
  @BindView(R.id.caption) public TextView captionTextView;
  @BindView(R.id.icon) public ImageView animationJunkIcon;
  @BindView(R.id.animation_base) public View animationBase;

  /**
   * Set in onAttach and cleared in onDetach.
   */
  AnimationListener listener;
  /**
   * Kept so onDestroyView can release the bound views.
   */
  private Unbinder unbinder;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement AnimationListener, because the end of the animation calls back
    // into it.
    if (context instanceof AnimationListener) {
      listener = (AnimationListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      junkSize = getArguments().getLong("junk_size");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_memory_clean_anim, container, false);
    unbinder = ButterKnife.bind(this, view);
    view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.orange_color));
    animationJunkIcon.setImageResource(R.drawable.ic_option_junk_file);

    if (junkSize > 0) {
      // Index 0 becomes the large value text and index 1 is filled into the caption pattern.
      String[] parts = FileSizeFormatter.getCompactSizeParts(getActivity(), junkSize);

      sizeValueTextView.setText(parts[0]);
      captionTextView.setText(getResources().getString(R.string.junk_memory_complete_amount, parts[1]));
      applyFonts();
    }
    return view;
  }


  /**
   * Both typefaces are loaded from assets on every call; createFromAsset throws if either file is
   * missing under assets/fonts.
   */
  @SuppressWarnings("deprecation") private void applyFonts() {
    int fontStyle = Typeface.NORMAL;
    final Typeface robotoLight = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto_Light.ttf");
    final Typeface robotoThin = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto_Thin.ttf");
    captionTextView.setTypeface(robotoLight, fontStyle);
    sizeValueTextView.setTypeface(robotoThin, fontStyle);
  }

  /**
   * Built in startAnimation and kept so onDestroyView can stop it.
   */
  private AnimatorSet animatorSet;

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Listeners are removed first because cancelling an AnimatorSet also fires onAnimationEnd,
    // which would otherwise tell the host the animation finished for a view that is gone.
    animatorSet.removeAllListeners();
    animatorSet.cancel();
    unbinder.unbind();
  }

  @Override public void onDetach() {
    super.onDetach();
    this.listener = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    startAnimation();
  }

  private void startAnimation() {
    // All three views start transparent so the first phase has something to fade in from.
    sizeValueTextView.setAlpha(0);
    captionTextView.setAlpha(0);
    animationBase.setAlpha(0);

    animatorSet = new AnimatorSet();

    // Timeline: a 300 ms fade-in of all three views, then the fade-out group with a 2000 + 800 =
    // 2800 ms start delay as the hold, then its 300 ms fade-out, so the end callback comes about
    // 3400 ms after start.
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
            ),
            2000 + 800
        )
    );

    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The host is told unless the fragment has left it or its activity is already finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
          listener.onAnimationFinished();
        }
      }
    });

    animatorSet.start();
  }
}
