/*
 * View contract that adds startShareIntent, which the presenter calls after recording the primary
 * action.
 */
package ch.evtevex.bring.activities.activators.recomend

import ch.evtevex.bring.activities.activators.BringBaseActivatorView

interface BringRecommendFriendActivatorView : BringBaseActivatorView {
    fun startShareIntent()
}
