/*
 * Screen without its own UI that takes a sticker identifier from its launching intent, asks
 * another app to enable that pack and then finishes. onCreate looks the pack up through
 * BringStickerProvider and starts the enable intent with request code 200. onActivityResult
 * handles that code: on a cancel that carries data it logs the validation error and shows a toast,
 * and in every case it closes the activity. DeeplinkIntents supplies the deep link entry points.
 */
package ch.evtevex.bring.stickers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import javax.inject.Inject
import timber.log.Timber

class BringStickersActivity : BringBaseActivity() {

  override val screenTrackingName: String? = null

  @Inject
  lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

  @Inject
  lateinit var stickerProvider: BringStickerProvider

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 200 must match the request code passed to startActivityForResult in onCreate; other codes
    // leave the activity open.
    if (requestCode == 200) {
      if (resultCode == RESULT_CANCELED && data != null) {
        val error = data.getStringExtra("validation_error")
        Timber.e("Could not add WhatsApp stickers because $error")
        showGenericErrorToast(this)
      }
      finish()
    }
  }


  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Checking whether this was opened from deep link or internally to add the stickers after
    // selection in the ui.
    val isOpenedFromDeepLink = this.intent.getBooleanExtra(DeeplinkIntents.IS_DEEP_LINK_FLAG, false)
    // Both branches read the same extra key. A deep link launch reads it from the extras bundle.
    // An internal launch reads it only when the key is present. Otherwise the identifier is null
    // and the activity finishes.
    val stickerIdentifier = if (isOpenedFromDeepLink) {
      this.intent.extras?.getString(DeeplinkIntents.EXTRA_KEY_STICKER_IDENTIFIER)
    } else if (this.intent.hasExtra(DeeplinkIntents.EXTRA_KEY_STICKER_IDENTIFIER)) {
      this.intent.getStringExtra(DeeplinkIntents.EXTRA_KEY_STICKER_IDENTIFIER)
    } else {
      null
    }
    if (stickerIdentifier != null) {
      val stickerPacks = stickerProvider.stickerPackList
      // findLast picks the last matching pack, so with duplicate identifiers the later JSON entry
      // wins. No match yields null, which getAddStickerPackIntent turns into a null intent and the
      // error toast.
      val selectedStickerPack =
          stickerPacks.findLast { stickerPack -> stickerPack.identifier == stickerIdentifier }
      stickerProvider.getAddStickerPackIntent(selectedStickerPack)
      val whatsAppIntent = stickerProvider.getAddStickerPackIntent(selectedStickerPack)
      if (whatsAppIntent != null) {
        startActivityForResult(whatsAppIntent, 200)
      } else {
        showGenericErrorToast(this)
        finish()
      }
      // Sent whether or not the enable intent could be launched.
      firebaseAnalyticsTracker.trackGAEvent("StickersDeeplink", "AddWhatsAppStickers-$stickerIdentifier", null)
    } else {
      finish()
    }
  }

  object DeeplinkIntents {

    internal const val IS_DEEP_LINK_FLAG = "is_deep_link_flag"

    internal const val EXTRA_KEY_STICKER_IDENTIFIER = "stickerIdentifier"

    @JvmStatic
    @BringDeeplink
    fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
        buildTaskStackForDeeplink(context, BringStickersActivity::class.java)

    @JvmStatic
    @BringInternalDeeplink
    fun intentForDeepLinkMethodInternal(context: Context): Intent =
        Intent(context, BringStickersActivity::class.java)
  }
}
