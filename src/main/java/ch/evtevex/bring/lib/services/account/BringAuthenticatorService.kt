package ch.evtevex.bring.lib.services.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import androidx.core.os.bundleOf
import ch.evtevex.common.lib.preferences.UserSettings
import dagger.android.DaggerService
import javax.inject.Inject

/**
 * Binds the authenticator of the app's account type (res/xml/authenticator.xml), in which
 * common/security/store/LocalAccountApiTokenStore keeps the API tokens of the signed-in user.
 */
class BringAuthenticatorService : DaggerService() {

    @Inject
    lateinit var userSettings: UserSettings

    private lateinit var authenticator: BringAccountAuthenticator

    override fun onCreate() {
        // DaggerService injects in super.onCreate().
        super.onCreate()
        authenticator = BringAccountAuthenticator(this, userSettings)
    }

    override fun onBind(intent: Intent): IBinder? = authenticator.iBinder
}

/**
 * The accounts are created by the app itself: addAccount (called by LocalAccountApiTokenStore
 * through AccountManager.addAccount with the refresh token in the options) adds the account named
 * [UserSettings.userAccountName] with that refresh token. The access token is set by the store
 * with setAuthToken; getAuthToken hands out that stored token (none when there is none).
 */
class BringAccountAuthenticator(
    private val context: Context,
    private val userSettings: UserSettings,
) : AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?,
    ): Bundle {
        val accountName = userSettings.userAccountName
        val account = Account(accountName, accountType)
        val userData = bundleOf(REFRESH_TOKEN to options?.getString(REFRESH_TOKEN))
        AccountManager.get(context).addAccountExplicitly(account, null, userData)
        return bundleOf(
            AccountManager.KEY_ACCOUNT_NAME to accountName,
            AccountManager.KEY_ACCOUNT_TYPE to accountType,
        )
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String,
        options: Bundle?,
    ): Bundle {
        val authToken = AccountManager.get(context).peekAuthToken(account, authTokenType)
        return bundleOf(
            AccountManager.KEY_ACCOUNT_NAME to account.name,
            AccountManager.KEY_ACCOUNT_TYPE to account.type,
            AccountManager.KEY_AUTHTOKEN to authToken,
        )
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        throw UnsupportedOperationException()
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?,
    ): Bundle? = null

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        bundleOf(AccountManager.KEY_BOOLEAN_RESULT to false)

    private companion object {
        const val REFRESH_TOKEN = "refresh_token"
    }
}
