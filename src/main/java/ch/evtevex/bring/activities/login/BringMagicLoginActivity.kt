/*
 * Signs a user in from a magic-login deep link. onCreate keeps the code query parameter only when
 * the intent is marked as a deep link. onStart then routes: an existing user UUID goes to the main
 * view, a missing code goes to welcome, and otherwise loginManager.magicLogin runs with its result
 * passed through LoginResultHandlerTransformer. Error statuses and stream failures both end on the
 * welcome screen.
 */
package ch.evtevex.bring.activities.login

import android.content.Context
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.helpers.BringThemeManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.airbnb.deeplinkdispatch.DeepLink
import javax.inject.Inject

/**
 * Activity responsible for performing a login with a "magic login link" deeplink.
 */
class BringMagicLoginActivity : BringBaseActivity() {

	@Inject
	lateinit var loginManager: BringLoginManager
	@Inject
	lateinit var createListManager: BringCreateListManager
	@Inject
	lateinit var themeManager: BringThemeManager
	@Inject
	lateinit var userSettings: BringUserSettings
	@Inject
	lateinit var remoteConfig: BringRemoteConfiguration
	private var magicCode: String? = null
	lateinit var navigator: BringLoginNavigator

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.bring_magic_login_activity)

		navigator = BringLoginNavigator(this)

		val isDeeplink = intent.getBooleanExtra("is_deep_link_flag", false)
		if (isDeeplink) {
			// extras may be null, which leaves magicCode null and sends onStart to the welcome
			// screen.
			val extras = intent.extras
			magicCode = extras?.getString("code") // don't change this key: it's defined by the deeplink's url vars
		}
	}

	override fun onStart() {
		super.onStart()

		// Checked on every onStart, so a user who is already signed in, for example on returning
		// to this screen, is sent on without the code being used again.
		if (userSettings.nordaDexUserUUID().isNotNullOrBlank()) {
			navigator.goToMainViewActivity()
			return
		}

		// The local copy lets the compiler smart-cast the mutable property to non-null for the
		// call below.
		val magicCode = magicCode

		if (magicCode == null) {
			navigator.goToWelcomeActivity()
			return
		}

		// Only ErrorOccurred is handled here. Other statuses leave navigation to the transformer,
		// which is given the navigator.
		addDisposable(loginManager.magicLogin(magicCode)
				.compose(LoginResultHandlerTransformer(navigator, createListManager, themeManager, remoteConfig))
				.subscribe({ resultHandlerStatus ->
					if (resultHandlerStatus is LoginResultHandlerTransformer.LoginNavigationStatus.ErrorOccurred) {
						navigator.goToWelcomeActivity()
					}
				}) {
					showGenericErrorToast()
					navigator.goToWelcomeActivity()
				})
	}

	override val screenTrackingName: String?
        get() = "/MagicLoginView"

	/**
	 * Mapping function from deeplink url to the target intent.
	 */
	object DeeplinkIntents {

		@JvmStatic
		@DeepLink("shoplist://deeplink.shoplist.example/login/magic?code={magicCode}")
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
			return buildTaskStackForDeeplink(
					context,
					BringMagicLoginActivity::class.java)
		}
	}
}
