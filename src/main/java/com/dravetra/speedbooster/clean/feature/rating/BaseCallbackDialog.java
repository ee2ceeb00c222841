/*
 * Gives dialogs a typed listener chosen at attach time: the "listenerType" argument selects either
 * the host activity or the target fragment, cast unchecked to the type parameter. Any other or
 * absent value leaves the listener null, and the arguments bundle must be set.
 */
package com.dravetra.speedbooster.clean.feature.rating;

import android.app.Activity;

import unnamed.ViewContainerType;

public abstract class BaseCallbackDialog<Interface> extends BaseDialog {
    private Interface listener;

    public Interface getListener() {
        return listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        final ViewContainerType listenerType = (ViewContainerType) getArguments().getSerializable("listenerType");
        if (listenerType == ViewContainerType.ACTIVITY) {
            //noinspection unchecked
            listener = (Interface) activity;
        } else if (listenerType == ViewContainerType.FRAGMENT) {
            //noinspection unchecked
            listener = (Interface) getTargetFragment();
        }
    }
}
