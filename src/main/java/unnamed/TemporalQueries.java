/*
 * Shared query singletons pull a date, time, precision or zone offset out of a date-time accessor,
 * and a getter exposes each one. localDate, localTime and precision hand themselves to the
 * accessor's query method. offset, epochDay and nanoOfDay instead read one ChronoField and return
 * null when the accessor lacks it, while date tries localDate before epochDay.
 */
package unnamed;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.TemporalUnit;

public final class TemporalQueries {

    static final TemporalQuery<LocalDate> localDate = new TemporalQuery<LocalDate>() {
        public LocalDate queryFrom(TemporalAccessor temporal) {
            return temporal.query(localDate);
        }
    };

    static final TemporalQuery<LocalTime> localTime = new TemporalQuery<LocalTime>() {
        public LocalTime queryFrom(TemporalAccessor temporal) {
            return temporal.query(localTime);
        }
    };

    static final TemporalQuery<TemporalUnit> precision = new TemporalQuery<TemporalUnit>() {
        public TemporalUnit queryFrom(TemporalAccessor temporal) {
            return temporal.query(precision);
        }
    };

    /**
     * Falls back to the epoch-day query when the accessor reports no local date.
     */
    static final TemporalQuery<LocalDate> date = new TemporalQuery<LocalDate>() {
        public LocalDate queryFrom(TemporalAccessor temporal) {
            // If both queries give null, the result is null.
            LocalDate found = temporal.query(localDate);
            return found == null ? temporal.query(epochDay) : found;
        }
    };

    static final TemporalQuery<ZoneOffset> offset = new TemporalQuery<ZoneOffset>() {
        public ZoneOffset queryFrom(TemporalAccessor temporal) {
            // An OFFSET_SECONDS value of 3600 gives the offset +01:00, and -18000 gives -05:00.
            return temporal.isSupported(ChronoField.OFFSET_SECONDS) ? ZoneOffset.ofTotalSeconds(temporal.get(ChronoField.OFFSET_SECONDS)) : null;
        }
    };

    static final TemporalQuery<LocalDate> epochDay = new TemporalQuery<LocalDate>() {
        public LocalDate queryFrom(TemporalAccessor temporal) {
            // EPOCH_DAY counts days from 1970-01-01, so 0 gives that date and 1 gives 1970-01-02.
            return temporal.isSupported(ChronoField.EPOCH_DAY) ? LocalDate.ofEpochDay(temporal.getLong(ChronoField.EPOCH_DAY)) : null;
        }
    };

    static final TemporalQuery<LocalTime> nanoOfDay = new TemporalQuery<LocalTime>() {
        public LocalTime queryFrom(TemporalAccessor temporal) {
            // NANO_OF_DAY counts nanoseconds since midnight, so 3600000000000 gives 01:00.
            return temporal.isSupported(ChronoField.NANO_OF_DAY) ? LocalTime.ofNanoOfDay(temporal.getLong(ChronoField.NANO_OF_DAY)) : null;
        }
    };

    /**
     * The getters return the same instance on every call, so queries can be compared by identity.
     */
    public static final TemporalQuery<LocalDate> getLocalDate() {
        return localDate;
    }

    public static final TemporalQuery<LocalTime> getLocalTime() {
        return localTime;
    }

    public static final TemporalQuery<TemporalUnit> getPrecision() {
        return precision;
    }

    public static final TemporalQuery<LocalDate> getDate() {
        return date;
    }

    public static final TemporalQuery<ZoneOffset> getOffset() {
        return offset;
    }

    public static final TemporalQuery<LocalDate> getEpochDay() {
        return epochDay;
    }

    public static final TemporalQuery<LocalTime> getNanoOfDay() {
        return nanoOfDay;
    }

}
