/*
 * Wires view intents through the interactor into two merged streams. The state stream starts from
 * the view state cached in BringInspirationStreamManager, or a fresh default if none is cached.
 * Each reducer is applied to the current state, repeated equal states are dropped, and each new
 * state is written back to the manager before it is rendered on the main thread. The second stream
 * carries side effects only: its items are ignored, and only its errors are acted on, by reporting
 * them.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.base.activities.base.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.templates.BringInspirationStreamManager
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringInspirationStreamPresenter @Inject constructor(

		private val interactor: BringInspirationStreamInteractor,
		private val inspirationStreamManager: BringInspirationStreamManager,
		private val internetConnectivityChecker: @JvmSuppressWildcards Observable<Boolean>,
		private val crashReporting: BringCrashReporting,
		gson: Gson

) : BringMviBasePresenter<BringInspirationStreamView, BringInspirationStreamViewState, BringInspirationStreamReducer>(gson, crashReporting, true) {
	
	override fun bindIntents() {
		// The base presenter's binding runs first, before this class adds its own streams.
		super.bindIntents()
		
		// Each emitted state is written back to the manager further down, so a later bindIntents
		// resumes from the last rendered state instead of an empty one.
		val initialViewState = inspirationStreamManager.currentInspirationStreamViewState ?: BringInspirationStreamViewState()
		
		
		//DATA
		val onLoadReducer = interactor.observeStream()
		// Only these five reducer streams (sync, observe, remove, network, filter) change the
		// rendered state; the rest below go to the side-effect merge.
		val onLoadInspirationStreamReducer = interactor.sync(intent { it.onLoadInspirationStream() })
		val onOpenedInspirationPostReducer = interactor.openTemplate(intent { it.onOpenTemplate() })
		val onOpenedInspirationPostLinkOutUrlReducer = interactor.openTemplateLinkOutUrl(intent { it.onOpenTemplateLinkOutUrl() })
		val onShareInspirationPostReducer = interactor.shareTemplate(intent { it.onShareTemplate() })
		val onEditInspirationPostReducer = interactor.editTemplate(intent { it.onEditTemplateClicked() })
		val onRemoveTemplateReducer = interactor.removeTemplate(intent { it.onRemoveTemplate() })
		val onSaveInspirationPostReducer = interactor.saveTemplate(intent { it.onSaveTemplateClicked() })
		val onCreateNewInspirationPostReducer = interactor.createTemplate(intent { it.onCreateNewTemplateClicked() })
		val onInspirationPostImpressionImpressionReducer = interactor.templateImpression(intent { it.onTemplateImpression() })
		// Despite the reducer-style naming around it, this stream and the ones after it feed only
		// the side-effect merge, so whatever they emit never reaches the view state.
		val onInspirationPostImpressionImpressionSideEffect = interactor.postImpression(intent { it.onPostImpression() })
		val postPrimaryActionReducer = interactor.postPrimaryAction(intent { it.postPrimaryAction() })
		val postSecondaryActionReducer = interactor.postSecondaryAction(intent { it.postSecondaryAction() })
		val postDismissReducer = interactor.postDismiss(intent { it.postDismiss() })
		val videoEvents = interactor.videoEvent(intent { it.videoEvents() })
		val onFilterListReducer = interactor.filterSelection(intent { it.filterSelection() })
		//NETWORK
		val onNetworkLossConnectivityReducer = interactor.networkObservable(internetConnectivityChecker)
		
		//MERGE
		val reducers = Observable.merge(listOf(
				onLoadInspirationStreamReducer, onLoadReducer, onRemoveTemplateReducer, onNetworkLossConnectivityReducer, onFilterListReducer
		))
		
		
		//MERGE
		val sideEffects = Observable.merge(listOf(
				onInspirationPostImpressionImpressionReducer, onInspirationPostImpressionImpressionSideEffect, postPrimaryActionReducer,
				postSecondaryActionReducer, postDismissReducer, videoEvents, onCreateNewInspirationPostReducer, onSaveInspirationPostReducer,
				onEditInspirationPostReducer, onOpenedInspirationPostLinkOutUrlReducer, onOpenedInspirationPostReducer, onShareInspirationPostReducer
		))
		
		
		// Reducers are folded on the computation scheduler; for example, the initial state plus a
		// sync reducer yields state 1, and state 1 plus a network reducer yields state 2.
		// distinctUntilChanged skips render when a reducer returns an equal state, and the state
		// is cached before the switch to the main thread.
		subscribeViewState(reducers
				.observeOn(Schedulers.computation())
				.scan(initialViewState, BiFunction<BringInspirationStreamViewState, BringInspirationStreamReducer, BringInspirationStreamViewState> { inspirationStreamViewState, reducer ->
					viewStateReducer(inspirationStreamViewState, reducer)
				})
				.distinctUntilChanged()
				.doOnNext { inspirationStreamManager.setCurrentInspirationStreamViewState(it) }
				.observeOn(AndroidSchedulers.mainThread())
		){ view, viewState -> view.render(viewState) }
		
		
		// Side effects are subscribed for their actions alone; the subscription is passed to
		// addDisposable, and an error ends the whole merged stream after being reported.
		addDisposable(sideEffects.subscribe({
			//Doesn't do anything
		}, {
			crashReporting.logAndReport(it, "failure in side effects")
		}))
		
	}
}
