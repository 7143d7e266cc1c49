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

/**
 * Same as [buildTaskStackForDeeplink] with this context, for callers that use it as an extension.
 */
@JvmName("buildTaskStackForDeeplinkFromContext")
fun Context.buildTaskStackForDeeplink(activityClass: Class<*>): TaskStackBuilder =
    buildTaskStackForDeeplink(this, activityClass)
