/*
 * Supplies a BringBundleActivatorNavigator for injection: each get() takes the activity from the
 * stored provider and wraps it in a new navigator, as providesBundleActivatorNavigator does.
 */
package ch.evtevex.bring.bundles.activator

import dagger.internal.InstanceFactory
import javax.inject.Provider

class BringBundleActivatorActivity_BringBundleActivatorProvidesModule_ProvidesBundleActivatorNavigatorFactory(
    activityProvider: InstanceFactory<BringBundleActivatorActivity>
) : Provider<BringBundleActivatorNavigator> {
    val activityProvider: Provider<BringBundleActivatorActivity> = activityProvider

    override fun get(): BringBundleActivatorNavigator {
        val activity = activityProvider.get()
        return BringBundleActivatorNavigator(activity)
    }
}
