/*
 * Moves a date-time backward or forward to a chosen weekday by reading its day-of-week value and
 * adding or subtracting whole days.
 */
package unnamed;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.jdk8.Jdk8Methods;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;

final class RelativeDayOfWeekAdjuster implements TemporalAdjuster {
    // Bit 0 picks the direction; modes below 2 leave a matching day unchanged.
    private final int mode;
    private final int dayValue;

    RelativeDayOfWeekAdjuster(int mode, DayOfWeek dayOfWeek) {
        Jdk8Methods.requireNonNull(dayOfWeek, "dayOfWeek");
        this.mode = mode;
        this.dayValue = dayOfWeek.getValue();
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        int currentDay = temporal.get(ChronoField.DAY_OF_WEEK);
        if (mode < 2 && currentDay == dayValue) {
            return temporal;
        } else if ((mode & 1) == 0) {
            // Going backward from Monday (1) to Wednesday (3), diff is 2 so 5 days are subtracted;
            // from Wednesday to Monday, diff is -2 so 2 are subtracted; an equal day with a mode
            // of 2 or more goes back 7.
            int diff = dayValue - currentDay;
            return temporal.minus((long)(diff >= 0 ? 7 - diff : -diff), ChronoUnit.DAYS);
        } else {
            int diff = currentDay - dayValue;
            return temporal.plus((long)(diff >= 0 ? 7 - diff : -diff), ChronoUnit.DAYS);
        }
    }
}
