/*
 * Checked exception whose four constructors only forward message and cause to Exception, with no
 * fields of its own.
 */
package cn.com.cyroro.ws.exception;

public class WebServiceException extends Exception {
	
	public WebServiceException() {
	}
	
	public WebServiceException(String message) {
		super(message);
	}
	
	public WebServiceException(Throwable cause) {
		super(cause);
	}

	public WebServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
