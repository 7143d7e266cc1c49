/*
 * Extracts the list uuid from an OnDataLoad intent unchanged, without checking whether it is
 * blank.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent.OnDataLoad

import io.reactivex.rxjava3.functions.Function

internal object OnDataLoadListUuidMapper : Function<OnDataLoad, String> {
   override fun apply(it: OnDataLoad): String = it.listUuid
}
