/*
 * Wires the item detail view's intents to reducers for the MVI base presenter, which folds them
 * into TemplateItemDetailViewState. Detail loads, specification edits and icon or section changes
 * become reducers synchronously. General information instead goes through the interactor's
 * asynchronous history request. The list from buildIntents covers every state change, and no
 * side-effect-only intents exist.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringTemplateItemDetailPresenter @Inject constructor(val interactor: BringTemplateItemDetailInteractor,
																	crashReporting: BringCrashReporting)
	: BringMviBasePresenter<BringTemplateItemDetailView, TemplateItemDetailViewState, TemplateItemDetailStateReducer>(crashReporting, false, false) {

	/**
	 * A new default state is built on each read of this property.
	 */
	override val initialValue: TemplateItemDetailViewState
		get() = TemplateItemDetailViewState()

	override fun buildIntents(): List<Observable<out TemplateItemDetailStateReducer>> {

		// The list uuid comes with the detail, so the detail is shown for the list it was opened
		// for.
		val initialLoadIntent = intent { it.initialLoadIntent }
			.doOnNext(LoadDetailLogger)
			.map<TemplateItemDetailStateReducer> { InitReducer(interactor.localizationSystem, it.listUuid, it) }

		// flatMap runs history requests concurrently, so with two quick loads the later
		// response may be applied before the earlier one.
		val loadGeneraInformation = intent { it.loadGeneraInformation }
			.doOnNext(LoadGeneralInformationLogger)
			.flatMap { templateItemDetail -> interactor.loadGeneralInformation(templateItemDetail) }

		val specificationIntent = intent { it.specificationIntent() }
			.doOnNext(ChangeSpecificationLogger)
			.map(ChangeSpecificationReducerMapper)

		val clearSpecificationIntent = intent { it.clearSpecificationIntent() }
			.doOnNext(ClearSpecificationLogger)
			.map(ClearSpecificationReducerMapper)

		// An empty Optional becomes null, which IconChangedReducer treats as no alternate icon, so
		// the name falls back to the localized item id.
		val changeIconKey = intent { it.changeIconKey }
			.map<TemplateItemDetailStateReducer> { IconChangedReducer(interactor.localizationSystem, it.orElse(null)) }

		// As with icons, an empty Optional reaches the reducer as null.
		val changeSectionKey = intent { it.changeSectionKey }
			.map<TemplateItemDetailStateReducer> { SectionChangedReducer(interactor.localizationSystem, it.orElse(null)) }

		return listOf(initialLoadIntent,
			loadGeneraInformation,
			specificationIntent,
			clearSpecificationIntent,
			changeSectionKey,
			changeIconKey)
	}

	/**
	 * Every intent above changes state, so none is declared as side-effect only.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> = emptyList()
}
