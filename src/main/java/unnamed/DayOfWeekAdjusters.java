/*
 * Hands out adjusters that move a date to a weekday, backward for mode 0 or forward for mode 1,
 * keeping a date already on it.
 */
package unnamed;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.temporal.TemporalAdjuster;

public final class DayOfWeekAdjusters {

    public static TemporalAdjuster previousOrSame(DayOfWeek dayOfWeek) {
        return new RelativeDayOfWeekAdjuster(0, dayOfWeek);
    }

    public static TemporalAdjuster nextOrSame(DayOfWeek dayOfWeek) {
        return new RelativeDayOfWeekAdjuster(1, dayOfWeek);
    }
}
