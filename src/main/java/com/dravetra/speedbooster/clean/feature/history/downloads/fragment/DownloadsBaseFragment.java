/*
 * Offers the downloads tabs a shared tap handler. A tapped APK opens an install prompt, and
 * confirming it starts the package installer through view. Any other file goes straight to view
 * with a MIME type derived from its path. The prompt's listener is re-attached in onCreate,
 * because a prompt recreated by the system is found again by its INSTALL tag.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dravetra.speedbooster.clean.feature.history.downloads.FileInstallCleanDialog;

import java.io.File;

import unnamed.CleanState;
import unnamed.CleanableItem;
import unnamed.FileActionListener;
import unnamed.StorageUtils;

/**
 * Base of the downloaded-files tabs. A tapped APK is offered for install, any other file is
 * opened in an app that views its type.
 */
public abstract class DownloadsBaseFragment extends Fragment {

    /**
     * Starts the package installer for the path the install prompt was created with.
     */
    private final FileActionListener installListener = new FileActionListener() {
        @Override
        public void onConfirm(String filePath) {
            view(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An install prompt that the system recreated with this tab has lost its listener.
        FileInstallCleanDialog prompt = (FileInstallCleanDialog) getFragmentManager()
                .findFragmentByTag(CleanState.INSTALL.name());
        if (prompt != null) {
            prompt.setConfirmListener(installListener);
        }
    }

    protected int dpToPx(float dp) {
        // Scales by the screen density and rounds. For example, 3 dp at a density of 1.5 is 4.5,
        // which rounds to 5 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    protected void onItemClick(CleanableItem item) {
        // Only the exact lowercase type "apk" opens the install prompt.
        if ("apk".equals(item.type)) {
            // The prompt is given a count of 1, the file's size, and the path that installListener
            // receives back on confirm.
            FileInstallCleanDialog.newInstance(getContext(), CleanState.INSTALL, 1, item.size,
                    item.path, installListener).show(getFragmentManager(), CleanState.INSTALL.name());
        } else {
            // uri holds the file's file:// URI.
            view(Uri.parse(item.uri), StorageUtils.getMimeType(item.path));
        }
    }

    private void view(Uri uri, String mimeType) {
        // If no installed app handles the URI and type, the exception is printed and nothing else
        // happens.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
