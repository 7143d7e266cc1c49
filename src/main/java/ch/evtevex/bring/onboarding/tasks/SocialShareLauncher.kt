/*
 * Opens the share sheet for a created invitation link and waits for its activity result.
 */
package ch.evtevex.bring.onboarding.tasks

import ch.evtevex.bring.R
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.share.invitations.helpers.BringListShareHelper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class SocialShareLauncher(
  private val interactor: BringOnboardingTasksInteractor,
  private val event: ShareEvent.SocialShare
) : Function<NetworkResult<String>, Single<Boolean>> {
  override fun apply(result: NetworkResult<String>): Single<Boolean> {
    // A network result other than Success emits false without launching anything.
    if (result is NetworkResult.Success) {
      val navigator = interactor.navigator
      val shareType = event.shareType
      val url = result.data
      // The link URL is formatted into the invite text, which the share decider wraps in an intent
      // for the chosen channel.
      val text = interactor.context.getString(R.string.SEND_INVITE_SHARE_TEXT, url)

      val shareIntent = interactor.shareDecider.getShareIntentForOption(shareType, text)
      // The helper registers with the fragment's activity result registry under the share type's
      // name; requireActivity throws if the fragment is not attached.
      val helper = BringListShareHelper(navigator.fragment.requireActivity().activityResultRegistry, shareType.name)

      helper.launcher.launch(shareIntent, null)

      // ShareSuccessPredicate decides the Boolean, which is tracked before SocialShareDoneMapper
      // sees it.
      return helper.result
        .map(ShareSuccessPredicate(event))
        .doOnSuccess(SocialShareResultTracker(interactor, event))
    }

    return Single.just(false)
  }
}
