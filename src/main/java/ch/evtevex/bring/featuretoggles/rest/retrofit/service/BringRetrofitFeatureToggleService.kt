/*
 * Retrofit endpoints for one user's feature toggles: a POST that sends a JSON request body and
 * returns the toggle assignment, and a GET that returns the list of toggle configurations. Both
 * are keyed by the userUuid path segment.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.service

import ch.evtevex.bring.featuretoggles.rest.retrofit.request.BringFeatureToggleRequest
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse
import ch.evtevex.common.featuretoggles.rest.response.FeatureTogglesAssignmentResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface BringRetrofitFeatureToggleService {

	@Headers(
		"Accept: application/json",
		"Content-Type: application/json"
	)
	/**
	 * The request object becomes the JSON body, matching the Content-Type header declared above.
	 */
	@POST("v2/bringusers/{userUuid}/featuretoggles")
	fun loadFeatureToggleAssignment(@Path("userUuid") userIdentifier: String,
		@Body request: BringFeatureToggleRequest): Single<Response<FeatureTogglesAssignmentResponse>>

	@Headers(
		"Accept: application/json",
	)
	@GET("v2/bringusers/{userUuid}/featuretoggleconfigs")
	fun loadFeatureToggleConfiguration(@Path("userUuid") userIdentifier: String): Single<Response<List<FeatureToggleConfigurationResponse>>>

}
