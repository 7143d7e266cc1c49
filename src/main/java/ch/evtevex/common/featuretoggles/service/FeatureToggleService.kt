package ch.evtevex.common.featuretoggles.service

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse
import io.reactivex.rxjava3.core.Single

interface FeatureToggleService {
	
	/**
	 * Unless overridden, both loaders return a Single that never emits or errors, so subscribers
	 * wait indefinitely.
	 */
	fun loadFullFeatureToggleConfiguration(userUuid: String): Single<MutableList<FeatureToggleConfigurationResponse>> {
		return Single.never()
	}
	fun loadFeatureToggleAssignment(userIdentifier: String, installationIdentifier: String): Single<MutableList<FeatureToggleAssignment>> {
		return Single.never()
	}
}
