/*
 * Checked exception declared by the BuildK2Tree-based constructors used in Compact and
 * CompactEstructure; each constructor only forwards message and cause to Exception.
 */
package cl.telnovia.exceptions;

public class CartesianArrayException extends Exception {

    public CartesianArrayException() {
    }

    public CartesianArrayException(String message) {
        super(message);
    }

    public CartesianArrayException(String message, Throwable cause) {
        super(message, cause);
    }

    public CartesianArrayException(Throwable cause) {
        super(cause);
    }
    
}
