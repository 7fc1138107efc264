package encoder;

import java.util.EnumMap;

import encoder.a_2;

/**
 * Encodes contents in the given format with optional hints; implementations throw WriterException
 * when the text cannot be encoded.
 */
public interface Encoder {
  u8.b_2 encode(String contents, a_2 format, EnumMap hints) throws WriterException;
}
