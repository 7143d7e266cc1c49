/*
 * Decides which share channels to offer and builds the send intent for the chosen one. At
 * construction it asks which packages handle a plain-text send intent and keeps the messaging
 * packages it recognises. It also checks whether anything handles a send aimed at the default SMS
 * app. getShareOptions turns these three results into at most three tiles. getShareIntentForOption
 * aims the intent at the chosen channel's package, or wraps it in a system chooser where no single
 * package applies.
 */
package ch.evtevex.bring.share.invitations.ui.send

import android.content.Context
import android.content.Intent
import android.provider.Telephony

import ch.evtevex.bring.R
import ch.evtevex.bring.share.invitations.helpers.ApplicationPackageHelper
import ch.evtevex.bring.share.invitations.ui.model.SocialShareType

import javax.inject.Inject

class BringShareDecider @Inject constructor(
   val context: Context,
   val appPackageHelper: ApplicationPackageHelper
) {

   val whatsappPackageName: String?
   val facebookPackageName: String?
   val fallbackSms: Boolean

   init {
      val availablePkgNames = appPackageHelper.getApplicationPackageNamesForIntent(getPlainSendIntent(""))

      whatsappPackageName = availablePkgNames.lastOrNull { it == "com.whatsapp" }

      // For Facebook we prefer the native Messenger app before the Facebook app
      facebookPackageName = availablePkgNames.firstOrNull { it == "com.facebook.orca" }
         ?: availablePkgNames.firstOrNull { it == "com.facebook.katana" }

      // Without a default SMS app this intent stays untargeted, so fallbackSms then only shows
      // whether any app handles a plain-text send.
      val smsIntent = getPlainSendIntent("")
      Telephony.Sms.getDefaultSmsPackage(context)?.let { defaultSmsPkg ->
         smsIntent.setPackage(defaultSmsPkg)
      }

      fallbackSms = appPackageHelper.getApplicationPackageNamesForIntent(smsIntent).isNotEmpty()
   }

   fun getShareOptions(): List<SocialShareType> {
      // With the WhatsApp package and SMS but no Facebook package, the tiles are Whatsapp, Sms,
      // Other. With nothing detected, only Other remains.
      val firstTile = when {
         whatsappPackageName != null -> SocialShareType.Whatsapp
         facebookPackageName != null -> SocialShareType.Facebook
         fallbackSms -> SocialShareType.Sms
         else -> null
      }
      // The second tile never repeats the first: Facebook appears here only when WhatsApp took the
      // first tile. Sms appears here only when one of those apps took it.
      val secondTile = when {
         whatsappPackageName != null && facebookPackageName != null -> SocialShareType.Facebook
         (whatsappPackageName != null || facebookPackageName != null) && fallbackSms -> SocialShareType.Sms
         else -> null
      }
      val thirdTile = SocialShareType.Other
      return listOfNotNull(firstTile, secondTile, thirdTile)
   }

   fun getShareIntentForOption(option: SocialShareType, shareText: String): Intent {
      return when (option) {
         SocialShareType.Whatsapp -> getPlainSendIntent(shareText).apply {
            setPackage(whatsappPackageName)
         }

         SocialShareType.Facebook -> getPlainSendIntent(shareText).apply {
            setPackage(facebookPackageName)
         }

         // With a default SMS app the intent goes straight to that app. Otherwise the untargeted
         // intent is wrapped in a chooser.
         SocialShareType.Sms -> getPlainSendIntent(shareText).apply {
            Telephony.Sms.getDefaultSmsPackage(context)?.let { defaultSmsPkg ->
               setPackage(defaultSmsPkg)
            }
         }.let { smsIntent ->
            if (Telephony.Sms.getDefaultSmsPackage(context) != null) {
               smsIntent
            } else {
               Intent.createChooser(smsIntent, context.getString(R.string.SHARE_CHOOSER_TITLE))
            }
         }

         SocialShareType.Other ->
            Intent.createChooser(getPlainSendIntent(shareText), context.getString(R.string.SHARE_CHOOSER_TITLE))
      }
   }

   companion object {
      /**
       * JvmStatic lets Java code call this as a static method on the class, which the constructor
       * also uses to probe handlers.
       */
      @JvmStatic
      fun getPlainSendIntent(shareText: String): Intent {
         return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
         }
      }
   }
}
