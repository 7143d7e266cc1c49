/*
 * Builds the premium activator interactor for Dagger. get() asks each of the eight providers for a
 * value on every call and passes them to the static providesInteractor. That method forwards the
 * dependencies to the interactor and adds the campaign string read from the activity's launch
 * intent.
 */
package ch.evtevex.bring.premium.activator.ui

import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.play.billing.BringBillingManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorInteractor
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorNavigator
import ch.evtevex.common.tracking.manger.TrackingManager
import dagger.internal.Factory
import javax.inject.Provider

class BringPremiumActivatorActivity_ActivityModule_ProvidesInteractorFactory(
    private val activityProvider: Provider<BringPremiumActivatorActivity>,
    private val localUserStoreProvider: Provider<BringLocalUserStore>,
    private val featureManagerProvider: Provider<BringFeatureManager>,
    private val premiumManagerProvider: Provider<BringPremiumManager>,
    private val billingManagerProvider: Provider<BringBillingManager>,
    private val localUserSettingsStoreProvider: Provider<BringLocalUserSettingsStore>,
    private val navigatorProvider: Provider<BringPremiumActivatorNavigator>,
    private val trackingManagerProvider: Provider<TrackingManager>,
) : Factory<BringPremiumActivatorInteractor> {
    /**
     * Nothing is cached here, so every call to get() produces a new interactor from whatever the
     * providers return at that moment.
     */
    override fun get(): BringPremiumActivatorInteractor {
        return providesInteractor(
            activityProvider.get(), localUserStoreProvider.get(), featureManagerProvider.get(), premiumManagerProvider.get(),
            billingManagerProvider.get(), localUserSettingsStoreProvider.get(), navigatorProvider.get(), trackingManagerProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun providesInteractor(
            activity: BringPremiumActivatorActivity,
            localUserStore: BringLocalUserStore,
            featureManager: BringFeatureManager,
            premiumManager: BringPremiumManager,
            billingManager: BringBillingManager,
            localUserSettingsStore: BringLocalUserSettingsStore,
            navigator: BringPremiumActivatorNavigator,
            trackingManager: TrackingManager,
        ): BringPremiumActivatorInteractor {
            // The constructor takes the navigator and tracking manager before the local user
            // settings store, unlike this method's parameter order, so the arguments must follow
            // the constructor when either list changes.
            return BringPremiumActivatorInteractor(
                localUserStore, featureManager, premiumManager, billingManager,
                navigator, trackingManager, localUserSettingsStore,
                activity.intent.getStringExtra("bring_campaign")
            )
        }
    }
}
