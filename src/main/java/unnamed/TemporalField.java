/*
 * A date-time field with its value range, whether an accessor supports it, how its value is read,
 * and how it is set on a date-time.
 */
package unnamed;

import org.threeten.bp.temporal.ValueRange;

public interface TemporalField {
    <R extends Temporal> R with(R temporal, long newValue);

    ValueRange range();

    boolean isSupportedBy(TemporalAccessor temporal);

    ValueRange rangeRefinedBy(TemporalAccessor temporal);

    boolean isDateBased();

    boolean isTimeBased();

    long getFrom(TemporalAccessor temporal);
}
