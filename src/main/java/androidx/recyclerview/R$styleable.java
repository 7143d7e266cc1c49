/*
 * Attribute ids read together as the RecyclerView styleable, indexed by array position.
 */
package androidx.recyclerview;

public final class R$styleable {
  public static final int[] RecyclerView = {
    16842948, 16842987, 16842993, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969361, 2130969760, 2130969870, 2130969892
  };
}
