/*
 * Static entry point that wraps a Context in a WithContextSetState holder; Henson itself cannot be
 * instantiated.
 */
package ch.evtevex.bring.connect.ui.checkoutinfo;

import android.content.Context;

public class Henson {
  private Henson() {
  }

  public static WithContextSetState with(Context context) {
    return new WithContextSetState(context);
  }

  public static class WithContextSetState {
    private Context context;

    private WithContextSetState(Context context) {
      this.context = context;
    }
  }
}
