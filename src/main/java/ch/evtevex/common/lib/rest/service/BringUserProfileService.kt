/*
 * Only exposes the injected Retrofit brochure-event endpoint as a public property; callers reach
 * sendEvent through it.
 */
package ch.evtevex.common.lib.rest.service

import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserEventService

import javax.inject.Inject

class BringUserProfileService @Inject constructor(val retrofitService: RetrofitBringUserEventService)
