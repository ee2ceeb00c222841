/*
 * A date-time object that can be adjusted, have a field set, or be shifted by an amount of a unit.
 */
package unnamed;

public interface Temporal extends TemporalAccessor {
    Temporal with(TemporalAdjuster adjuster);

    Temporal with(TemporalField field, long newValue);

    Temporal plus(long amount, TemporalUnit unit);

    Temporal minus(long amount, TemporalUnit unit);
}
