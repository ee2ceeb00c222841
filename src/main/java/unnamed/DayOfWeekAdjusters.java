package unnamed;

/**
 * Mode 0 searches backward and mode 1 forward; both keep a matching day.
 */
public final class DayOfWeekAdjusters {

    public static TemporalAdjuster previousOrSame(DayOfWeek dayOfWeek) {
        return new RelativeDayOfWeekAdjuster(0, dayOfWeek);
    }

    public static TemporalAdjuster nextOrSame(DayOfWeek dayOfWeek) {
        return new RelativeDayOfWeekAdjuster(1, dayOfWeek);
    }
}
