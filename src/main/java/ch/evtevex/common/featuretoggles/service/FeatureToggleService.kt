/*
 * Declares the RxJava calls that fetch feature toggle data, each emitting one mutable list.
 */
package ch.evtevex.common.featuretoggles.service

import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse
import io.reactivex.rxjava3.core.Single

interface FeatureToggleService {
	
	/**
	 * Returns full configuration entries for one user.
	 */
	fun loadFullFeatureToggleConfiguration(userUuid: String): Single<MutableList<FeatureToggleConfigurationResponse>>

	/**
	 * Returns assignments for the given user and installation identifiers.
	 */
	fun loadFeatureToggleAssignment(userIdentifier: String, installationIdentifier: String): Single<MutableList<FeatureToggleAssignment>>
}
