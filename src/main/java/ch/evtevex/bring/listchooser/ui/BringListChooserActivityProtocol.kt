/*
 * Contract for a list chooser host: title, description and create-list settings, plus a callback
 * for the chosen list's UUID.
 */
package ch.evtevex.bring.listchooser.ui

import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption

interface BringListChooserActivityProtocol {

    val titleResId: Int?
    val description: Int?
    val needsToCreateList: Boolean

    val navigationBackwardPresentationOption: NavigationBackwardPresentationOption

    fun onListSelected(listUuid: String)
}
