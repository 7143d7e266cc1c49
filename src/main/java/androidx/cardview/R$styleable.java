/*
 * Attribute ids read together as the CardView styleable; each id's array position is its read
 * index.
 */
package androidx.cardview;

public final class R$styleable {
  public static final int[] CardView = {
    16843071, 16843072, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968956, 2130968957, 2130968959, 2130968960, 2130968962
  };
}
