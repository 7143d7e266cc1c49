/*
 * Singleton that exposes the Retrofit prediction service through rest, for injection into other
 * components.
 */
package ch.evtevex.bring.prediction.itempredictor.rest

import ch.evtevex.bring.prediction.itempredictor.rest.retrofit.RetrofitBringItemPredictionService

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringItemPredictionService @Inject internal constructor(val rest: RetrofitBringItemPredictionService)
