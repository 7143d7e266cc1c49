package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.base.model.BringInvitationSource
import io.reactivex.rxjava3.functions.Consumer

/**
 * Tracks the invite click first, then opens the share screen for the list as a list chooser
 * invitation.
 */
class ListChooserInviteConsumer(private val interactor: BringHomeListChooserInteractor) : Consumer<String> {

  override fun accept(listUuid: String) {
    interactor.run {
      userBehaviourTracker.trackListChooserSendListInvite()
      navigator.showShareList(listUuid, BringInvitationSource.LIST_CHOOSER)
    }
  }
}
