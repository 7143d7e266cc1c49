package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BringHomeListChooserView : BringMviView<BringListChooserViewState> {

    /**
     * The presenter uses this relay to close the settings overlay and to open list settings.
     */
    val listSettingsIntent: PublishRelay<Any>

    val listSelectedIntent: PublishRelay<Any>

    val reloadListContent: PublishRelay<Any>

    val toggleSettingsOverlay: PublishRelay<Any>

    val reorderList: PublishRelay<Pair<Int, Int>>

    val saveListOrder: PublishRelay<BringListChooserViewState>

    val createNewList: PublishRelay<Any>

    /**
     * Each emission rebuilds the state from locally stored lists.
     */
    val needsGenericRefreshing: PublishRelay<Any>

    val activatorClicked: PublishRelay<Any>

    val inviteMembersIntent: PublishRelay<Any>
}
