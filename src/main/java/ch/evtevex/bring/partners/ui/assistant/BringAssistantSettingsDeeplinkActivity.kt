package ch.evtevex.bring.partners.ui.assistant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity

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

        // If the assistant list settings do not open, the user is sent to the main view instead.
        if (!openAssistantListsSettings()) {
            startActivity(nordaDexMainViewActivityIntent())
        }

        // The activity finishes on both paths, so it never stays on the back stack.
        finish()
    }
}
