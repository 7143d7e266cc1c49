/*
 * Builds an Intent that targets the sync activity; build copies the Bundler's collected extras
 * into that intent and returns it.
 */
package ch.evtevex.bring.activities.settings.lists

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

open class `BringAssistantListsSyncActivity$$IntentBuilder`(context: Context) {

    private val bundler: Bundler = Bundler.create()
    private val intent: Intent = Intent(context, BringAssistantListsSyncActivity::class.java)

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }
}
