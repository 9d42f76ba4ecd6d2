/*
 * Options message holding a zbdy output, an int kind, a zbagf, a ScriptMessage, a zbjb and a
 * bitField0 word, plus a cached memoizedIsInitialized byte. Its static block builds and registers
 * the default instance. zbb returns that byte, the field table, a new instance, a ResultBuilder or
 * the default instance, or else updates the byte.
 */
package app.ocr.model;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbagf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbdy;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbjb;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbuk;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextRecognitionOptions extends zbuk implements zbvy {
  private static final TextRecognitionOptions DEFAULT_INSTANCE;
  private int bitField0;
  private zbdy output;
  private int kind;
  private zbagf features;
  private ScriptMessage params;
  private zbjb inputs;
  private byte memoizedIsInitialized = 2;

  static {
    // This assignment must stay before zbuk.zbD, or zbD would receive null.
    DEFAULT_INSTANCE = new TextRecognitionOptions();
    zbuk.zbD(TextRecognitionOptions.class, DEFAULT_INSTANCE);
  }


  // Message runtime dispatch: (operation - 1) selects the requested action.
  @Override
  public final Object zbb(int operation, Object input, Object extra) {
    return (switch (operation - 1) {
      case 0 -> memoizedIsInitialized;
      // TextTypeValidator.INSTANCE is the fifth of the seven entries given to zbuk.zbA.
      case 2 -> zbuk.zbA(
              DEFAULT_INSTANCE,
              "",
              new Object[]{
                      "",
                      "",
                      "",
                      "",
                      TextTypeValidator.INSTANCE,
                      "",
                      ""
              });
      case 3 -> new TextRecognitionOptions();
      case 4 -> new ResultBuilder(DEFAULT_INSTANCE);
      case 5 -> DEFAULT_INSTANCE;
      // Operation 2 has no case and lands here: a null input stores 0 and any other input stores
      // 1.
      default -> {
        memoizedIsInitialized = (byte) ((input == null) ? 0 : 1);
        yield null;
      }
    });
  }
}
