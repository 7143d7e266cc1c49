/*
 * Entry point with(context) returns a holder that keeps the context but offers no navigation
 * methods here.
 */
package ch.evtevex.bring.misc.activities.intro;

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
