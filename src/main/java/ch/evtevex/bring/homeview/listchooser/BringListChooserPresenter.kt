/*
 * Turns list chooser intents into state reducers or navigation side effects, using one interactor
 * that supplies managers, settings, tracking and the navigator. buildIntents merges list sync
 * updates with loading, edit-mode, reorder and local-load intents, each mapped to a reducer
 * object. buildSideEffectOnlyIntents runs navigation for settings, invites, list creation,
 * activators and list switching, then maps each to a fixed label string. getInitialValue seeds the
 * state by applying the local load reducer to a default view state.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker.BehaviourEvent.ListChooserEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject
import timber.log.Timber

class BringListChooserPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    val interactor: BringListChooserInteractor
) : BringMviBasePresenter<BringListChooserView, BringListChooserViewState?>(crashReporting) {

	override fun buildIntents(): MutableList<Observable<out Any>> {
        // Each list content update is logged, and then the lists are fetched again and combined
        // with the user's email and current list uuid into a refresh reducer; doOnError only
        // reports the error, so it still reaches the merged stream.
        val dispose = this.interactor.listSyncManager.listContentUpdatesOfAllLists
            .doOnNext { Timber.i("successfully synced lists") }
            .doOnError { throwable ->
                interactor.crashReporting.logAndReport(throwable, "failed to sync lists")
            }
            .map { ListChooserRefreshReducer(interactor.fetchListChooserLists(), interactor.bringUserSettings.email, interactor.bringUserSettings.bringListUuid) }

		return mutableListOf(
			dispose,
            intent(BringListChooserIntent.ListChooserFinishedLoadingIntent)
                .flatMapSingle { interactor.listsManager.sync() }
                .map { ListChooserFinishedLoadingReducer },
            intent(BringListChooserIntent.ListChooserSettingsOverlayToggleIntent)
				.doOnNext {
                    // Only switching into EDITING is tracked; toggling back to another mode
                    // produces a reducer but no event.
                    if (it == EditMode.EDITING) {
                        interactor.userBehaviourTracker.trackBehaviourEvent(ListChooserEvent.Edit)
                    }
				}
				.map { newEditState -> ListChooserSettingsOverlayToggleReducer(newEditState) },
            intent(BringListChooserIntent.ListChooserSettingsOverlayDefaultIntent)
                .map { ListChooserSettingsOverlayToggleReducer(EditMode.DEFAULT) },
            intent(BringListChooserIntent.ListChooserReorderIntent)
                .map { ListChooserReorderReducer(it.first, it.second) },
            intent(BringListChooserIntent.ListChooserChangeOrderIntent)
				.flatMapSingle {
					val newOrder = it.newOrder
					// A null order skips both tracking and saving and just emits the
					// finished-loading reducer.
					if (newOrder != null) {
						interactor.userBehaviourTracker.trackBehaviourEvent(ListChooserEvent.ChangeOrder)

						// The local reload waits until setListOrder's Single succeeds, so the
						// reducer reads the saved order; it passes true, whereas getInitialValue
						// passes false.
						interactor.localUserSettingsStore.setListOrder(newOrder)
							.map { interactor.getListChooserLocalLoadReducer(true) }
					} else {
						return@flatMapSingle Single.just(ListChooserFinishedLoadingReducer)
					}
				},
            intent(BringListChooserIntent.ListChooserLocalLoadIntent)
				.map { interactor.getListChooserLocalLoadReducer() },
		)
    }

	/**
	 * Each stream does its work in doOnNext and emits only a constant label, so the label says
	 * which action ran but carries no data.
	 */
	override fun buildSideEffectOnlyIntents(): MutableList<Observable<out String>> {
		return mutableListOf(
            intent(BringListChooserIntent.ListSettingsIntent)
                .doOnNext { listUuid ->
                    interactor.userBehaviourTracker.trackBehaviourEvent(ListChooserEvent.ListSettings)
                    interactor.navigator.showListSettings(listUuid)
                }
                .map { "OpenListSettings" },
            intent(BringListChooserIntent.SendListInviteIntent)
                .doOnNext { listUuid ->
                    interactor.userBehaviourTracker.trackBehaviourEvent(ListChooserEvent.SendListInvite)
                    interactor.navigator.showAddFriends(listUuid)
                }
                .map { "OpenNewMember" },
            intent(BringListChooserIntent.CreateListIntent)
                .doOnNext {
                    interactor.userBehaviourTracker.trackBehaviourEvent(ListChooserEvent.CreateList)

				    // Users who cannot have multiple lists get the welcome screen instead of list
				    // creation.
				    if (interactor.canUserHaveMultipleLists()) {
					    interactor.navigator.showCreateListWithThemes(interactor.listsManager.getAllAvailableThemesPrioritized())
				    } else {
					    interactor.navigator.showWelcome()
				    }
                }
                .map { "CreateNewList" },
            intent(BringListChooserIntent.ListActivatorIntent)
                .doOnNext { activatorTheme ->
                    if (interactor.canUserHaveMultipleLists()) {
                        // The progress bar is shown only on the multi-list path, but
                        // dismissProgressBar below runs on both paths.
                        interactor.navigator.showProgressBar()
                    }
                    interactor.userBehaviourTracker.trackBehaviourEvent(ListChooserEvent.CreateListFromRecommendation(activatorTheme.key))
                }
                .flatMapSingle {
                    if (interactor.canUserHaveMultipleLists()) {
                        interactor.listsManager.createListForExistingUser(
                            listName = it.placeholderName.orEmpty(),
                            selectedThemeKey = it.key
                        )
                            .map { listUuid -> Optional.of(listUuid) }
                    } else {
                        // An empty Optional keeps the stream emitting, so the dismissal and
                        // welcome check below still run without opening the friends screen.
                        Single.just(Optional.empty())
                    }
                }
                .doOnNext {
                    interactor.navigator.dismissProgressBar()
                    // The anonymous check wins over a created list: an anonymous user whose list
                    // was just created sees the welcome screen, not add friends.
                    if (interactor.usersManager.myselfIsAnonymous()) {
                        interactor.navigator.showWelcome()
                    } else if (it.isPresent) {
                        interactor.navigator.showAddFriends(it.get())
                    }
                }
                .map { "OpenListActivator" },
            intent(BringListChooserIntent.ListSwitchIntent)
                .doOnNext { listUuid ->
                    interactor.listsManager.getUserList(listUuid)
                        ?.listTheme
                        ?.let { listTheme ->
                            interactor.sponsoredListsManager.trackPromotedListOpen(interactor.bringThemeManager.getThemeByKey(listTheme))
                        }
                    // Promoted-list tracking runs only if the list is found and has a theme; the
                    // switch result is moved to the main thread before closeListChooser runs.
                    interactor.userBehaviourTracker.trackBehaviourEvent(ListChooserEvent.SwitchList)
                }
                .flatMapSingle { listUuid -> interactor.listSwitcher.switchToList(listUuid, true) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { interactor.navigator.closeListChooser(true) }
                .map { "ListSelected" },
		)
    }

	/**
	 * Each call records a Visit event as well as building the starting state.
	 */
	override fun getInitialValue(): Any? {
		interactor.userBehaviourTracker.trackBehaviourEvent(ListChooserEvent.Visit)
		return interactor.getListChooserLocalLoadReducer(false).reduce(BringListChooserViewState())
	}
}
