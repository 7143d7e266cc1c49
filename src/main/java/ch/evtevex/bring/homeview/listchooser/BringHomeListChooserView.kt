/*
 * Declares the relays through which the list chooser view emits user actions. The presenter reads
 * each relay and turns it into a reducer stream or a side-effect stream.
 */
package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.listthemes.common.BringListTheme

import com.jakewharton.rxrelay3.PublishRelay

interface BringHomeListChooserView : BringMviView<BringListChooserViewState> {

    /**
     * Feeds both dismissSettingsOverlay and openListSettings in the presenter.
     */
    val listSettingsIntent: PublishRelay<String>

    val listSelectedIntent: PublishRelay<String>

    val reloadListContent: PublishRelay<Boolean>

    val toggleSettingsOverlay: PublishRelay<EditMode>

    val reorderList: PublishRelay<Pair<Int, Int>>

    val saveListOrder: PublishRelay<BringListChooserViewState>

    val createNewList: PublishRelay<Boolean>

    val needsGenericRefreshing: PublishRelay<Boolean>

    val activatorClicked: PublishRelay<BringListTheme>

    val inviteMembersIntent: PublishRelay<String>
}
