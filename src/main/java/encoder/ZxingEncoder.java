package encoder;

import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

/**
 * Encodes through one ZXing writer at its smallest size (no width or height is asked for).
 */
public final class ZxingEncoder implements Encoder {
  private final Writer writer;

  public ZxingEncoder(Writer writer) {
    this.writer = writer;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
    try {
      return writer.encode(contents, format, 0, 0, hints);
    } catch (com.google.zxing.WriterException e) {
      throw new WriterException(e.getMessage());
    }
  }
}
