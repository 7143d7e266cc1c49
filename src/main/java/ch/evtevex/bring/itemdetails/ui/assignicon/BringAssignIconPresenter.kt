/*
 * Connects the icon chooser view to the interactor: each of the five view intent streams goes to
 * an interactor method that returns a stream of reducers, and the presenter returns these streams
 * in one list for the base presenter to apply to the state.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringAssignIconPresenter @Inject constructor(
    interactor: BringAssignIconInteractor,
    crashReporting: BringCrashReporting) : BringMviBasePresenter<BringAssignIconView, BringAssignIconViewState, BringAssignIconReducer>(crashReporting, false, false) {
	val interactor: BringAssignIconInteractor = interactor


	/**
	 * A fresh empty state is built on each read, with no cells, no selection and zero columns.
	 */
	override val initialValue: BringAssignIconViewState
		get() = BringAssignIconViewState()

	/**
	 * No stream here only causes side effects, so the list is empty.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> = emptyList()

	override fun buildIntents(): List<Observable<out BringAssignIconReducer>> {
		val mInitialLoadReducer: Observable<out BringAssignIconReducer> =
			interactor.initialLoad(intent { it.initialLoad })

		val mSelectItemReducer: Observable<out BringAssignIconReducer> =
			interactor.onChangeIconOfBringItem(intent { it.selectItemIntent })

		val mResetIconReducer: Observable<out BringAssignIconReducer> =
			interactor.resetIcon(intent { it.resetIconIntent })

		val mSearchIntent: Observable<out BringAssignIconReducer> =
			interactor.search(intent { it.searchIntent })

		val mSelectSectionReducer: Observable<out BringAssignIconReducer> =
			interactor.toggleSection(intent { it.selectSectionIntent })

		return listOf(
			mInitialLoadReducer,
			mSelectItemReducer,
			mResetIconReducer,
			mSearchIntent,
			mSelectSectionReducer
		)
	}

}
