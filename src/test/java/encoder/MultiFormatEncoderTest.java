/*
 * Tests MultiFormatEncoder two ways. First, a QR code it encodes is drawn as an ARGB image and
 * decoded back to the same text with ZXing's QRCodeReader. Second, a format with no writer throws
 * IllegalArgumentException with a fixed message, and text too long for a QR code throws the
 * package's WriterException.
 */
package encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import org.junit.Test;

public class MultiFormatEncoderTest {

    @Test
    public void encodesQrCodeThatReadsBack() throws Exception {
        BitMatrix matrix = new MultiFormatEncoder().encode("coloring book", BarcodeFormat.QR_CODE, null);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        // Row-major layout: cell (x, y) goes to index y * w + x, so x=3, y=2, w=25 gives 53.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // One pixel per matrix cell. A set cell becomes opaque black (0xFF000000) and a
                // clear one opaque white (0xFFFFFFFF).
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        // PURE_BARCODE tells the reader the image holds only the code, upright and unskewed, which
        // fits this directly drawn matrix.
        assertEquals("coloring book", new QRCodeReader().decode(bitmap,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }

    @Test
    public void rejectsFormatWithoutWriterAndReportsWriterFailure() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new MultiFormatEncoder().encode("x", BarcodeFormat.MAXICODE, null));
        assertEquals("No encoder available for format MAXICODE", e.getMessage());
        // 8000 digits is more than any QR code can hold, since the largest version holds 7089
        // numeric characters.
        char[] tooLong = new char[8000];
        java.util.Arrays.fill(tooLong, '7');
        assertThrows(WriterException.class,
                () -> new MultiFormatEncoder().encode(new String(tooLong), BarcodeFormat.QR_CODE, null));
    }
}
