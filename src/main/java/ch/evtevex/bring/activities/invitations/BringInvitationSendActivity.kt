/*
 * Lets the user invite people to a shopping list, either by typing email addresses or by sharing
 * an invitation link through up to two chosen share channels plus a generic "other" channel.
 * onCreate resolves the target list, the navigation model and standalone mode from the intent.
 * onStart builds the first email field and wires the send, skip and share buttons as Rx click
 * streams registered through addDisposable. Share clicks fetch a link from the invitation manager
 * and set clickedOnSharingOption, which the send button reads to decide between sending emails and
 * moving on. Sending, skipping and the no-invitations dialog end in loadUserForList, which posts
 * the synced users on the bus and navigates onward.
 */
package ch.evtevex.bring.activities.invitations

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.invitations.BringShareDecider.ShareOption
import ch.evtevex.bring.activities.invitations.BringShareDecider.ShareOption.OTHER
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.views.BringDialog.DialogBuilder.OnClickListener
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.onboarding.helpers.BringAddressBookHelper
import ch.evtevex.bring.helpers.BringUserAutoCompleteHelper
import ch.evtevex.bring.lib.bus.BringLocalUsersSyncedEvent
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringUserListAccessor
import ch.evtevex.bring.lib.model.ProfilePictureStorage
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService.BringLinkInvitationResult
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.services.BringInvitationManager
import ch.evtevex.bring.lib.services.BringInvitationManager.BringInvitationResult
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.base.views.TextInputAutoCompleteEditText
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import com.airbnb.deeplinkdispatch.DeepLink
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.squareup.otto.Bus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.LinkedList
import java.util.concurrent.TimeUnit.MILLISECONDS
import javax.inject.Inject
import timber.log.Timber
import android.app.Activity
import android.content.Intent

class BringInvitationSendActivity : BringBaseActivity() {

	/**
	 * Injected collaborators are lateinit, so they must be set before onCreate runs: onCreate
	 * reads bringUserSettings, and any earlier access throws UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var bringUserSettings: BringUserSettings
	@Inject
	lateinit var bus: Bus
	@Inject
	lateinit var bringLocalUserStore: BringLocalUserStore
	@Inject
	lateinit var profilePictureStorage: ProfilePictureStorage
	@Inject
	lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker
	@Inject
	lateinit var invitationManager: BringInvitationManager
	@Inject
	lateinit var remoteConfig: BringRemoteConfiguration
	@Inject
	lateinit var appsFlyerTracker: BringAppsFlyerTracker
	@Inject
	lateinit var bringTracking: BringTrackingManager
	@Inject
	lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
	
	private lateinit var navigator: BringInvitationNavigator
	private lateinit var shareDecider: BringShareDecider
	
	/**
	 * Ordered input fields. Only the last one adds another field when its text changes, and
	 * validation and sending read every entry.
	 */
	private val emailFields = LinkedList<TextInputAutoCompleteEditText>()
	/**
	 * Set in onCreate, falling back to the settings value. getLinkForChannel and sendInvitations
	 * dereference it with !!, so a null here throws inside those streams.
	 */
	var listUuid: String? = null
	/**
	 * When true, a successful send finishes this activity instead of reloading list users and
	 * navigating.
	 */
	var standAloneMode = false
	/**
	 * Controls the up arrow, whether back works, the skip link, the no-invitations roadblock,
	 * tracking names and the goal-settings branch.
	 */
	private var navigationModel: NavigationModel = NavigationModel.OTHER
	/**
	 * Cleared on the first focus change of the first email field, so the contacts permission check
	 * runs at most once per activity instance.
	 */
	private var permissionDialogNeverShown = true  // Variable to determine, if a dialog shall be shown or not
	/**
	 * Set by any share-button click, even if the link request then fails. From then on the send
	 * button navigates instead of sending emails.
	 */
	private var clickedOnSharingOption = false
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		setContentView(R.layout.activity_invitation_send)
		
		navigator = BringInvitationNavigator(this)
		shareDecider = BringShareDecider(this)
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		
		standAloneMode = intent.getBooleanExtra("standalone", false)
		
		navigationModel = if (intent.hasExtra("navigationModel")) {
			// The cast throws ClassCastException if the extra is present but is not a
			// NavigationModel.
			intent.getSerializableExtra("navigationModel") as NavigationModel
		} else {
			NavigationModel.OTHER
		}
		
		/**
		 * The listUuid comes from the deep link extras or from the intent.
		 * If none is given, the current list is used.
		 */
		listUuid = if (intent.getBooleanExtra("is_deep_link_flag", false)) {
			intent.extras?.getString("listUuid")
		} else {
			intent.getStringExtra("listUuid")
		}
		
		if (listUuid == null) {
			// Covers both a missing extra and a deep link without the path parameter.
			listUuid = bringUserSettings.nordaDexListUUID()
		}
		
		// SIGN_UP and CREATE_LIST hide the up arrow, matching onBackPressed, which ignores back
		// for them.
		supportActionBar?.setDisplayHomeAsUpEnabled(navigationModel.canGoBack)
		supportActionBar?.setDisplayShowHomeEnabled(navigationModel.canGoBack)
	}
	
	override fun onStart() {
		super.onStart()
		findViewById<TextView>(R.id.invitationText).requestFocus()
		// The list survives stop/start of the same instance, so the first field and its focus
		// listener are created only once.
		if (emailFields.isEmpty()) {
			val firstEmailField = addEmailField()
			// skipInitialValue ignores the focus state at subscription. Every later gain of focus
			// scrolls, and the filter lets only the first change through to the permission
			// request.
			addDisposable(RxView.focusChanges(firstEmailField)
					.skipInitialValue()
					.doOnNext {
						if (it) this.focusOnView()
					}.filter {
						permissionDialogNeverShown
					}
					.subscribe {
						permissionDialogNeverShown = false
						BringAddressBookHelper.checkPermissions(this, PERMISSIONS_REQUEST_READ_CONTACTS)
					})
		}
		
		// Re-run on each onStart, together with the share setup below.
		setSendInvitationListener()
		
		shareDecider.initializeSharePossibilities()
		setSharePossibilities()
		findViewById<TextView>(R.id.invitationText).setText(R.string.INVITE_DESCRIPTION4_EMAIL)
	}
	
	/**
	 * Waits 200 ms, then smoothly scrolls the ScrollView to a y equal to the send button's bottom
	 * edge.
	 */
	private fun focusOnView() {
		findViewById<ScrollView>(R.id.invitationSendLayout)
				.postDelayed({
							findViewById<ScrollView>(R.id.invitationSendLayout)
									.smoothScrollTo(0, findViewById<Button>(R.id.btnInvitationSend)
											.bottom)
						}, 200)
				}
	
	@SuppressLint("CheckResult")
	private fun setSharePossibilities() {
		val option1 = shareDecider.firstShareOption
		val option2 = shareDecider.secondShareOption
		
		// Builds a suffix from the chosen option names, for example "A_B_MORE" for two options or
		// "A_MORE" for one, and an empty string when no option is offered.
		val trackingString = if (option1 != null) {
			
			//Other is always shown
			setShareIconAndText(findViewById(R.id.btnShareOption1), option1)
			setShareIconAndText(findViewById(R.id.btnShareOthers), OTHER)
			
			// Each share button gets its own click-to-link stream. The subscriber runs only for
			// successful links and shares the message with the link filled into the string
			// resource.
			addDisposable(getLinkForChannel(findViewById(R.id.btnShareOption1), option1)
					.subscribe {
						shareDecider.shareWithFirstOption(getString(R.string.INVITE_MESSAGE_WITH_CODE, it))
						appsFlyerTracker.trackSentSocialInvite(option1.trackingName)
					})
			
			addDisposable(getLinkForChannel(findViewById(R.id.btnShareOthers), OTHER)
					.subscribe {
						shareDecider.shareToOther(getString(R.string.INVITE_MESSAGE_WITH_CODE, it))
						appsFlyerTracker.trackSentSocialInvite(OTHER.trackingName)
					})
			
			if (option2 != null) {
				setShareIconAndText(findViewById(R.id.btnShareOption2), option2)
				addDisposable(getLinkForChannel(findViewById(R.id.btnShareOption2), option2)
						.subscribe {
							shareDecider.shareWithSecondOption(getString(R.string.INVITE_MESSAGE_WITH_CODE, it))
							appsFlyerTracker.trackSentSocialInvite(option2.trackingName)
						})
				
				option1.name + "_" + option2.name + "_MORE"
			} else {
				findViewById<TextView>(R.id.btnShareOption2)
						.apply { visibility = View.GONE }
				
				option1.name + "_MORE"
			}
		} else {
			// With no first option the whole link-share group is hidden, the generic "other"
			// button included.
			hideShareWithLinkViews()
			""
		}
		
		// An empty suffix gives the event "View" and the value "NONE". "A_MORE" gives
		// "View_A_MORE" and "A_MORE".
		val trackingEvent = if (trackingString.isBlank()) "View" else "View_$trackingString"
		googleAnalyticsTracker.trackEvent(getTrackingName(), trackingEvent)
		bringTracking.enqueueSampleDBBringTracking(getTrackingName(), "View", trackingString.orDefaultIfBlank("NONE"))
	}
	
	fun setShareIconAndText(button: TextView, option: ShareOption) {
		// The icon goes in the top slot, above the label.
		val icon = AppCompatResources.getDrawable(this, option.drawableResId)
		button.setText(option.stringResId)
		button.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
	}
	
	fun hideShareWithLinkViews() {
		(findViewById<Group>(R.id.linkShareGroup)).visibility = View.GONE
		findViewById<TextView>(R.id.btnShareOption2).visibility = View.GONE
	}
	
	/**
	 * Each click shows progress, records tracking and sets clickedOnSharingOption, then requests a
	 * link for this list and channel. Progress is dismissed on the main thread whatever the
	 * outcome. Results other than Success are dropped silently, so the returned stream emits only
	 * the link string.
	 */
	fun getLinkForChannel(button: View, option: ShareOption): Observable<String> {
		return RxView.clicks(button)
				.doOnNext {
					showProgressDialog()
					googleAnalyticsTracker.trackEvent(getTrackingName(), "Click_${option.name}")
					bringTracking.enqueueSampleDBBringTracking(getTrackingName(), "Click", option.name)
					firebaseAnalyticsTracker.trackInvitationSent()
					clickedOnSharingOption = true
				}
				.flatMapSingle {
					invitationManager.getInvitationLink(listUuid!!, option.name)
							.observeOn(AndroidSchedulers.mainThread())
							.doFinally { dismissProgressDialog() }
				}
				.filter { it is BringLinkInvitationResult.Success }
				.cast(BringLinkInvitationResult.Success::class.java)
				.map { it.data }
	}
	
	@SuppressLint("CheckResult")
	private fun setSendInvitationListener() {
		// throttleFirst drops taps within 500 ms of an accepted one.
		addDisposable(RxView.clicks(findViewById(R.id.btnInvitationSend))
				.throttleFirst(500, MILLISECONDS)
				.flatMapSingle {
					// Order matters. The roadblock shows only without back navigation, with all
					// fields empty and no share click. A prior share click skips email sending
					// entirely. Otherwise emails are sent only if every non-blank field is valid,
					// and invalid input just shows field errors.
					when {
						navigationModel.canGoBack.not() && areEmailFieldsEmpty() && clickedOnSharingOption.not() -> {
							showNoInvitationsDialog()
							Single.just(false)
						}
						clickedOnSharingOption -> {
							navigateToNextScreen()
							Single.just(false)
						}
						areEmailsValid() -> {
							firebaseAnalyticsTracker.trackInvitationSent()
							sendInvitations()
						}
						else -> {
							Single.just(false)
						}
					}
				}.subscribe(
						{ Timber.d("Invitations sent") },
						{ e -> Timber.e(e, "Could not send invitations") }
				))
		
		// Only flows without back navigation get the skip link and the "SEND" label.
		if (navigationModel.canGoBack.not()) {
			findViewById<TextView>(R.id.tvSkipInvitations).visibility = View.VISIBLE
			findViewById<Button>(R.id.btnInvitationSend).setText(R.string.SEND)
			
			addDisposable(RxView.clicks(findViewById(R.id.tvSkipInvitations))
					.doOnNext {
						googleAnalyticsTracker.trackEvent(getTrackingName(), "Skip")
						bringTracking.enqueueSampleDBBringTracking(getTrackingName(), "Skip")
						showProgressDialog()
					}.flatMapMaybe {
						// Load errors are logged and turned into completion, so this click stream
						// stays subscribed for later taps.
						loadUserForList().toMaybe()
								.doOnError { Timber.e(it, "Could not load list for users") }
								.onErrorComplete()
					}
					.subscribe({ Timber.d("Loaded users for list") }, { Timber.e(it, "Could not load list for users") }))
		}
	}
	
	fun sendInvitations(): Single<BringInvitationResult> {
		return Single.just(true)
				.doOnSuccess { showProgressDialog() }
				.map { emailFields.filter { it.text.toString().isBlank().not() }.map { it.text.toString().trim() }.toSet() }
				.doOnSuccess {
					googleAnalyticsTracker.trackEvent(getTrackingName(), "Invite_" + it.size)
					googleAnalyticsTracker.trackEvent(getTrackingName(), "Next")
					bringTracking.enqueueSampleDBBringTracking(getTrackingName(), "Next")
					bringTracking.enqueueSampleDBBringTracking(getTrackingName(), "EmailInvite", it.size.toString())
				}.flatMap { invitation ->
					invitationManager.sendInvitation(listUuid!!, invitation)
							.doOnSuccess {
								if (it is BringInvitationResult.Success) {
									appsFlyerTracker.trackSentInvite()
								}
							}.flatMap {
								// After a successful send outside standalone mode, the list users
								// are reloaded, which also navigates. The original result is
								// passed on for the toast.
								if (it == BringInvitationResult.Success && !standAloneMode) {
									loadUserForList().map { _ -> it }
								} else {
									Single.just<BringInvitationResult>(it)
								}
							}
				}.observeOn(AndroidSchedulers.mainThread())
				.doOnError { dismissProgressDialog() }
				.doOnSuccess {
					dismissProgressDialog()
					
					when (it) {
						// Each known result maps to its own toast. Any other result shows the
						// generic error.
						BringInvitationResult.Success -> {
							showSuccessToast(this, R.string.INVITATIONS_SENT)
							if (standAloneMode) {
								finish()
							}
						}
						BringInvitationResult.AlreadyInvited -> showErrorToast(this@BringInvitationSendActivity, R.string.ERROR_ALREADY_INVITED)
						BringInvitationResult.AlreadyOnList -> showErrorToast(this@BringInvitationSendActivity,
								R.string.ERROR_ALREADY_A_MEMBER)
						BringInvitationResult.NotConnected -> showOfflineToast(this@BringInvitationSendActivity)
						else -> showErrorToast(this, ch.evtevex.bring.ui.R.string.ERROR)
					}
				}
	}
	
	/**
	 * Shown when the user presses send with nothing entered. The skip button reloads users and
	 * navigates. The secondary button only records tracking.
	 */
	fun showNoInvitationsDialog() {
		googleAnalyticsTracker.trackEvent(getTrackingName(), "View_RoadBlock")
		bringTracking.enqueueSampleDBBringTracking(getTrackingName(), "Roadblock", "View")
		
		BringDialog.DialogBuilder(this)
				.setMessage(R.string.NO_INVITATIONS)
				.setAlertButton(R.string.SKIP, object : OnClickListener {
					override fun onClick() {
						googleAnalyticsTracker.trackEvent(getTrackingName(), "Next_RoadBlock")
						bringTracking.enqueueSampleDBBringTracking(getTrackingName(), "Roadblock", "Next")
						showProgressDialog()
						
						addDisposable(loadUserForList()
								.subscribe({ Timber.d("Loaded users for list") }, { Timber.e(it, "Could not load list for users") }))
					}
				})
				.setSecondaryButton(ch.evtevex.bring.base.R.string.NO_CHANGED_MIND, object : OnClickListener {
					override fun onClick() {
						googleAnalyticsTracker.trackEvent(getTrackingName(), "Back_RoadBlock")
						bringTracking.enqueueSampleDBBringTracking(getTrackingName(), "Roadblock", "Back")
					}
				})
				.show()
	}
	
	/**
	 * A cold Single: nothing is loaded until a caller subscribes. On success, on the main thread,
	 * it dismisses progress, broadcasts the synced users and navigates. On error it only dismisses
	 * progress.
	 */
	private fun loadUserForList(): Single<BringUserListAccessor> {
		return bringLocalUserStore.loadUsersForList(listUuid)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError { dismissProgressDialog() }
				.doOnSuccess {
					dismissProgressDialog()
					bus.post(BringLocalUsersSyncedEvent(it))
					navigateToNextScreen()
				}
	}
	
	/**
	 * Goes to the goal settings (sign up with the experiment enabled), to the setup
	 * if the user still needs it, or else to the main view.
	 */
	fun navigateToNextScreen() {
		// The goal-settings experiment applies only to the sign-up flow and is checked before the
		// setup check.
		if (navigationModel == NavigationModel.SIGN_UP && remoteConfig.getBooleanFromRemoteConfig("experiment_goal_settings")) {
			navigator.goToGoalSettingsActivity()
			
		} else if (bringLocalUserStore.myselfNeedsSetup()) {
			navigator.goToSetupActivity()
			
		} else {
			navigator.goToMainViewActivity()
		}
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// Routes the up arrow through onBackPressed so the same canGoBack rule applies.
			android.R.id.home -> {
				onBackPressed()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}
	
	/**
	 * For SIGN_UP and CREATE_LIST, back is consumed and does nothing.
	 */
	override fun onBackPressed() {
		if (navigationModel.canGoBack) {
			super.onBackPressed()
			googleAnalyticsTracker.trackEvent(getTrackingName(), "Back")
			bringTracking.enqueueSampleDBBringTracking(getTrackingName(), "Back")
		}
	}
	
	override fun onRequestPermissionsResult(
			requestCode: Int,
			permissions: Array<String>,
			grantResults: IntArray
	) {
		if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
			// grantResults is empty when the request is interrupted. On a grant, autocomplete is
			// re-enabled on every field that exists at that moment.
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				emailFields.forEach {
					BringUserAutoCompleteHelper.enable(this, bringLocalUserStore, it, profilePictureStorage)
				}
			}
		}
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// An OK result for request code 13 continues to the next screen.
		if (13 == requestCode && resultCode == Activity.RESULT_OK) {
			navigateToNextScreen()
		}
	}
	
	/**
	 * Inflates one recipient row, enables contact autocomplete, registers the field, and appends
	 * the row to the recipients container.
	 */
	private fun addEmailField(): TextView {
		// Inflate the email view and add it to the view
		val emailLl = layoutInflater.inflate(R.layout.view_email_autocomplete,
				findViewById<LinearLayout>(R.id.llRecepients), false)
		
		// Set user autocomplete on that new view
		val emailET = (emailLl.findViewById<TextInputAutoCompleteEditText>(R.id.etInvitationEmail))
		BringUserAutoCompleteHelper.enable(this, bringLocalUserStore, emailET, profilePictureStorage)
		
		// Add the created edittext to the list
		emailFields.add(emailET)
		
		// Add the autocomplete action item to the viewgroup
		findViewById<LinearLayout>(R.id.llRecepients).addView(emailLl)
		
		// Add another email field when the last one has changed
		addDisposable(RxTextView.textChanges(emailET)
				.skipInitialValue()
				.filter {
					// Only the current last field triggers growth. Typing in field 1 adds field 2,
					// after which further edits to field 1 add nothing.
					emailFields[emailFields.size - 1] == emailET
				}
				.subscribe({
							addEmailField()
						}, {
							//No error handling at the moment
						}))
		
		return emailET
	}
	
	private fun areEmailsValid(): Boolean {
		val nonEmptyValues = emailFields.filter { it.text.toString().isBlank().not() }
		
		val validEmails = emailFields.filter {
			val emailAddress = it.text.toString()
			
			return@filter if (emailAddress.isNotBlank() && !UiUtil.isEmailValid(emailAddress)) {
				it.textInputLayout?.error = getString(ch.evtevex.bring.ui.R.string.ERROR_INVALID_EMAIL)
				it.textInputLayout?.isErrorEnabled = true
				false
			} else {
				it.textInputLayout?.isErrorEnabled = false
				UiUtil.isEmailValid(emailAddress)
			}
		}
		
		return validEmails.size == nonEmptyValues.size && validEmails.isNotEmpty()
	}
	
	/**
	 * Uses isEmpty rather than isBlank, so a whitespace-only field counts as filled here but as
	 * blank in areEmailsValid and sendInvitations.
	 */
	private fun areEmailFieldsEmpty() = emailFields.all { it.text.isEmpty() }
	
	/**
	 * Event category for analytics, chosen per navigation model.
	 */
	private fun getTrackingName(): String {
		return when (navigationModel) {
			NavigationModel.SIGN_UP     -> "SendInviteSocialSignUp"
			NavigationModel.CREATE_LIST -> "SendInviteSocialCreateList"
			else                        -> "SendInviteSocial"
		}
	}
	
	override val screenTrackingName: String?
        get() = "/SendInviteSocialView"
	
	/**
	 * canGoBack drives back handling, the up arrow, the skip link and the roadblock condition.
	 */
	enum class NavigationModel(internal val canGoBack: Boolean) {
		SIGN_UP(false),
		CREATE_LIST(false),
		OTHER(true)
	}
	
	object DeeplinkIntents {
		/**
		 * The {listUuid} path segment arrives as an intent extra, and onCreate reads it when the
		 * deep-link flag extra is set.
		 */
		@DeepLink("app://deeplink.example/view/invite-send/{listUuid}")
		@JvmStatic
		fun intentForDeepLinkMethod(context: Context): Intent {
			return Intent(context, BringInvitationSendActivity::class.java)
		}
	}
	
	companion object {
		
		/**
		 * Request code passed to the contacts permission check and matched in
		 * onRequestPermissionsResult.
		 */
		private var PERMISSIONS_REQUEST_READ_CONTACTS = 1
		
	}
	
}
