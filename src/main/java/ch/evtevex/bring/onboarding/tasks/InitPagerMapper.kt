package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.share.invitations.ui.model.SocialShareType
import io.reactivex.rxjava3.functions.Function

internal object InitPagerMapper : Function<List<SocialShareType>, BringPureAction> {
  @Throws(Exception::class)
  override fun apply(shareOptions: List<SocialShareType>): BringPureAction {
    // The share options are handed to InitPagerReducer as received.
    return InitPagerReducer(shareOptions)
  }
}
