/*
 * Picks a ZXing writer for the requested barcode format, wraps it in a ZxingEncoder and delegates
 * the encoding to it. Contents, format and hints are passed through unchanged. A new writer is
 * built on every call, so calls share no state.
 */
package encoder;

import java.util.EnumMap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

public final class MultiFormatEncoder implements Encoder {
  @Override
  public final BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
    // A null format throws NullPointerException at format.ordinal() before any writer is built.
    Encoder writer;
    // The writer is chosen by the enum's ordinal, so reordering or inserting BarcodeFormat constants changes
    // which writer each format gets.
    switch (format.ordinal()) {
      // Thirteen ordinals have writers. Ordinals 9, 12 and 13, and any above 15, reach the default
      // and throw IllegalArgumentException naming the format. Example: ordinal 11 gets
      // QRCodeWriter.
      case 0:
        writer = new ZxingEncoder(new AztecWriter());
        break;
      case 1:
        writer = new ZxingEncoder(new CodaBarWriter());
        break;
      case 2:
        writer = new ZxingEncoder(new Code39Writer());
        break;
      case 3:
        writer = new ZxingEncoder(new Code93Writer());
        break;
      case 4:
        writer = new ZxingEncoder(new Code128Writer());
        break;
      case 5:
        writer = new ZxingEncoder(new DataMatrixWriter());
        break;
      case 6:
        // EAN-8 (ordinal 6) and UPC-E (ordinal 15) are two separate ZXing writers.
        writer = new ZxingEncoder(new EAN8Writer());
        break;
      case 7:
        writer = new ZxingEncoder(new EAN13Writer());
        break;
      case 8:
        writer = new ZxingEncoder(new ITFWriter());
        break;
      case 10:
        writer = new ZxingEncoder(new PDF417Writer());
        break;
      case 11:
        writer = new ZxingEncoder(new QRCodeWriter());
        break;
      case 14:
        writer = new ZxingEncoder(new UPCAWriter());
        break;
      case 15:
        writer = new ZxingEncoder(new UPCEWriter());
        break;
      default:
        throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
    }
    return writer.encode(contents, format, hints);
  }
}
