/*
 * Builds the Intent that opens BringConnectCheckoutInfoActivity. build exists only on AllSet,
 * which config returns, so no intent can be built without the "config" extra that the injector
 * requires.
 */
package ch.evtevex.bring.connect.ui.checkoutinfo

import android.content.Context
import android.content.Intent
import ch.evtevex.bring.connect.model.CheckoutInfoConfig
import com.f2prateek.dart.henson.Bundler

class `BringConnectCheckoutInfoActivity$$IntentBuilder`(context: Context) {
	private val bundler: Bundler = Bundler.create()
	private val intent: Intent = Intent(context, BringConnectCheckoutInfoActivity::class.java)

	fun config(value: CheckoutInfoConfig): AllSet {
		bundler.put("config", value)
		return AllSet()
	}

	inner class AllSet {
		fun build(): Intent {
			intent.putExtras(bundler.get())
			return intent
		}
	}
}
