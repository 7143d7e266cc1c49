package ch.evtevex.common.deeplink.helpers

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder

/**
 * The declared parent activities are stacked beneath the target, so Back leads through them.
 */
fun buildTaskStackForDeeplink(
    context: Context,
    activityClass: Class<*>
): TaskStackBuilder {
    val intent = Intent(context, activityClass)
    return TaskStackBuilder.create(context).also {
        it.addNextIntentWithParentStack(intent)
    }
}
