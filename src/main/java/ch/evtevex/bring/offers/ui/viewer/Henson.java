/*
 * Starts a fluent chain for building activity intents: with(context) wraps the context, and each
 * goto method passes it to that activity's intent builder.
 */
package ch.evtevex.bring.offers.ui.viewer;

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

        /**
         * Each call returns a fresh builder that shares the same stored context.
         */
        public BringBrochureWebviewActivity$$IntentBuilder gotoBringBrochureWebviewActivity() {
            return new BringBrochureWebviewActivity$$IntentBuilder(context);
        }

        public BringBrochureGalleryActivity$$IntentBuilder gotoBringBrochureGalleryActivity() {
            return new BringBrochureGalleryActivity$$IntentBuilder(context);
        }
    }
}
