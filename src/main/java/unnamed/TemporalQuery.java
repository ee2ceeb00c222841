/*
 * Strategy that extracts one value of type R from a date-time accessor.
 */
package unnamed;

public interface TemporalQuery<R> {
    R queryFrom(TemporalAccessor temporal);
}
