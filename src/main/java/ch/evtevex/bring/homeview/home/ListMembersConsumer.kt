/*
 * Opens the list-members screen for the current list by starting a deeplink intent that carries
 * the list's UUID.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.homeview.BringHomeViewNavigator

import io.reactivex.rxjava3.functions.Consumer

class ListMembersConsumer(private val fragment: BringHomeViewFragment) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        // Without a current list, or without a navigator fragment, nothing starts.
        val list = fragment.currentViewState?.currentList?.list ?: return
        fragment.navigator.fragment?.apply {
            val listMembersIntent = BringHomeViewNavigator.getIntentForDeeplinkPath("/view/list/members")
            listMembersIntent.putExtra("listUuid", list.listUuid)
            startActivity(listMembersIntent)
        }
    }
}
