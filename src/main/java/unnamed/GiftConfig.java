/*
 * Decides gift visibility from network state alone, so the icon shows exactly when
 * NetworkUtils.isOnline reports a connection.
 */
package unnamed;

import android.content.Context;

/**
 * Whether the home screen shows the gift icon. The gift opens ad screens, which need the network.
 */
public final class GiftConfig {
    private GiftConfig() {
    }

    public static boolean isGiftEnabled(Context context) {
        return NetworkUtils.isOnline(context);
    }
}
