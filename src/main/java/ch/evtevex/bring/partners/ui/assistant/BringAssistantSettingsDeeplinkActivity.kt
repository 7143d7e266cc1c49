/*
 * This short-lived entry activity is reached through a deeplink and tries to open
 * BringAssistantListsEnableSyncActivity. If that screen cannot be started, it starts the intent
 * from nordaDexMainViewActivityIntent instead. It then finishes in onCreate, so it never stays on
 * screen. DeeplinkIntents builds a task stack for external deeplinks and a plain Intent for
 * internal ones.
 */
package ch.evtevex.bring.partners.ui.assistant

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.activities.nordaDexMainViewActivityIntent
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink

class BringAssistantSettingsDeeplinkActivity : BringBaseActivity() {

    override val screenTrackingName = "/AssistantSettingsDeeplink"

    object DeeplinkIntents {
        @BringDeeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return buildTaskStackForDeeplink(context, BringAssistantSettingsDeeplinkActivity::class.java)
        }

        @BringInternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, BringAssistantSettingsDeeplinkActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only an ActivityNotFoundException leads to the fallback, and any other exception from
        // startActivity escapes onCreate.
        if (!openAssistantListsSettings()) {
            startActivity(nordaDexMainViewActivityIntent())
        }

        // This runs after either start, whether the settings screen opened or the fallback did.
        finish()
    }

    /**
     * Opens the assistant lists settings screen; false when it cannot be started.
     */
    private fun openAssistantListsSettings(): Boolean {
        return try {
            startActivity(Intent(this, BringAssistantListsEnableSyncActivity::class.java))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
