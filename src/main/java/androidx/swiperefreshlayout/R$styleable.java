/*
 * Single-attribute array for the SwipeRefreshLayout styleable, read at index zero.
 */
package androidx.swiperefreshlayout;

public final class R$styleable {
  public static final int[] SwipeRefreshLayout = {
    2130969938
  };
}
