/*
 * Builds the Intent that opens BringReorderListsActivity; build copies the bundler's extras into
 * one held Intent and returns that same instance on each call.
 */
package ch.evtevex.bring.activities.settings.lists

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

open class `BringReorderListsActivity$$IntentBuilder`(context: Context) {
    private val bundler = Bundler.create()
    private val intent = Intent(context, BringReorderListsActivity::class.java)

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

}
