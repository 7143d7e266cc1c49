/*
 * Declares the streams the detail screen pushes to the presenter: subjects for the two load
 * events, relays for icon and section choices, and observables for editing or clearing the
 * specification.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional

interface BringTemplateItemDetailView : BringMviView<TemplateItemDetailViewState> {
	val initialLoadIntent: PublishSubject<TemplateItemDetail>
	val loadGeneraInformation: PublishSubject<TemplateItemDetail>
	/**
	 * An empty Optional resets the chosen icon or section.
	 */
	val changeIconKey: PublishRelay<Optional<String>>
	val changeSectionKey: PublishRelay<Optional<String>>
	fun specificationIntent(): Observable<String>
	fun clearSpecificationIntent(): Observable<Boolean>
}
