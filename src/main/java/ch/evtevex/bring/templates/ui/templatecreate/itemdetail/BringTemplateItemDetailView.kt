package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Intent sources the presenter subscribes to: subjects and relays for loads and keys, shared
 * streams for specification edits.
 */
interface BringTemplateItemDetailView : BringMviView<TemplateItemDetailViewState> {
	val initialLoadIntent: PublishSubject<TemplateItemDetail>
	val loadGeneraInformation: PublishSubject<TemplateItemDetail>
	val changeIconKey: PublishRelay<String>
	val changeSectionKey: PublishRelay<String>
	/**
	 * Any emission clears the specification; the Boolean value is ignored.
	 */
	fun specificationIntent(): ObservableRefCount<String>
	fun clearSpecificationIntent(): ObservableRefCount<Boolean>
}
