/*
 * Read-only date-time access covering field support, valid ranges, field values and custom
 * queries.
 */
package unnamed;

import org.threeten.bp.temporal.ValueRange;

public interface TemporalAccessor {
    <R> R query(TemporalQuery<R> query);

    boolean isSupported(TemporalField field);

    ValueRange range(TemporalField field);

    int get(TemporalField field);

    long getLong(TemporalField field);
}
