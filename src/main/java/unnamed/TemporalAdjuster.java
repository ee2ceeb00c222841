/*
 * Strategy that takes a date-time and returns an adjusted one.
 */
package unnamed;

public interface TemporalAdjuster {
    Temporal adjustInto(Temporal temporal);
}
