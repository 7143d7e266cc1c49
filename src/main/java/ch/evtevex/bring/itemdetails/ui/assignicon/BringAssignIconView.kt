package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

interface BringAssignIconView : BringMviView<BringAssignIconViewState> {

	fun getInitialLoad(): PublishRelay<*>

	/**
	 * Item selection is a mapped stream, unlike the relays used for the other intents.
	 */
	fun getSelectItemIntent(): ObservableMap<*, *>

	fun getResetIconIntent(): PublishRelay<*>

	fun getSearchIntent(): PublishRelay<*>

	fun getSelectSectionIntent(): PublishRelay<*>
}
