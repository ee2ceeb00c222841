/*
 * Date-time error that carries only a message, passed unchanged to DateTimeException.
 */
package unnamed;

import org.threeten.bp.DateTimeException;

public class TemporalException extends DateTimeException {
    public TemporalException(String message) {
        super(message);
    }
}
