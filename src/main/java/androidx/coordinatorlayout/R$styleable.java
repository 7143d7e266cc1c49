/*
 * Two attribute id arrays, read as the CoordinatorLayout and CoordinatorLayout_Layout styleables,
 * with each id's array position as its read index.
 */
package androidx.coordinatorlayout;

public final class R$styleable {
  public static final int[] CoordinatorLayout = {
    2130969345, 2130969912
  };
  
  public static final int[] CoordinatorLayout_Layout = {
    16842931, 2130969363, 2130969364, 2130969365, 2130969414, 2130969427, 2130969428
  };
}
