package ch.evtevex.bring.onboarding.tasks

import android.app.Activity
import androidx.activity.result.ActivityResult
import ch.evtevex.bring.share.invitations.ui.model.SocialShareType
import io.reactivex.rxjava3.functions.Function

internal class ShareSuccessPredicate(private val event: ShareEvent.SocialShare) :
  Function<ActivityResult, Boolean> {
  /**
   * Any share type not listed here, or WhatsApp with a cancelled or other result code, yields
   * false and ends in the no-op reducer.
   */
  override fun apply(result: ActivityResult): Boolean {
    val shareType = event.shareType
    // WhatsApp only counts as shared when it returned RESULT_OK, the other channels always do
    return shareType == SocialShareType.Whatsapp && result.resultCode == Activity.RESULT_OK ||
      shareType == SocialShareType.Facebook ||
      shareType == SocialShareType.Sms ||
      shareType == SocialShareType.Other
  }
}
