package ch.evtevex.bring.base.helpers

import android.content.Context
import android.content.Intent

import androidx.core.app.TaskStackBuilder

/**
 * The activity's declared parent chain is placed before it, so Back from a deeplink walks up
 * through parents.
 */
fun buildTaskStackForDeeplink(
    context: Context,
    activityClass: Class<*>
): TaskStackBuilder {
    return TaskStackBuilder.create(context)
        .addNextIntentWithParentStack(
            Intent(context, activityClass)
        )
}

/**
 * Same as above, but keeps the caller's extras and flags on the given intent.
 */
fun buildTaskStackForDeeplink(
    context: Context,
    detailsIntent: Intent
): TaskStackBuilder {
    return TaskStackBuilder.create(context)
        .addNextIntentWithParentStack(
            detailsIntent
        )
}

/**
 * Same as [buildTaskStackForDeeplink] with this context, for callers that use it as an extension.
 */
@JvmName("buildTaskStackForDeeplinkFromContext")
fun Context.buildTaskStackForDeeplink(activityClass: Class<*>): TaskStackBuilder =
    buildTaskStackForDeeplink(this, activityClass)

/**
 * Same as [buildTaskStackForDeeplink] with this context, for callers that use it as an extension.
 */
@JvmName("buildTaskStackForDeeplinkFromContext")
fun Context.buildTaskStackForDeeplink(detailsIntent: Intent): TaskStackBuilder =
    buildTaskStackForDeeplink(this, detailsIntent)
