/*
 * Gives the interactor the activator activity as a base activity.
 */
package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.base.BringBaseActivity

class BringBundleActivatorNavigator(activity: BringBundleActivatorActivity) {
    val activity: BringBaseActivity = activity
}
