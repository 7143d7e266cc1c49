/*
 * Injectable class whose only member is the Retrofit item search interface.
 */
package ch.evtevex.bring.search.common.rest

import ch.evtevex.bring.search.common.rest.retrofit.RetrofitBringItemSearchService

import javax.inject.Inject

class BringItemSearchService @Inject constructor(val rest: RetrofitBringItemSearchService) {

}
