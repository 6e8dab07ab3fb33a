package ralvavex.com.com.dictation;

import java.util.List;

/**
 * Builds an unmodifiable single-element list.
 */
public final class MainActivity3$$ExternalSyntheticBackport0 {
  /**
   * Wraps one element. A null element throws NullPointerException.
   */
  public static List listOf(Object e) {
    return  MainActivity3$$ExternalSyntheticBackport1.listOf(new Object[]{e});
  }
}
