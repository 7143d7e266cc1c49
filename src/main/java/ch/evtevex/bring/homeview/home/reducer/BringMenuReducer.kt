/*
 * Rebuilds the home view's menu items from the current list's status and two flags, one for
 * loyalty cards and one for the activity stream badge.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.model.BringCurrentUserList
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.menu.BringViewMenuBuilder

class BringMenuReducer(
   val currentUserList: BringCurrentUserList,
   val isLoyaltyCardsEnabled: Boolean,
   val showListActivitystreamBadge: Boolean
) : BringMviReducer<BringHomeViewState> {

   override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
      val bringViewMenu =
         BringViewMenuBuilder.buildBringViewMenu(
            currentUserList.status,
            isLoyaltyCardsEnabled,
            showListActivitystreamBadge,
         )
      // copy replaces only menuItems, so every other field of the state is carried over from
      // previousState unchanged.
      return previousState.copy(menuItems = bringViewMenu)
   }

}
