/*
 * Encodes text into a BitMatrix for a barcode format, throwing WriterException on failure.
 */
package encoder;

import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

public interface Encoder {
  BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException;
}
