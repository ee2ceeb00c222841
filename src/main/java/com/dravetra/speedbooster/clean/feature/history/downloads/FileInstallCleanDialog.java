/*
 * Builds a styled prompt dialog from a numeric state value, a file count and a byte total.
 * newInstance turns these into an icon, title, message and button label, using HTML for coloured
 * counts and SpannableBuilder for bold blue sizes, and packs them into the arguments. onCreate
 * reads them back, and onCreateDialog lays them out in a fixed-size window. The icon id also
 * decides the buttons, and a confirm click calls the listener with the stored file path before
 * dismissing.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.App;
import com.dravetra.speedbooster.clean.R;

import unnamed.CleanState;
import unnamed.DefaultFileWorker;
import unnamed.FileActionListener;
import com.squareup.picasso.Picasso;
import unnamed.FileSizeFormatter;
import unnamed.SpannableBuilder;

/**
 * Prompt for installing APKs or deleting files, or notice that a cleanup finished. Content is
 * built in newInstance and stored in the arguments. The confirm listener is set directly, not
 * through the arguments, so the tab that shows an install prompt sets it again on recreation.
 */
public class FileInstallCleanDialog extends DialogFragment {

    private int iconResId;
    private CharSequence title;
    String filePath;
    private CharSequence message;
    private String actionButtonText;
    private String filesSize;

    FileActionListener confirmListener;

    /**
     * Shared by the cancel and OK buttons; it closes the dialog without calling the confirm
     * listener.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Produces a count line and a size line with only the size bold and blue: count text C, label
     * L and size S give C, a line break, then L, a space and S in bold blue. The two closeSpan
     * calls close the two spans opened for the size.
     */
    private static SpannableBuilder buildSizeMessage(CharSequence countText, String totalText,
                                                     String size) {
        return new SpannableBuilder()
                .append(countText).append("\n")
                .append(totalText).append(" ")
                .openSpan(new StyleSpan(Typeface.BOLD))
                .openSpan(new ForegroundColorSpan(ContextCompat
                        .getColor(App.instance, R.color.blue_color)))
                .append(size)
                .closeSpan()
                .closeSpan();
    }

    /**
     * Same nesting, but the second line is reversed: the size and the space after it are bold blue
     * and the plain label follows, so it reads count line, then size, then label.
     */
    private static SpannableBuilder buildCleanedMessage(CharSequence countText, String totalText,
                                                        String size) {
        return new SpannableBuilder().append(countText).append("\n")
                .openSpan(new StyleSpan(Typeface.BOLD))
                .openSpan(new ForegroundColorSpan(ContextCompat
                        .getColor(App.instance, R.color.blue_color)))
                .append(size).append(" ")
                .closeSpan().closeSpan()
                .append(totalText);
    }

    public static FileInstallCleanDialog newInstance(Context context, CleanState state,
                                                     int numFiles,
                                                     long totalFileSize,
                                                     String filePath,
                                                     FileActionListener confirmCallBack) {

        Resources res = context.getResources();

        // The count is wrapped in bold coloured HTML so that the format strings receiving it can
        // be turned into styled text by Html.fromHtml.
        String countHtml = "<b><font color=#0c8bfe>" + numFiles + "</font></b>";
        // Used only by the completion title; it formats with DefaultFileWorker, while the message
        // sizes use FileSizeFormatter.
        String sizeHtml = "<b><font color=#0c8bfe size=24pt>"
                + DefaultFileWorker.formatSize(totalFileSize) + "</font></b>";

        // These defaults stay in place for a state value other than 1, 2 or 3, giving empty texts
        // and an icon id of 0.
        String filesSize = "";
        CharSequence title = "";
        int resId = 0;
        CharSequence message = "";
        String actionButtonText = "";
        // Keyed on the numeric value of the state, not on the constant itself.
        switch (state.getValue()) {
            case 1:
                resId = R.drawable.ic_installapk;
                title = res.getString(R.string.history_clean_dialog_install_apks);
                // The HTML stays a plain string here and is parsed by Html.fromHtml when the
                // message is rebuilt below, where the total size line is added.
                message = res.getString(R.string.history_clean_dialog_install_selected_apks, countHtml);
                actionButtonText = res.getString(R.string.history_clean_dialog_button_apk_install);

                message = buildSizeMessage(Html.fromHtml(message.toString()),
                        res.getString(R.string.history_clean_dialog_total_size),
                        FileSizeFormatter.formatSize(context, totalFileSize)).build();
                break;
            case 3:
                resId = R.drawable.ic_cleanedprompt;
                // The title format receives the HTML size and the subtitle the HTML count; both
                // are parsed a few lines below.
                title = res.getString(R.string.history_clean_dialog_cleanup_completed_title, sizeHtml);
                CharSequence subtitle = res.getString(R.string.history_clean_dialog_cleanup_completed_subtitle, countHtml);
                actionButtonText = res.getString(R.string.history_clean_dialog_cleanup_completed_button);

                String storageRemaining = res.getString(R.string.history_clean_dialog_cleanup_completed_storage_remaining);
                // This value, not the cleaned size, becomes the bold blue part of the message,
                // followed by the storageRemaining label.
                String storageRemainingValue = DefaultFileWorker.getStorageUsagePercent();

                // Only this state fills filesSize; the other states store an empty string.
                filesSize = FileSizeFormatter.formatSize(context, totalFileSize);

                subtitle = Html.fromHtml(subtitle.toString());
                title = new SpannableBuilder().append(Html.fromHtml(title.toString())).build();
                message = buildCleanedMessage(subtitle, storageRemaining, storageRemainingValue).build();
                break;
            // Delete prompt, built the same way as the install prompt with its own icon and
            // strings.
            case 2:
                resId = R.drawable.ic_cleanapk;
                title = res.getString(R.string.history_clean_dialog_delete_files_title);
                message = res.getString(R.string.history_clean_dialog_delete_selected_files, countHtml);
                actionButtonText = res.getString(R.string.history_clean_dialog_delete_button);

                message = buildSizeMessage(Html.fromHtml(message.toString()),
                        res.getString(R.string.history_clean_dialog_total_size),
                        FileSizeFormatter.formatSize(context, totalFileSize)).build();
                break;
        }


        FileInstallCleanDialog fileInstallCleanDialog = new FileInstallCleanDialog();
        Bundle args = new Bundle();
        // These keys must match the reads in onCreate, including the "files size" key with its
        // space.
        args.putCharSequence("title", title);
        args.putString("files size", filesSize);
        // This value is handed back unchanged as the argument of the confirm listener's
        // onConfirm.
        args.putString("file_path", filePath);
        args.putCharSequence("message", message);
        args.putString("action_button_string", actionButtonText);
        args.putInt("icon_resource_id", resId);

        fileInstallCleanDialog.setArguments(args);
        fileInstallCleanDialog.setConfirmListener(confirmCallBack);
        return fileInstallCleanDialog;
    }

    public void setConfirmListener(FileActionListener f) {
        this.confirmListener = f;
    }

    /**
     * Sizes the window from two dimension resources and removes its background, so only the
     * inflated layout is drawn; this is skipped when the fragment has no dialog.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = getResources()
                    .getDimensionPixelSize(R.dimen.dialog_install_clean_width);
            int height = getResources()
                    .getDimensionPixelSize(R.dimen.dialog_install_clean_height);
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(null);
        }
    }

    /**
     * Restores the content from the arguments, which survive recreation; a missing button text
     * becomes empty, and the text is upper-cased with the default locale.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getArguments().getCharSequence("title");
        filesSize = getArguments().getString("files size");
        filePath = getArguments().getString("file_path");
        message = getArguments().getCharSequence("message");
        iconResId = getArguments().getInt("icon_resource_id");
        actionButtonText = getArguments().getString("action_button_string", "");
        actionButtonText = actionButtonText.toUpperCase();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Views are inflated with the application context, so the activity theme does not apply to
        // them; the light font is loaded from assets each time the dialog is built.
        Context context = getActivity().getApplicationContext();
        Typeface light = Typeface.createFromAsset(context.getAssets()
                , "fonts/Roboto_Light.ttf");

        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_history_downloaded_files, null);

        ImageView icon = ButterKnife.findById(dialogLayout, R.id.icon);

        TextView textTitle = ButterKnife.findById(dialogLayout, R.id.title);
        TextView textMessage = ButterKnife.findById(dialogLayout, R.id.message);
        Button buttonConfirm = ButterKnife.findById(dialogLayout, R.id.button_confirm);
        Button buttonCancel = ButterKnife.findById(dialogLayout, R.id.button_cancel);
        Button buttonOk = ButterKnife.findById(dialogLayout, R.id.button_ok);

        // The completion icon marks the completion state and swaps confirm and cancel for a single
        // OK button; any other icon id, 0 included, keeps confirm and cancel.
        if (iconResId == R.drawable.ic_cleanedprompt) {
            buttonConfirm.setVisibility(View.GONE);
            buttonCancel.setVisibility(View.GONE);
            buttonOk.setVisibility(View.VISIBLE);
        }

        Picasso.with(dialogLayout.getContext())
                .load(iconResId)
                .into(icon);

        textTitle.setText(title);
        textMessage.setText(message);
        textMessage.setTypeface(light, Typeface.NORMAL);

        buttonConfirm.setText(actionButtonText);
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recreated install prompt gets its listener again from its tab. A recreated
                // delete prompt has none, since the selection it counted went with the old
                // screen, and a confirm click only closes it.
                if (FileInstallCleanDialog.this.confirmListener != null) {
                    FileInstallCleanDialog.this.confirmListener
                            .onConfirm(filePath);
                }
                dismiss();
            }
        });

        buttonCancel.setOnClickListener(dismissListener);
        buttonOk.setOnClickListener(dismissListener);

        // The AlertDialog gets only the custom view, so every button comes from the layout and no
        // built-in title or buttons are added.
        return new AlertDialog.Builder(getActivity())
                .setView(dialogLayout)
                .create();
    }
}
