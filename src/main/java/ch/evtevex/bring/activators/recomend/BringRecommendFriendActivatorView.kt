/*
 * Activator view callback the presenter invokes to open the share flow.
 */
package ch.evtevex.bring.activators.recomend

import ch.evtevex.bring.activators.BringBaseActivatorView

interface BringRecommendFriendActivatorView : BringBaseActivatorView {

    fun startShareIntent()
}
