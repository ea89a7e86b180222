/*
 * Checked exception that Compact.main and the CompactEstructure constructors declare alongside
 * CartesianArrayException; the constructors only forward message and cause.
 */
package cl.telnovia.exceptions;

public class CompactEstructureException extends Exception {

    public CompactEstructureException() {
    }

    public CompactEstructureException(String message) {
        super(message);
    }

    public CompactEstructureException(String message, Throwable cause) {
        super(message, cause);
    }

    public CompactEstructureException(Throwable cause) {
        super(cause);
    }
    
}
