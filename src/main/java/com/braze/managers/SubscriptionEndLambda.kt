/*
 * A suspending call that logs a message, then calls a() on the held subscription manager.
 */
package com.braze.managers

import com.braze.support.BrazeLogger.brazelog

class SubscriptionEndLambda(
    val subscriptionManager: y
) {
    suspend fun invoke() {
        subscriptionManager.brazelog { "Ending subscription on a delay" }
        subscriptionManager.a()
    }
}
