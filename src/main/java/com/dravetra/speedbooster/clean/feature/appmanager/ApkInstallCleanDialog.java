/*
 * Builds a confirm dialog for installing or deleting the selected APK files. newInstance picks the
 * icon, title, message and button text from the task value, adds a total-size line, and stores all
 * of it in the fragment arguments. onCreate reads the arguments back, onCreateDialog fills the
 * inflated layout and wires the two buttons, and onActivityCreated resizes the window. The
 * listener is held only on the instance, so it must be set before the dialog is shown.
 */
package com.dravetra.speedbooster.clean.feature.appmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.dravetra.speedbooster.clean.R;

import unnamed.ApkInstallListener;
import unnamed.FileSizeFormatter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import unnamed.SpannableBuilder;
import unnamed.TaskType;

public class ApkInstallCleanDialog extends DialogFragment{

    /**
     * Called by the confirm button; it is set only through newInstance or setListener and is not
     * read back from the arguments.
     */
    ApkInstallListener listener;

    private String title;
    private CharSequence message;
    private int iconResourceId;
    private String buttonText;

    /**
     * Precondition: the context must reach the app resources. amount is put inside an HTML
     * snippet, so for amount 3 the message's format argument becomes "3" wrapped in bold and font
     * tags, and it renders bold and colored.
     */
    public static ApkInstallCleanDialog newInstance(Context context,
                                                    TaskType task,
                                                    int amount,
                                                    long size,
                                                    ApkInstallListener listener) {

        CharSequence message = "";
        String title = "";
        String button = "";
        int iconResourceId = 0;

        Resources res = context.getResources();
        String number = "<b><font color=#0c8bfe>" + amount + "</font></b>";
        // Value 1 picks the install texts and icon, and value 2 picks the cleanup texts and the
        // delete button; any other value keeps the defaults set above.
        switch (task.getValue()) {
            case 1:
                iconResourceId = R.drawable.ic_installapk;
                title = res.getString(R.string.app_manager_apk_dialog_install_title);
                message = res.getString(R.string.app_manager_apk_dialog_install_selected_apks, number);
                button = res.getString(R.string.install);
                break;
            case 2:
                iconResourceId = R.drawable.ic_cleanapk;
                title = res.getString(R.string.app_manager_apk_dialog_clean_title);
                message = res.getString(R.string.app_manager_apk_dialog_cleanup_selected_apks, number);
                button = res.getString(R.string.app_manager_button_apk_delete);
                break;
            default:
                break;
        }
        // Html.fromHtml turns the formatted string into styled text. The two spans are opened
        // before the formatted size and closed after it, so only the size value is bold and tinted
        // with blue_color.
        message = new SpannableBuilder()
                .append(Html.fromHtml(message.toString()))
                .append("\n")
                .append(res.getString(R.string.app_manager_apk_dialog_total_size))
                .append(" ").openSpan(new StyleSpan(Typeface.BOLD))
                .openSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_color)))
                .append(FileSizeFormatter.formatSize(context, size))
                .closeSpan()
                .closeSpan()
                .build();

        ApkInstallCleanDialog dialog = new ApkInstallCleanDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        // Stored as a CharSequence rather than a String so the text keeps its styled spans.
        args.putCharSequence("message", message);
        args.putString("action_button_string", button);
        args.putInt("icon_resource_id", iconResourceId);
        dialog.setArguments(args);
        dialog.setListener(listener);
        return dialog;
    }

    public void setListener(ApkInstallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog returns null when the fragment is not shown as a dialog, so the window calls
        // are guarded. This runs after onCreateDialog, so the fixed dimensions replace the
        // window's default size.
        Dialog dialog = getDialog();
        if (dialog != null) {

            dialog.getWindow().setLayout(
                    getResources().getDimensionPixelSize(R.dimen.dialog_install_clean_width),
                    getResources().getDimensionPixelSize(R.dimen.dialog_install_clean_height));

            // Removes the default window background, so only the inflated layout draws around the
            // content.
            dialog.getWindow().setBackgroundDrawable(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; if there are none, getArguments() is null and
        // these reads throw.
        title = getArguments().getString("title");
        message = getArguments().getCharSequence("message");
        iconResourceId = getArguments().getInt("icon_resource_id");
        // The empty-string default keeps toUpperCase from failing when the key is missing or
        // mapped to null.
        buttonText = getArguments().getString("action_button_string", "");
        buttonText = buttonText.toUpperCase();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity().getApplicationContext();
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto_Light.ttf");
        // Inflated with no parent, so the root's layout params are not applied; the window size
        // comes from onActivityCreated.
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_apk_install_clean, null);
        TextView titleTV = (TextView) ButterKnife.findById(dialogContent,R.id.title);
        TextView messageTV = (TextView) ButterKnife.findById(dialogContent,R.id.message);
        Button confirmButton = (Button) ButterKnife.findById(dialogContent,R.id.button_confirm);
        Button cancelButton = (Button) ButterKnife.findById(dialogContent,R.id.button_cancel);
        ImageView iconImage = (ImageView) ButterKnife.findById(dialogContent,R.id.icon);
        // Loads the icon resource through Picasso, scaled to fill the ImageView and cropped;
        // NO_CACHE skips the memory cache for both reading and writing.
        Picasso.with(dialogContent.getContext())
                .load(iconResourceId)
                .fit().centerCrop()
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(iconImage);

        titleTV.setText(title);
        messageTV.setText(message);
        // The asset font loaded above is applied only to the message text.
        messageTV.setTypeface(typeface,Typeface.NORMAL);
        confirmButton.setText(buttonText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog that the system recreated has no listener: the tab that asked scans
                // again, so the APKs it counted are no longer the selected ones, and confirm only
                // closes it.
                if (listener != null) {
                    listener.onConfirm();
                }
                ApkInstallCleanDialog.this.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses; the listener is not told.
                ApkInstallCleanDialog.this.dismiss();
            }
        });

        // The AlertDialog holds only the custom view; confirm and cancel come from the layout, not
        // from the builder.
        return new AlertDialog.Builder(getActivity()).setView(dialogContent).create();
    }
}
