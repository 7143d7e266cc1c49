/*
 * Decides which share targets the invitation screen offers and launches them.
 * initializeSharePossibilities must run first: it asks the package manager which apps handle a
 * plain text send, then caches the WhatsApp and Facebook package names and whether SMS is
 * reachable. The option getters and share methods read only those cached fields. Every launch goes
 * through the activity's startActivityForResult with request code 13, either directly or through a
 * chooser.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send

import android.content.Intent
import android.provider.Telephony.Sms

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity

class BringShareDecider(private val activity: BringBaseActivity) {

    /**
     * These stay null or false until initializeSharePossibilities runs, so the option getters
     * return null before then.
     */
    private var whatsappPackageName: String? = null
    private var facebookPackageName: String? = null
    private var fallbackSms: Boolean = false

    fun initializeSharePossibilities() {
        val intent = getPlainSendIntent("")
        val packageManager = activity.packageManager
        val sharePackageNames = packageManager
                .queryIntentActivities(intent, 0)
                .map { it.activityInfo.packageName }

        whatsappPackageName = sharePackageNames
                .findLast { it == "com.whatsapp" }

        // The "orca" package is preferred over "katana" when both handle the send.
        facebookPackageName = sharePackageNames
                .find { it == "com.facebook.orca" }
                ?: sharePackageNames
                        .find { it == "com.facebook.katana" }

        // With a default SMS package the query is limited to it, so this is true only if that app
        // handles a plain text send; without one it is the plain send query and is true whenever
        // any app handles it.
        fallbackSms = packageManager.queryIntentActivities(
                getPlainSendIntent("").apply {
                    // address the default sms client explicitly if there is one
                    Sms.getDefaultSmsPackage(activity)?.run {
                        setPackage(this)
                    }
                },
                0
        ).isNotEmpty()
    }

    /**
     * Init passes empty text because those intents are used only for package queries.
     */
    fun getPlainSendIntent(shareText: String): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
    }

    fun startChooserIntent(intent: Intent, requestCode: Int) {
        val chooserTitle = activity.getString(R.string.SHARE_CHOOSER_TITLE)
        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), requestCode)
    }

    /**
     * When a default SMS app exists it opens directly; otherwise the unrestricted intent goes
     * through the chooser.
     */
    fun shareThroughSms(shareText: String) {
        val smsIntent = getPlainSendIntent(shareText).apply {
            Sms.getDefaultSmsPackage(activity)?.run {
                setPackage(this)
            }
        }
        if (Sms.getDefaultSmsPackage(activity) != null) {
            activity.startActivityForResult(smsIntent, 13)
        } else {
            // no default sms client, let the user pick one
            startChooserIntent(smsIntent, 13)
        }
    }

    /**
     * Priority is WhatsApp, then Facebook, then SMS; e.g. with only SMS available the first option
     * is SMS and the second is null.
     */
    fun getFirstShareOption(): ShareOption? {
        return when {
            whatsappPackageName != null -> ShareOption.WA
            facebookPackageName != null -> ShareOption.FB
            fallbackSms -> ShareOption.SMS
            else -> null
        }
    }

    /**
     * A second option is offered only when WhatsApp holds the first slot; e.g. WhatsApp and SMS
     * without Facebook gives WA first and SMS second.
     */
    fun getSecondShareOption(): ShareOption? {
        return when {
            whatsappPackageName != null && facebookPackageName != null -> ShareOption.FB
            whatsappPackageName != null && fallbackSms -> ShareOption.SMS
            else -> null
        }
    }

    /**
     * Shares through the app of the first option (WhatsApp, then Facebook, then SMS).
     */
    fun shareWithFirstOption(shareText: String) {
        when {
            whatsappPackageName != null -> shareExplicit(whatsappPackageName!!, shareText)
            facebookPackageName != null -> shareExplicit(facebookPackageName!!, shareText)
            fallbackSms -> shareThroughSms(shareText)
        }
    }

    /**
     * Shares through the app of the second option, matching getSecondShareOption.
     */
    fun shareWithSecondOption(shareText: String) {
        when {
            facebookPackageName != null -> shareExplicit(facebookPackageName!!, shareText)
            // With WhatsApp installed but no Facebook app, the second option is SMS.
            whatsappPackageName != null -> shareThroughSms(shareText)
            fallbackSms -> shareThroughSms(shareText)
        }
    }

    /**
     * Offers every app that handles a plain text send through the system chooser.
     */
    fun shareToOther(shareText: String) {
        startChooserIntent(getPlainSendIntent(shareText), 13)
    }

    /**
     * Setting the package delivers the intent straight to that app with no chooser; if the app is
     * gone since init, Android throws ActivityNotFoundException.
     */
    private fun shareExplicit(sharePackageName: String, shareText: String) {
        val sendIntent = getPlainSendIntent(shareText)
        sendIntent.`package` = sharePackageName
        activity.startActivityForResult(sendIntent, 13)
    }

    /**
     * The tracking manager reports the constant's name to GA and the sample DB, and trackingName
     * to lifecycle and AppsFlyer events.
     */
    enum class ShareOption(@param:DrawableRes @field:DrawableRes val drawableResId: Int, @param:StringRes @field:StringRes
    val stringResId: Int, val trackingName: String) {
        WA(R.drawable.ic_whatsapp, R.string.WHATSAPP, "whatsapp"),
        FB(R.drawable.ic_facebook_messenger, R.string.FACEBOOK, "facebook"),
        SMS(R.drawable.ic_sms, R.string.SMS, "sms"),
        MORE(R.drawable.ic_other, R.string.SEND_INVITATION_GENERAL_SHARE_OPTION, "other")
    }
}
