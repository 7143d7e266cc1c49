/*
 * Builds an explicit Intent that opens the activity, with extras gathered in a Bundler.
 */
package ch.evtevex.bring.activities.settings.lists

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

/**
 * Intent Factory for {@link ch.evtevex.bring.activities.settings.lists.BringAssistantListsEnableSyncActivity}.
 */
open class `BringAssistantListsEnableSyncActivity$$IntentBuilder`(context: Context) {

    private val bundler: Bundler

    private val intent: Intent

    init {
        bundler = Bundler.create()
        intent = Intent(context, BringAssistantListsEnableSyncActivity::class.java)
    }

    /**
     * Each call copies the bundler's extras onto the same Intent and returns that one instance.
     */
    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

}
