/*
 * Checked exception for encoding failures. It can be built empty, with a message, or wrapping an
 * UnsupportedEncodingException as its cause.
 */
package encoder;

import java.io.UnsupportedEncodingException;

public final class WriterException extends Exception {
  public WriterException() {
	super();
  }

  public WriterException(String message) {
	super(message);
  }

  public WriterException(UnsupportedEncodingException uee) {
	super(uee);
  }
}
