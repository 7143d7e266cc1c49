package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringTemplateItemDetailPresenter @Inject constructor(val interactor: BringTemplateItemDetailInteractor,
																	crashReporting: BringCrashReporting)
	: BringMviBasePresenter<BringTemplateItemDetailView, TemplateItemDetailViewState>(crashReporting, false, false) {

	/**
	 * Starting state before any reducer has been applied.
	 */
	override val initialValue: Any
		get() = TemplateItemDetailViewState()

	override fun buildIntents(): List<Observable<*>> {

		// The current list uuid is read on each emission, so it reflects the list at load time.
		val initialLoadIntent = intent { it.initialLoadIntent }
			.doOnNext(LoadDetailLogger)
			.map { InitReducer(interactor.localizationSystem, interactor.bringLocalUserStore.getCurrentListUuid(), it) }

		// flatMap runs statistics requests concurrently, so with two quick loads the later
		// response may be applied before the earlier one.
		val loadGeneraInformation = intent { it.loadGeneraInformation }
			.doOnNext(LoadGeneralInformationLogger)
			.flatMap { templateItemDetail ->
				interactor.bringStatisticsService.getItemStatistics(templateItemDetail.itemId)
					.map<Any> { statistics ->
						GeneralInformationReducer(
							false,
							statistics.purchase,
							interactor.bringLocalUserStore.getUserByPublicUuid(statistics.userPublicUuid),
							statistics.humanReadableModificationDate)
					}
					// a failed statistics request shows the error state instead of ending the intent
					.onErrorReturn(LoadStatisticsFailureMapper())
					.toObservable()
			}

		val specificationIntent = intent { it.specificationIntent() }
			.doOnNext(ChangeSpecificationLogger)
			.map(ChangeSpecificationReducerMapper)

		val clearSpecificationIntent = intent { it.clearSpecificationIntent() }
			.doOnNext(ClearSpecificationLogger)
			.map(ClearSpecificationReducerMapper)

		val changeIconKey = intent { it.changeIconKey }
			.map { IconChangedReducer(interactor.localizationSystem, it) }

		val changeSectionKey = intent { it.changeSectionKey }
			.map { SectionChangedReducer(interactor.localizationSystem, it) }

		return listOf(initialLoadIntent,
			loadGeneraInformation,
			specificationIntent,
			clearSpecificationIntent,
			changeSectionKey,
			changeIconKey)
	}

	/**
	 * No intent here is side-effect only; every stream above yields a reducer.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> = emptyList()
}
