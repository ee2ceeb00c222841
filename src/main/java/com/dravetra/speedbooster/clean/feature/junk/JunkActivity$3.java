package com.dravetra.speedbooster.clean.feature.junk;

class JunkActivity$3 implements Runnable {
    final String[] sizeParts;
    final JunkActivity activity;

    JunkActivity$3(JunkActivity junkActivity, String[] strArr) {
        this.activity = junkActivity;
        this.sizeParts = strArr;
    }

    @Override
    public void run() {
        // A null array leaves both labels unchanged; otherwise index 0 fills mCleaningSize and
        // index 1 fills mCleaningSizeSuffix.
        if (this.sizeParts != null) {
            this.activity.mCleaningSize.setText(this.sizeParts[0]);
            this.activity.mCleaningSizeSuffix.setText(this.sizeParts[1]);
        }
    }
}
