/*
 * Loads feature toggle data from the backend through the Retrofit services and returns it as
 * RxJava Singles. Assignment loading sends the installation identifier in a request body and maps
 * the response to a NetworkResult. A success is unwrapped into a mutable list and a failure is
 * rethrown as the Single's error, then the loaded toggles are logged. Configuration loading
 * instead turns any non-success result into an empty list.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.rest.retrofit.request.BringFeatureToggleRequest
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureTogglePublicService
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureToggleService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse
import ch.evtevex.common.featuretoggles.service.FeatureToggleAssignmentMapper
import ch.evtevex.common.featuretoggles.service.FeatureToggleService
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

/**
 * The public service is injected but is not used by either method below.
 */
class BringFeatureToggleService @Inject constructor(
	val featureToggleRetrofitService: BringRetrofitFeatureToggleService,
	val featureTogglePublicService: BringRetrofitFeatureTogglePublicService,
) : FeatureToggleService {

	override fun loadFeatureToggleAssignment(
		userIdentifier: String,
		installationIdentifier: String,
	): Single<MutableList<FeatureToggleAssignment>> {

		val request = BringFeatureToggleRequest(installationIdentifier)

		// The steps run in order: the network call, then mapping the response into a
		// NetworkResult, then unwrapping it or raising its throwable. Logging runs only on
		// success.
		return featureToggleRetrofitService.loadFeatureToggleAssignment(userIdentifier, request)
			.mapNetworkResponse(FeatureToggleAssignmentMapper())
			.map { it.toBringFeatureToggleAssignments() }
			.doOnSuccess { toggleAssignments ->
				runCatching { // only for logcat
					// runCatching swallows any exception thrown while logging, so the list still
					// reaches subscribers.
					Timber.d("Loaded feature-toggles:")
					// This writes one debug line per assignment, for example " - someToggle
					// (enabled)".
					toggleAssignments.map { " - ${it.toggleId} (${it.toggleStateName})" }
						.forEach { Timber.d(it) }
				}
			}
	}

	/**
	 * A failed load does not end in an error here. The Single emits an empty list instead.
	 */
	override fun loadFullFeatureToggleConfiguration(userUuid: String): Single<MutableList<FeatureToggleConfigurationResponse>> {
		return featureToggleRetrofitService.loadFeatureToggleConfiguration(userUuid)
			.mapNetworkResponse(::configurationsBody)
			.map { result ->
				when (result) {
					is NetworkResult.Success -> result.data.toMutableList()
					else -> mutableListOf()
				}
			}
	}

}

/**
 * The loaded assignments. A failed load ends the Single in an error, so the stored assignments are
 * kept rather than replaced by none.
 */
private fun NetworkResult<List<FeatureToggleAssignment>>.toBringFeatureToggleAssignments(): MutableList<FeatureToggleAssignment> =
	when (this) {
		is NetworkResult.Success -> data.toMutableList()
		is NetworkResult.Failure -> throw throwable
	}

// A function reference fits mapNetworkResponse whether its mapper takes the body as parameter or
// as receiver.
private fun configurationsBody(body: List<FeatureToggleConfigurationResponse>): List<FeatureToggleConfigurationResponse> = body
