/*
 * Wires the list chooser screen's view relays to interactor calls in an MVI presenter. Emissions
 * that change the screen become reducer streams in buildIntents. Actions that return String
 * streams are collected separately in buildSideEffectOnlyIntents. The starting state and the
 * generic refresh both use the same local-load reducer built from the locally stored lists.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringHomeListChooserPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    private val interactor: BringHomeListChooserInteractor
) : BringMviBasePresenter<BringHomeListChooserView, BringListChooserViewState, BringMviReducer<BringListChooserViewState>>(
    crashReporting, false, false
) {

    override fun buildIntents(): List<Observable<out BringMviReducer<BringListChooserViewState>>> {

        val listChooserUpdateIntent = interactor.observeListContentUpdates()

        val reloadListContentIntent = interactor.reloadListContent(intent { it.reloadListContent })

        val toggleSettingsOverlay = interactor.onToggleSettingsOverlay(intent { it.toggleSettingsOverlay })

        // Reads the same listSettingsIntent relay that openListSettings reads in
        // buildSideEffectOnlyIntents, so one emission both dismisses the overlay and opens the
        // list settings.
        val dismissSettingsOverlay = interactor.dismissSettingsOverlay(intent { it.listSettingsIntent })

        val reorderList = interactor.reorderList(intent { it.reorderList })

        val persistReorders = interactor.saveListOrder(intent { it.saveListOrder })

        // reload the list chooser from the locally stored lists
        val genericRefreshIntent = intent { it.needsGenericRefreshing }
            .map { interactor.getListChooserLocalLoadReducer(false) }

        return listOf(
            listChooserUpdateIntent,
            reloadListContentIntent,
            toggleSettingsOverlay,
            dismissSettingsOverlay,
            reorderList,
            persistReorders,
            genericRefreshIntent
        )
    }

    /**
     * Every stream here emits String values rather than reducers, so none of them feed the view
     * state directly.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {

        val listSettingsIntent = interactor.openListSettings(intent { it.listSettingsIntent })

        val inviteMemberIntent = interactor.inviteNewMember(intent { it.inviteMembersIntent })

        val createNewListIntent = interactor.createNewList(intent { it.createNewList })

        val activatorClickedIntent = interactor.openListInteractor(intent { it.activatorClicked })

        val onListSelectedNavigate = interactor.onListSelectedNavigate(intent { it.listSelectedIntent })

        return listOf(
            listSettingsIntent,
            inviteMemberIntent,
            createNewListIntent,
            activatorClickedIntent,
            onListSelectedNavigate
        )
    }

    /**
     * Because this is a getter, every read records another list chooser visit. The state it
     * returns is the local-load reducer applied to a default BringListChooserViewState.
     */
    override val initialValue: BringListChooserViewState
        get() {
            interactor.userBehaviourTracker.trackListChooserVisit()
            return interactor.getListChooserLocalLoadReducer(false).reduce(BringListChooserViewState())
        }
}
