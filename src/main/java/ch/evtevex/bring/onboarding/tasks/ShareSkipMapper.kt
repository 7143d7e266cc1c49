/*
 * Maps a skipped share to ShareSkipReducer after SkipShareTracker has run.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal object ShareSkipMapper : Function<ShareEvent.SkipShare, BringPureAction> {
  override fun apply(shareSkip: ShareEvent.SkipShare): BringPureAction {
    return ShareSkipReducer
  }
}
