/*
 * Supplies the app's typefaces from assets. Three static helpers each load one font file and apply
 * it to the given TextViews, loading the file again on every call. The lazily created singleton
 * loads three FontSets once in its constructor and registers the Roboto set as FontHelper's
 * default fonts, so getInstance must run before code that relies on those defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import com.dravetra.speedbooster.clean.R;

public class TypefaceManager {

  private static TypefaceManager instance;
  private FontSet proximaFonts;
  private FontSet robotoFonts;
  private FontSet helveticaFonts;

  /**
   * The path is relative to the assets folder, and a missing file makes createFromAsset throw.
   */
  public static void applyProximaSemibold(AssetManager assetManager, TextView ... textViews){
    Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/ProximaNova_Semibold.ttf");
    for (TextView tv : textViews) {
      tv.setTypeface(typeface, Typeface.NORMAL);
    }
  }
  public static void applyRobotoLight(AssetManager assetManager, TextView ... textViews){
    Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/Roboto_Light.ttf");
    for (TextView tv : textViews) {
      tv.setTypeface(typeface, Typeface.NORMAL);
    }
  }
  public static void applyRobotoMedium(AssetManager assetManager, TextView ... textViews){
    Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/Roboto_Medium.ttf");
    for (TextView tv : textViews) {
      tv.setTypeface(typeface, Typeface.NORMAL);
    }
  }



  /**
   * The first call loads every font using the application context. Later calls return the same
   * instance, whatever context they pass.
   */
  public static TypefaceManager getInstance(Context context) {
    if (instance == null) {
      instance = new TypefaceManager(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Each add pairs a slot number with a typeface whose asset path is read from a string resource.
   */
  private void loadFonts(Context context) {
    proximaFonts = new FontSetBuilder()
      .add(0, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_proximanova_regular)))
      .add(1, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_proximanova_semibold)))
      .add(2, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_proximanova_light)))
      .build();
    robotoFonts = new FontSetBuilder()
      .add(1, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_roboto_bold)))
      .add(0, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_roboto_regular)))
      .add(2, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_roboto_light)))
      .add(3, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_roboto_thin)))
      .build();
    // Slot 2 of this set is filled from the Roboto regular resource.
    helveticaFonts = new FontSetBuilder()
      .add(1, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_helvetica_bold)))
      .add(0, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_helvetica_regular)))
      .add(2, Typeface.createFromAsset(context.getAssets(), ColorUtils.getString(context, R.string.font_roboto_regular)))
      .build();
    FontHelper.setDefaultFonts(robotoFonts);
  }

  private TypefaceManager(Context context) {
    loadFonts(context);
  }

  public FontSet getProximaFonts() {
    return proximaFonts;
  }

  public FontSet getRobotoFonts() {
    return robotoFonts;
  }


}
