/*
 * Builds the billing manager for the premium activator screen for Dagger: get() reads the activity
 * and the feature manager from their providers and passes them to the static provides method.
 */
package ch.evtevex.bring.premium.activator.ui

import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.play.billing.BringBillingClientWrapper
import ch.evtevex.bring.play.billing.BringBillingConnection
import ch.evtevex.bring.play.billing.BringBillingManager
import dagger.internal.Factory
import javax.inject.Provider

class BringPremiumActivatorActivity_ActivityModule_ProvidesBringBillingClientWrapperFactory(
    private val activityProvider: Provider<BringPremiumActivatorActivity>,
    private val featureManagerProvider: Provider<BringFeatureManager>,
) : Factory<BringBillingManager> {
    override fun get(): BringBillingManager {
        return providesBringBillingClientWrapper(activityProvider.get(), featureManagerProvider.get())
    }

    companion object {
        @JvmStatic
        fun providesBringBillingClientWrapper(activity: BringPremiumActivatorActivity, featureManager: BringFeatureManager): BringBillingManager {
            // One wrapper instance is created and shared: the manager gets it directly and also
            // through the BringBillingConnection built around it.
            val wrapper = BringBillingClientWrapper(activity, featureManager)
            return BringBillingManager(wrapper, BringBillingConnection(wrapper))
        }
    }
}
