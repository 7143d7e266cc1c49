package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal object InitPagerMapper : Function<List<ShareOption?>, BringPureAction> {
  @Throws(Exception::class)
  override fun apply(shareOptions: List<ShareOption?>): BringPureAction {
    // The share options, nullable entries included, are handed to InitPagerReducer as received.
    return InitPagerReducer(shareOptions)
  }
}
