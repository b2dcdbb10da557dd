package luki.base;

/**
 * Failure of a request to the app's server; wraps the I/O error behind it.
 */
public class AppException extends Exception {

	public AppException(Exception cause) {
		super(cause);
	}
}
