/*
 * Attribute id arrays for five navigation styleables: NavAction, NavArgument, NavDeepLink,
 * NavGraphNavigator and Navigator. Each value is read at the position its id holds in the array
 * used.
 */
package androidx.navigation.common;

public final class R$styleable {
  public static final int[] NavAction = {
    16842960, 2130969058, 2130969132, 2130969145, 2130969357, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969759
  };
  
  public static final int[] NavArgument = {
    16842755, 16843245, 2130968649, 2130969649
  };
  
  public static final int[] NavDeepLink = {
    16844014, 2130968578, 2130969576, 2130970143
  };
  
  public static final int[] NavGraphNavigator = {
    2130969894
  };
  
  /**
   * Shares its second id with NavAction, so both styleables read that same attribute.
   */
  public static final int[] Navigator = {
    16842753, 16842960, 2130969778
  };
}
