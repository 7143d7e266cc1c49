/*
 * Builds an Intent that opens BringChangeDefaultListActivity; build copies the bundler's extras
 * into it, and no method here adds any.
 */
package ch.evtevex.bring.activities.settings.lists

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

open class `BringChangeDefaultListActivity$$IntentBuilder`(context: Context) {

	private val bundler: Bundler = Bundler.create()

	private val intent: Intent = Intent(context, BringChangeDefaultListActivity::class.java)

	fun build() = intent.apply { putExtras(bundler.get()) }

}
