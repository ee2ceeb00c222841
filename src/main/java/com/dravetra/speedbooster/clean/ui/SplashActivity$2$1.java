package com.dravetra.speedbooster.clean.ui;

/**
 * Continues to the main screen only if the policy was already accepted; otherwise the user must
 * tap the button.
 */
class SplashActivity$2$1 implements Runnable {
    final SplashActivity$2 parent;

    SplashActivity$2$1(SplashActivity$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.activity.policyAccepted) {
            MainActivity.startActivity(this.parent.activity);
            this.parent.activity.finish();
        }
    }
}
