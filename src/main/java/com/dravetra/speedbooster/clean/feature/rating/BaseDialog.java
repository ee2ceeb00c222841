/*
 * Empty common DialogFragment base; BaseCallbackDialog builds on it.
 */
package com.dravetra.speedbooster.clean.feature.rating;

import android.support.v4.app.DialogFragment;

public abstract class BaseDialog extends DialogFragment {
}
