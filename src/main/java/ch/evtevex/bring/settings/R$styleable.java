/*
 * Holds the ProgressbarWithLabel styleable as a fixed two-value int array.
 */
package ch.evtevex.bring.settings;

public final class R$styleable {
  public static final int[] ProgressbarWithLabel={
          2130969578, 2130969735
  };
}
