/*
 * Wraps an injected RetrofitBringAdService, exposed as the public rest property.
 */
package ch.evtevex.bring.ad.sectionlead.rest

import ch.evtevex.bring.ad.rest.RetrofitBringAdService

import javax.inject.Inject

class BringSectionLeadService @Inject constructor(val rest: RetrofitBringAdService)
