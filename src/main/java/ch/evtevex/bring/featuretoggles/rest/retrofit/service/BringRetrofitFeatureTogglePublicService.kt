/*
 * Declares no endpoints, so a Retrofit proxy of it offers no calls.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.service

interface BringRetrofitFeatureTogglePublicService
