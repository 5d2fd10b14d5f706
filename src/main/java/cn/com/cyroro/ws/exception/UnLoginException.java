/*
 * Checked exception whose four constructors pass message and cause straight to Exception, adding
 * no state.
 */
package cn.com.cyroro.ws.exception;

public class UnLoginException extends Exception {
	
	public UnLoginException() {}
	
	public UnLoginException(String message) {
		super(message);
	}
	
	public UnLoginException(Throwable cause) {
		super(cause);
	}

	public UnLoginException(String message, Throwable cause) {
		super(message, cause);
	}
}
