package ch.evtevex.bring.featuretoggles.rest.service

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureService

import javax.inject.Inject

class BringFeatureService
@Inject constructor(
	@JvmField val bringRetrofitFeatureService: BringRetrofitFeatureService,
)
