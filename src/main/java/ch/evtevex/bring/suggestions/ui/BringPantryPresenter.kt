/*
 * Wires each user intent from BringPantryView to a BringPantryInteractor call, merges the
 * resulting change streams and folds them with viewStateReducer into a single BringPantryViewState
 * rendered on the main thread. Each rendered state is also pushed into viewStateTracker, whose own
 * subscription reports it to the interactor for tracking. The two pipelines share only that
 * subject.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.base.activities.base.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringPantryPresenter @Inject constructor(private val bringPantryInteractor: BringPantryInteractor,
                                               private val userSettings: BringUserSettings,
                                               crashReporting: BringCrashReporting) :
        BringMviBasePresenter<BringPantryView, BringPantryViewState, PantryStateReducers>(crashReporting, false) {

    /**
     * Hot subject with no replay: its only source is the render pipeline's doOnNext, and it
     * forwards only states emitted after the tracking subscription below is made.
     */
    private val viewStateTracker = PublishSubject.create<BringPantryViewState>()

    override fun bindIntents() {
        super.bindIntents()

        val loadPantry = intent { it.loadPantryIntent() }
        // Each interactor call maps one intent stream to a stream of changes, which reach the view
        // only through the merge below.
        val observePantry = bringPantryInteractor.loadPredictions(loadPantry)

        val selectPantryItem = intent { it.selectPantryItemIntent() }
        val observePantryItemListSelection = bringPantryInteractor.selectPantryItem(selectPantryItem)

        val hidePantryItem = intent { it.hideIntent() }.doOnNext { Timber.d("hideIntent") }
        val observePantryItemListHide = bringPantryInteractor.hidePantryItem(hidePantryItem)

        val unsubscribePantryItem = intent { it.unsubscribeIntent() }
        val observePantryItemUnsubscribe = bringPantryInteractor.unsubscribePantryItem(unsubscribePantryItem).doOnNext { Timber.d("unsubscribeIntent") }

        val thumbsUpObservable = intent { it.thumbsUpIntent() }
        val observeThumbsUp = bringPantryInteractor.trackThumbsUp(thumbsUpObservable)

        val thumbsDownObservable = intent { it.thumbsDownIntent() }
        val observeThumbsDown = bringPantryInteractor.trackThumbsDown(thumbsDownObservable)

        val okButtonIntent = intent { it.okShownIntent() }
        // The ok intent goes through noop so that it joins the merge like the other intents.
        val observeOk = bringPantryInteractor.noop(okButtonIntent)

        // scan is seeded with Loading, so the view first gets Loading and then each reduced state.
        // distinctUntilChanged compares by identity (===), so a reducer that returns the previous
        // instance triggers neither render nor tracking, while an equal but new instance still
        // renders. doOnNext sits after observeOn, so the tracker is fed on the main thread.
        subscribeViewState(
                Observable.merge(listOf(
                        observePantry,
                        observePantryItemListSelection,
                        observePantryItemListHide,
                        observePantryItemUnsubscribe,
                        observeThumbsUp,
                        observeThumbsDown,
                        observeOk
                ))
                        .scan(Loading as BringPantryViewState) { previousState, changes -> viewStateReducer(previousState, changes) }
                        .distinctUntilChanged { s1, s2 -> s1 === s2 }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { viewStateTracker.onNext(it) },
                BringPantryView::render
        )

        // track a view state only when its type changes
        addDisposable(
                viewStateTracker
                        .distinctUntilChanged { it -> it::class.java }
                        .subscribe(
                                { bringPantryInteractor.trackViewState(it) },
                                { Timber.e(it, "failed to track viewstate") }
                        )
        )
    }

    fun shouldShowIntro(): Boolean = userSettings.hasPantryViewIntroBeenShown()

}
