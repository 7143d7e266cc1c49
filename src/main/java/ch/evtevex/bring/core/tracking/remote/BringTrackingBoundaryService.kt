/*
 * Bundles the two tracking-configuration Retrofit services into one injectable holder that has no
 * logic of its own.
 */
package ch.evtevex.bring.core.tracking.remote

import javax.inject.Inject

class BringTrackingBoundaryService @Inject constructor(
        val trackingConfigurationService: BringTrackingRetrofitService,
        val onboardingTrackingService: BringOnboardingTrackingRetrofitService
)
