package unnamed;

import android.support.annotation.NonNull;

/**
 * Allows pattern matching instead of single-item binding with ViewBinder.
 * Whenever a domain model matches the condition of the ViewBinder, it will be added
 * and bound with this MatchingViewBinder.
 */
public interface MatchingViewBinder<T> extends ViewBinder<T> {
    /**
     * Consulted only when the model's exact class has no delegate. The first match in list order
     * is used.
     */
    boolean matches(@NonNull Object item);
}
