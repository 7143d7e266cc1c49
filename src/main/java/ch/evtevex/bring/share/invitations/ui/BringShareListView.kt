package ch.evtevex.bring.share.invitations.ui

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.share.invitations.ui.model.BringShareListEvent
import ch.evtevex.bring.share.invitations.ui.model.LoadShareScreenData
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Intents of the share list screen: the first load, pull to refresh, and the share actions, each
 * already paired with the list and the invitation source.
 */
interface BringShareListView : BringMviView<BringShareListViewState> {

    val shareListEvent: PublishRelay<BringShareListEvent>

    val refresh: PublishRelay<LoadShareScreenData>

    val initScreen: PublishRelay<LoadShareScreenData>
}
