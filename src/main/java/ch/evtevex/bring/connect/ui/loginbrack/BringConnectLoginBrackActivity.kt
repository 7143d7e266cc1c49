/*
 * Handles an incoming deep link: a login token is forwarded to a new view intent, and the activity
 * closes itself within onCreate. Development builds can also store a token from a separate extra
 * directly through the connect manager.
 */
package ch.evtevex.bring.connect.ui.loginbrack

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.utils.isDevelopmentBuild
import javax.inject.Inject

class BringConnectLoginBrackActivity : BringBaseActivity() {

    @Inject lateinit var connectManager: BringConnectManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showProgressDialog()

        // Extras are read only when the deep link flag is set; otherwise the activity just closes.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.extras?.let {
                handleDeeplinkExtras(it)
            }
        }
        // The dialog is dismissed and the activity finished right away, whether or not anything
        // was started.
        dismissProgressDialog()
        finish()
    }

    private fun handleDeeplinkExtras(extras: Bundle) {
        // Null, empty or whitespace-only tokens are ignored, so no intent is sent for them.
        extras.getString(BRACK_LOGIN_KEY_TOKEN)?.let { brackToken ->
            if (brackToken.isNotBlank()) {
                val connectLoginBrackDeeplink = "bring://deeplink.nordadex.com/internal/connect/brack/login"
                val deeplinkIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(connectLoginBrackDeeplink)
                )
                deeplinkIntent.putExtra("brackLoginToken", brackToken)
                startActivity(deeplinkIntent)
            }
        }

        // Both extras are checked independently, so one bundle can trigger both the forward and
        // the store.
        extras.getString("fauxToken")?.let { fauxToken ->
            if (isDevelopmentBuild() && fauxToken.isNotBlank()) {
                connectManager.storeAccessToken(fauxToken)
            }
        }
    }

    override val screenTrackingName: String? get() = null

    object DeeplinkIntents {
        @JvmStatic
        fun handleBrackLogin(context: Context) = Intent(context, BringConnectLoginBrackActivity::class.java)

        @JvmStatic
        fun handleBrackLoginInt(context: Context) = Intent(context, BringConnectLoginBrackActivity::class.java)

    }

    companion object {
        private const val BRACK_LOGIN_KEY_TOKEN = "token"
    }
}
