/*
 * Singleton that only holds a reference to the dictionary repository.
 */
package ch.evtevex.bring.search.common.dictonary

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSearchUnmappedItemMapper @Inject constructor(val searchDictonaryRepository: BringSearchDictonaryRepository) {

}
