package ralvavex.com.com.dictation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** Builds an unmodifiable list from the given elements, rejecting null elements. */
public final class MainActivity3$$ExternalSyntheticBackport1 {
  /**
   * Copies into a new list so later changes to the array do not show. The first null throws, and
   * the result rejects add and remove.
   */
  public static List listOf(Object[] data) {
    List nullCheckedList = new ArrayList(data.length);
    for (Object e : data) {
      Objects.requireNonNull(e);
      nullCheckedList.add(e);
    }
    return Collections.unmodifiableList(nullCheckedList);
  }
}
