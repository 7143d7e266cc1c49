/*
 * Picks which messaging apps to offer for sending invitation text, and launches them.
 * initializeSharePossibilities scans the apps once and stores the WhatsApp package, the Facebook
 * package and an SMS flag in three fields. firstShareOption, secondShareOption and the shareWith
 * methods read only those fields, so the scan must run first; otherwise every option is null and
 * the share calls launch nothing. A found app gets a send intent pinned to its package, while SMS
 * and shareToOther may go through a system chooser. Every launch uses startActivityForResult with
 * request code 13.
 */
package ch.evtevex.bring.activities.invitations

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Telephony

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.ui.R

class BringShareDecider(private val activity: BringBaseActivity) {

    /**
     * Null until initializeSharePossibilities finds the package; a non-null value is the exact
     * package the send intent gets pinned to.
     */
    private var whatsappPackageName: String? = null
    private var facebookPackageName: String? = null
    /**
     * True when at least one activity resolves the intent built by getSmsIntent.
     */
    private var fallbackSms: Boolean = false

    fun initializeSharePossibilities() {
        // Empty text is enough, because activities are matched by action and type, and extras play
        // no part in resolution.
        val checkIntent = getPlainSendIntent("")
        val pacMan = activity.packageManager
        val possibleWhatsappActivities = pacMan.queryIntentActivities(checkIntent, 0)

        val sharePackageNames = possibleWhatsappActivities.map { it.activityInfo.packageName }

        whatsappPackageName = hasWhatsappPackageName(sharePackageNames)
        facebookPackageName = hasFacebookPackageName(sharePackageNames)
        // On KitKat and later, getSmsIntent pins the intent to the default SMS app, so this query
        // can only find that app; earlier versions query the sms: view intent.
        val smsApps = pacMan.queryIntentActivities(getSmsIntent(""), 0)
        fallbackSms = smsApps.isNotEmpty()
    }

    // Prefers Messenger over the Facebook app
    internal fun hasFacebookPackageName(sharePackageNames: List<String>): String? {
        // Two passes make list order irrelevant: for [com.facebook.katana, com.facebook.orca], the
        // first pass already takes com.facebook.orca and the second pass is skipped.
        var facebookPackageName: String? = null
        for (packageName in sharePackageNames) {
            if (packageName == "com.facebook.orca") {
                facebookPackageName = packageName
            }
        }

        if (facebookPackageName == null) {
            for (packageName in sharePackageNames) {
                if (packageName == "com.facebook.katana") {
                    facebookPackageName = packageName
                }
            }
        }
        return facebookPackageName
    }

    /**
     * Returns com.whatsapp if it appears anywhere in the list, otherwise null; duplicate entries
     * change nothing.
     */
    internal fun hasWhatsappPackageName(sharePackageNames: List<String>): String? {
        var wa_packagename: String? = null
        for (packageName in sharePackageNames) {
            if (packageName == "com.whatsapp") {
                wa_packagename = packageName
            }
        }
        return wa_packagename
    }

    val firstShareOption: ShareOption? get() = when {
        whatsappPackageName != null -> ShareOption.WA
        facebookPackageName != null -> ShareOption.FB
        fallbackSms -> ShareOption.SMS
        else -> null
    }

    /**
     * Set only when WhatsApp holds the first slot: WhatsApp and SMS without a Facebook app gives
     * WA first and SMS second; without WhatsApp this is null.
     */
    val secondShareOption: ShareOption? get() = when {
        whatsappPackageName != null && facebookPackageName != null -> ShareOption.FB
        whatsappPackageName != null && fallbackSms -> ShareOption.SMS
        else -> null
    }

    /**
     * Checks the fields in the same order as firstShareOption; if none is set, nothing is
     * launched.
     */
    fun shareWithFirstOption(shareText: String) {
        when {
            whatsappPackageName != null -> shareExplicit(whatsappPackageName!!, shareText)
            facebookPackageName != null -> shareExplicit(facebookPackageName!!, shareText)
            fallbackSms -> shareThroughSms(shareText)
        }
    }

    fun shareWithSecondOption(shareText: String) {
        when {
            facebookPackageName != null -> shareExplicit(facebookPackageName!!, shareText)
            // With WhatsApp installed but no Facebook app, the second option is SMS, matching
            // secondShareOption.
            whatsappPackageName != null -> shareThroughSms(shareText)
            fallbackSms -> shareThroughSms(shareText)
        }
    }

    fun shareToOther(shareText: String) {
        startChooserIntent(getPlainSendIntent(shareText))
    }

    private fun shareExplicit(sharePackageName: String, shareText: String) {
        val sendIntent = getPlainSendIntent(shareText)
        sendIntent.`package` = sharePackageName
        activity.startActivityForResult(sendIntent, 13)
    }

    private fun shareThroughSms(shareText: String) {
        val sharePackage: String?
        val sendIntent = getSmsIntent(shareText)
        // A null default SMS package means the intent from getSmsIntent carries no package, so the
        // user picks an app from a chooser; otherwise the intent goes straight to the default app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sharePackage = Telephony.Sms.getDefaultSmsPackage(activity)
            if (sharePackage != null) {
                activity.startActivityForResult(sendIntent, 13)
            } else {
                startChooserIntent(sendIntent)
            }
        } else {
            activity.startActivityForResult(sendIntent, 13)
        }
    }

    /**
     * Also used with empty text by initializeSharePossibilities as the query intent for plain-text
     * senders.
     */
    fun getPlainSendIntent(shareText: String): Intent {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        return sendIntent
    }

    private fun getSmsIntent(shareText: String): Intent {
        val sharePackage: String?
        val sendIntent: Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sendIntent = getPlainSendIntent(shareText)
            sharePackage = Telephony.Sms.getDefaultSmsPackage(activity)
            if (sharePackage != null) {
                sendIntent.`package` = sharePackage
            }
        } else {
            // Before KitKat there is no default-SMS lookup, so an sms: view intent carries the
            // text in the sms_body extra.
            sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.data = Uri.parse("sms:")
            sendIntent.type = "vnd.android-dir/mms-sms"
            sendIntent.putExtra("sms_body", shareText)
        }
        return sendIntent
    }

    private fun startChooserIntent(sendIntent: Intent) {
        val title = activity.getString(R.string.SHARE_CHOOSER_TITLE)
        activity.startActivityForResult(Intent.createChooser(sendIntent, title), 13)
    }

    /**
     * firstShareOption and secondShareOption are never OTHER.
     */
    enum class ShareOption constructor(
            val drawableResId: Int,
            val stringResId: Int,
            val trackingName: String) {
        /**
         * Each option ties an icon and a title resource to a fixed lowercase tracking label.
         */
        WA(R.drawable.selector_bottombaricon_whatsapp, R.string.TITLE_INVITE_WA, "whatsapp"),
        FB(R.drawable.selector_bottombaricon_facebook, R.string.TITLE_INVITE_FB, "facebook"),
        SMS(R.drawable.selector_bottombaricon_sms, R.string.TITLE_INVITE_SMS, "sms"),
        OTHER(R.drawable.selector_bottombaricon_other, R.string.TITLE_INVITE_OTHER, "other");
    }

    companion object
}
