/*
 * Builds an e-mail intent from the optional "type" extra, opens a system chooser for it and
 * finishes at once. "support" and unknown types send a feedback mail; "debug" attaches logfile.log
 * from the cache "debug" folder through the lazily obtained file provider. When a result is
 * delivered, onActivityResult deletes that debug folder.
 */
package ch.evtevex.bring.settings.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.helpers.BringFileProvider
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intenthelpers.nordaDexEmailIntent
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import dagger.Lazy
import java.io.File
import javax.inject.Inject

/**
 * Sends an e-mail for support or debugging
 */
class BringEmailSendActivity : BringBaseActivity() {
    @Inject lateinit var userSettings: BringUserSettings
    /**
     * Wrapped in dagger Lazy, so the file provider is only created when the debug branch calls
     * get().
     */
    @Inject lateinit var fileProvider: Lazy<BringFileProvider>
    @Inject lateinit var premiumManager: BringPremiumManager

    override val screenTrackingName: String
        get() = "/SendEmailView"

    /**
     * Both factories return the same explicit intent for this activity and differ only in the
     * deeplink annotation they carry.
     */
    object DeeplinkIntents {
        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): Intent = Intent(context, BringEmailSendActivity::class.java)

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent = Intent(context, BringEmailSendActivity::class.java)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // remove the temporarily created debug folder
        val debugFolder = File(cacheDir, "debug")
        // Removes the log file and everything else in the folder; a folder that does not exist is
        // not an error here.
        debugFolder.deleteRecursively()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val type = intent.extras?.getString("type")
        // A missing extras bundle or missing "type" key counts as "support". Any other value, e.g.
        // "other", reaches the else branch, which uses a different subject.
        when (type ?: "support") {
            "support" -> {
                // The subject depends on premium status, so support mails from premium users can
                // be told apart.
                val message = nordaDexEmailIntent(this,
                        userSettings,
                        if (premiumManager.hasPremium()) "Bring! Support Premium" else "Bring! Support",
                        "feedback@app-vendor.example")
                startActivity(Intent.createChooser(message, getString(R.string.SEND_EMAIL)))
            }
            "debug" -> {
                val debugFolder = File(cacheDir, "debug")
                val logfile = File(debugFolder, "logfile.log")

                // Without the log file, an error toast is shown instead and no mail is sent.
                if (!logfile.exists()) {
                    showToastDialog(ToastDialogType.GENERIC_ERROR, "Activate first logging to file")
                } else {
                    val message = nordaDexEmailIntent(this,
                            userSettings,
                            "Bring! Debug Email", "")

                    // The log is attached as a file-provider URI obtained together with this
                    // message intent, not as a raw file path.
                    message.putExtra(Intent.EXTRA_STREAM, fileProvider.get().getFileProviderUriAndGrantReadAccess(message, logfile))

                    startActivity(Intent.createChooser(message, "Send Debug E-Mail"))
                }
            }
            else -> {
                val message = nordaDexEmailIntent(this, userSettings, "Feedback Bring!", "feedback@app-vendor.example")
                startActivity(Intent.createChooser(message, getString(R.string.SEND_EMAIL)))
            }
        }
        // Runs on every branch, including the toast one, so this activity only ever launches a
        // chooser or shows an error and then closes.
        finish()
    }
}
