package ch.evtevex.bring.testing

import android.Manifest
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

/**
 * Plays the system's account service for AccountManager.addAccount: Robolectric's AccountManager
 * never reaches an app's authenticator, while a device binds the service that the manifest
 * declares for android.accounts.AccountAuthenticator and lets its authenticator add the account.
 * (Named in robolectric.properties.) This does the same with the app's own service (BringAuthenticatorService), so the tokens of a
 * sign-up land in the account as on a device. Everything else stays Robolectric's AccountManager.
 */
@Implements(AccountManager::class)
class ShadowSystemAccountManager : ShadowAccountManager() {

    @Implementation
    override fun addAccount(
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        addAccountOptions: Bundle?,
        activity: Activity?,
        callback: AccountManagerCallback<Bundle>?,
        handler: Handler?,
    ): AccountManagerFuture<Bundle> {
        val application = RuntimeEnvironment.getApplication()
        val intent = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(application.packageName)
        val serviceName = application.packageManager.queryIntentServices(intent, 0).firstOrNull()?.serviceInfo?.name
            ?: return super.addAccount(accountType, authTokenType, requiredFeatures, addAccountOptions, activity, callback, handler)

        val future = ResultFuture()
        // the service lives on the main thread, as the system runs it
        onMainThread {
            // the system holds the permission the authenticator's binder checks
            shadowOf(application).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildService(Class.forName(serviceName) as Class<out Service>, intent).create()
            try {
                val authenticator = IAccountAuthenticator.Stub.asInterface(controller.get().onBind(intent))
                authenticator.addAccount(future.response, accountType, authTokenType, requiredFeatures, addAccountOptions ?: Bundle())
            } finally {
                controller.destroy()
            }
        }
        callback?.let { cb -> (handler ?: Handler(application.mainLooper)).post { cb.run(future) } }
        return future
    }

    /** Runs [block] on the main thread and waits for it (the test's main looper runs it). */
    private fun onMainThread(block: () -> Unit) {
        val mainLooper = Looper.getMainLooper()
        if (Looper.myLooper() == mainLooper) {
            block()
            return
        }
        val done = CountDownLatch(1)
        var failure: Throwable? = null
        Handler(mainLooper).post {
            try {
                block()
            } catch (t: Throwable) {
                failure = t
            } finally {
                done.countDown()
            }
        }
        check(done.await(30, TimeUnit.SECONDS)) { "the main thread did not run the authenticator" }
        failure?.let { throw it }
    }

    /** The answer of the authenticator, handed out as AccountManager's future does. */
    private class ResultFuture : AccountManagerFuture<Bundle> {
        var answer: Bundle? = null
        var error: String? = null

        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) {
                answer = value
            }

            override fun onRequestContinued() {}

            override fun onError(errorCode: Int, errorMessage: String?) {
                error = "$errorCode $errorMessage"
            }
        }

        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = true
        override fun getResult(): Bundle = answer ?: throw AuthenticatorException(error ?: "the authenticator gave no result")
        override fun getResult(timeout: Long, unit: TimeUnit?): Bundle = getResult()
    }
}
