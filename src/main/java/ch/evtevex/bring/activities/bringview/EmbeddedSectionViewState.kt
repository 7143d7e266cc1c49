/*
 * Title and open flag shared by the embedded section states.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.SafeText

interface EmbeddedSectionViewState {
    val title: SafeText
    val open: Boolean
}
