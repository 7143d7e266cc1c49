/*
 * Copies the required "config" extra from the source onto the activity's config field, and throws
 * IllegalStateException when that extra is absent.
 */
package ch.evtevex.bring.connect.ui.checkoutinfo

import ch.evtevex.bring.connect.model.CheckoutInfoConfig
import com.f2prateek.dart.Dart

object `BringConnectCheckoutInfoActivity$$ExtraInjector` {
	@JvmStatic
	fun inject(finder: Dart.Finder, target: BringConnectCheckoutInfoActivity, source: Any) {
		val extra: Any? = finder.getExtra(source, "config")
		if (extra == null) {
			throw IllegalStateException("Required extra with key 'config' for field 'config' was not found. If this extra is optional add '@Nullable' annotation.")
		}
		// A value of any other type fails here with ClassCastException.
		target.config = extra as CheckoutInfoConfig
	}
}
