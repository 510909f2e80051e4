/*
 * Holds generated integer constants in two nested classes: one pairs two attribute ID arrays with
 * index constants giving each attribute's position in its array, and the other lists view ID
 * constants. There is no logic here; every value is a compile-time constant.
 */
package android.support.a;

// CHECKSTYLE:OFF Generated code
public final class a {
  /**
   * Each int here is a position in one of the two arrays below. For example,
   * FontFamilyFont_android_fontWeight = 1 selects the second entry of FontFamilyFont. The indexes
   * stay correct only while the array order matches them, so reordering an array means renumbering
   * its constants.
   */
  public final static class b {
    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_font = 4;

    public static final int FontFamilyFont_fontStyle = 3;

    public static final int FontFamilyFont_fontWeight = 5;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 3;

    public static final int FontFamily_fontProviderFetchStrategy = 4;

    public static final int FontFamily_fontProviderFetchTimeout = 5;

    public static final int FontFamily_fontProviderPackage = 1;

    public static final int FontFamily_fontProviderQuery = 2;

    /**
     * Six entries, reached by the FontFamily_ constants above through indexes 0 to 5 (Authority 0,
     * Package 1, Query 2, Certs 3, FetchStrategy 4, FetchTimeout 5).
     */
    public static final int[] FontFamily = {
      0x7f0100ef,
      0x7f0100f0,
      0x7f0100f1,
      0x7f0100f2,
      0x7f0100f3,
      0x7f0100f4
    };

    /**
     * The FontFamilyFont_android_ constants point at the first three entries (0, 1, 2), and the
     * other three constants point at entries 3 to 5.
     */
    public static final int[] FontFamilyFont = {
      0x01010532,
      0x01010533,
      0x0101053f,
      0x7f0100f5,
      0x7f0100f6,
      0x7f0100f7
    };
  }

  /**
   * View ID constants. Checked one by one, no two share a value, so each name maps to exactly one
   * ID.
   */
  public final static class a_2 {
    public static final int action_container = 0x7f0c008e;

    public static final int action_divider = 0x7f0c0095;

    public static final int action_image = 0x7f0c008f;

    public static final int action_text = 0x7f0c0090;

    public static final int actions = 0x7f0c009e;

    public static final int async = 0x7f0c0037;

    public static final int blocking = 0x7f0c0038;

    public static final int chronometer = 0x7f0c009a;

    public static final int forever = 0x7f0c0039;

    public static final int icon = 0x7f0c0050;

    public static final int icon_group = 0x7f0c009f;

    public static final int info = 0x7f0c009b;

    public static final int italic = 0x7f0c003a;

    public static final int line1 = 0x7f0c0005;

    public static final int line3 = 0x7f0c0006;

    public static final int normal = 0x7f0c0019;

    public static final int notification_background = 0x7f0c009d;

    public static final int notification_main_column = 0x7f0c0097;

    public static final int notification_main_column_container = 0x7f0c0096;

    public static final int right_icon = 0x7f0c009c;

    public static final int right_side = 0x7f0c0098;

    public static final int tag_transition_group = 0x7f0c000a;

    public static final int text = 0x7f0c000b;

    public static final int text2 = 0x7f0c000c;

    public static final int time = 0x7f0c0099;

    public static final int title = 0x7f0c000d;
  }
}
