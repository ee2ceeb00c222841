/*
 * Holds the same array references as R.styleable, not copies, for the three custom views'
 * attribute sets.
 */
package unnamed;

import com.dravetra.speedbooster.clean.R;

/**
 * The attribute arrays of the custom views. The views read attributes by index, and each index
 * is the attribute's position in its declare-styleable (res/values/attrs.xml).
 */
public final class Styleable {
    public static final int[] ArcProgress = R.styleable.ArcProgress;
    public static final int[] CircleCheckView = R.styleable.CircleCheckView;
    public static final int[] DrawerItem = R.styleable.DrawerItem;

    private Styleable() {
    }
}
