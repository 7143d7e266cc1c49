/*
 * Maps item-detail navigation events to screens. A linkout opens its URL. Icon and section
 * assignment launch deeplink intents for the item id through the navigator's result launchers,
 * with a cross as the back option. Moving an item opens the list chooser for a result. All of this
 * goes through fragment.navigator and the fragment it holds.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.BringDeeplinkIntents
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailNavigationEvent
import ch.evtevex.bring.listchooser.ui.BringListChooserActivity
import io.reactivex.rxjava3.functions.Consumer

class BringItemDetailsNavigationConsumer(private val fragment: BringItemDetailsBottomFragment) : Consumer<ItemDetailNavigationEvent> {
    override fun accept(navigationEvent: ItemDetailNavigationEvent) {
        when (navigationEvent) {
            is ItemDetailNavigationEvent.Linkout -> BringOpenUrlHelper.openUrl(fragment.navigator.fragment.requireContext(), navigationEvent.linkout)
            is ItemDetailNavigationEvent.AssignIcon -> fragment.navigator.assignIconForActivityResult.launch(BringDeeplinkIntents.createAssignIconIntent(navigationEvent.itemId,
                navigationBackwardPresentationOption = NavigationBackwardPresentationOption.CROSS))
            is ItemDetailNavigationEvent.AssignSection -> fragment.navigator.assignSectionForActivityResult.launch(BringDeeplinkIntents.createAssignSectionIntent(navigationEvent.itemId,
                navigationBackwardPresentationOption = NavigationBackwardPresentationOption.CROSS))
            is ItemDetailNavigationEvent.MoveItem -> {
                val navigator = fragment.navigator
                val activity = navigator.fragment.activity
                // Without an attached activity, the move request is dropped and no intent is built
                // or launched.
                if (activity != null) {
                    val intent = BringListChooserActivity.intent(activity, R.string.MOVE_ITEM_SECTION_HEADER_TITLE,
                        R.string.MOVE_ITEM_INTRO_TEXT, false)
                    // The chosen list comes back through this launcher's result callback, not
                    // through this consumer.
                    navigator.listChooserForActivityResult.launch(intent)
                }
            }
        }
    }
}
