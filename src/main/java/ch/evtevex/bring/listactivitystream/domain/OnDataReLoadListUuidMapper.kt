/*
 * Extracts the list uuid from an OnDataReLoad intent unchanged, without checking whether it is
 * blank.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent.OnDataReLoad

import io.reactivex.rxjava3.functions.Function

internal object OnDataReLoadListUuidMapper : Function<OnDataReLoad, String> {
   override fun apply(it: OnDataReLoad): String = it.listUuid
}
