/*
 * Reports whether autofill can be used: the device must run API 26 or newer, and autofill must be
 * both supported and enabled.
 */
package ch.evtevex.bring.onboarding.auth.uihelpers;

import android.content.Context;
import android.os.Build;
import android.view.autofill.AutofillManager;

public class AutofillHelper {

	public static boolean isAutofillAvailable(final Context context) {
		// AutofillManager exists only from API 26, so older devices return false before the class
		// is looked up.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return false;
		}

		final AutofillManager autofillManager = context.getSystemService(AutofillManager.class);
		return autofillManager != null && autofillManager.isAutofillSupported() && autofillManager.isEnabled();
	}
}
