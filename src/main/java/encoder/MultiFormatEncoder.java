package encoder;

import java.util.EnumMap;

import encoder.a_2;
import x8.j_2;
import x8.k_2;
import x8.l_2;
import x8.n_2;

public final class MultiFormatEncoder implements Encoder {
  @Override
  public final u8.b_2 encode(String contents, a_2 format, EnumMap hints) throws WriterException {
    Encoder writer;
    // The writer is chosen by the enum's ordinal, so reordering or inserting a_2 constants changes
    // which writer each format gets.
    switch (format.ordinal()) {
      case 0:
        writer = new m4.f_2(9);
        break;
      case 1:
        writer = new x8.b_2();
        break;
      case 2:
        writer = new x8.f_2();
        break;
      case 3:
        writer = new x8.h_2();
        break;
      case 4:
        writer = new x8.d_2();
        break;
      case 5:
        writer = new d8.b_2(18);
        break;
      case 6:
        // k_2 handles two ordinals, 6 and 15, and its constructor argument tells them apart.
        writer = new k_2(0);
        break;
      case 7:
        writer = new j_2();
        break;
      case 8:
        writer = new l_2();
        break;
      case 10:
        writer = new y8.a_2();
        break;
      case 11:
        writer = new a9.a_2();
        break;
      case 14:
        writer = new n_2();
        break;
      case 15:
        writer = new k_2(1);
        break;
      // Ordinals 9, 12, 13 and anything above 15 have no writer, so they are rejected here.
      default:
        throw new IllegalArgumentException("No encoder available for format ".concat(String.valueOf(format)));
    }
    return writer.encode(contents, format, hints);
  }
}
