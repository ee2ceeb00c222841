/*
 * A unit of time that adds an amount of itself to a date-time.
 */
package unnamed;

public interface TemporalUnit {

    <R extends Temporal> R addTo(R temporal, long amount);

    boolean isDateBased();
}
