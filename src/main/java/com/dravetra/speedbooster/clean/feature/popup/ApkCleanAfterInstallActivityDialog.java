/*
 * Activity shown as a dialog after an app installs, offering to delete its APK file. onCreate
 * reads the title, icon URI, path and size from the intent extras. It builds a message with the
 * title and the formatted size in bold green, then wires the buttons and checkbox. Clean deletes
 * the file at the path, shows a toast and closes the dialog, while cancel only closes it. The
 * checkbox and its label both update a preference that turns this prompt off when checked.
 */
package com.dravetra.speedbooster.clean.feature.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.squareup.picasso.Picasso;

import java.io.File;

import unnamed.AppPreferences;
import unnamed.FileSizeFormatter;
import unnamed.SpannableBuilder;
import unnamed.StorageUtils;
import unnamed.TypefaceManager;

public class ApkCleanAfterInstallActivityDialog
  extends Activity
{
  @BindView(R.id.button_cancel)
  public Button cancelButton;
  @BindView(R.id.checkbox_text)
  public TextView checkBoxText;
  @BindView(R.id.button_clean)
  public Button confirmButton;
  @BindView(R.id.checkbox)
  public CheckBox dontAskAgain;
  @BindView(R.id.icon)
  public ImageView iconView;
  @BindView(R.id.cleaner_label)
  public TextView labelView;
  @BindView(R.id.message)
  public TextView messageView;
  private String appTitle;
  private long apkSize;
  /**
   * Package-private so that CleanClickListener can read it; it stays null when the intent carries
   * no extras.
   */
  String apkPath;
  private String iconUri;
  private CompoundButton.OnCheckedChangeListener checkedChangeListener = new DontAskAgainListener(this);
  private View.OnClickListener cancelClickListener = new CancelClickListener(this);
  private View.OnClickListener confirmClickListener = new CleanClickListener(this);
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The feature must be requested before setContentView, or the framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_apk_clean_after_install);
    ButterKnife.bind(this);
    Bundle extras = getIntent().getExtras();
    // Without extras, all four fields keep their defaults (null strings and a size of 0), and the
    // message below is built from those.
    if (extras != null)
    {
      appTitle = extras.getString("app_title_extra");
      iconUri = extras.getString("app_icon_uri_extra");
      apkPath = extras.getString("apk_path_extra");
      apkSize = extras.getLong("apk_size_extra");
    }
    // Each openSpan needs a matching closeSpan. Two are opened for the bold green title and two
    // for the size, so the text after each stays plain.
    CharSequence message = new SpannableBuilder().openSpan(new StyleSpan(Typeface.BOLD)).openSpan(new ForegroundColorSpan(Color.parseColor("#40b449"))).append(appTitle).closeSpan().closeSpan().append(" ").append(getResources().getString(R.string.apk_dialog_installed_message).toLowerCase()).append(". ").append(getResources().getString(R.string.apk_clean_dialog_description)).append(" ").append(getResources().getString(R.string.apk_clean_dialog_this_saves)).append(" ").openSpan(new StyleSpan(Typeface.BOLD)).openSpan(new ForegroundColorSpan(Color.parseColor("#40b449"))).append(FileSizeFormatter.formatSize(getApplicationContext(), apkSize)).closeSpan().closeSpan().append(" ").append(getResources().getString(R.string.apk_clean_dialog_space)).append(".").build();
    // Applies the Roboto Light typeface to the message, label and checkbox text views in one call.
    TypefaceManager.applyRobotoLight(getAssets(), messageView, labelView, checkBoxText);
    // centerInside scales the icon to fit the view without cropping.
    Picasso.with(this).load(iconUri).fit().centerInside().into(iconView);
    messageView.setText(message);
    confirmButton.setOnClickListener(confirmClickListener);
    cancelButton.setOnClickListener(cancelClickListener);
    dontAskAgain.setOnCheckedChangeListener(checkedChangeListener);
    // The label is a separate view from the box, so tapping its text is routed to the checkbox as
    // well.
    checkBoxText.setOnClickListener(new CheckBoxLabelClickListener(this));
  }

  private static class DontAskAgainListener
    implements CompoundButton.OnCheckedChangeListener
  {
    final ApkCleanAfterInstallActivityDialog dialog;

    DontAskAgainListener(ApkCleanAfterInstallActivityDialog dialog)
    {
      this.dialog = dialog;
    }

    // A checked "don't ask again" box turns the prompt off.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
      AppPreferences.INSTANCE.putBoolean("pref_key_apk_clean_prompt", !isChecked);
    }
  }

  private static class CancelClickListener
    implements View.OnClickListener
  {
    final ApkCleanAfterInstallActivityDialog dialog;

    CancelClickListener(ApkCleanAfterInstallActivityDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
      // Closes without touching the file; a preference already written by the checkbox stays as it
      // is.
      dialog.finish();
    }
  }

  private static class CleanClickListener
    implements View.OnClickListener
  {
    final ApkCleanAfterInstallActivityDialog dialog;

    CleanClickListener(ApkCleanAfterInstallActivityDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
      // An empty or missing path skips the deletion; the toast and finish below run either way.
      if (!TextUtils.isEmpty(dialog.apkPath)) {
        StorageUtils.deleteRecursively(new File(dialog.apkPath));
      }
      Toast.makeText(dialog.getBaseContext(), dialog.getResources().getString(R.string.apk_clean_success_toast), Toast.LENGTH_SHORT).show();
      dialog.finish();
    }
  }

  private static class CheckBoxLabelClickListener
    implements View.OnClickListener
  {
    final ApkCleanAfterInstallActivityDialog dialog;

    CheckBoxLabelClickListener(ApkCleanAfterInstallActivityDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
      // toggle changes the checked state, which fires DontAskAgainListener, so a tap on the label
      // updates the preference just as a tap on the box does.
      dialog.dontAskAgain.toggle();
    }
  }
}
