/*
 * Shows the screen for inviting others to a shopping list, either by typing email addresses or by
 * sharing a link through a chosen channel. onCreate first sends users in a ShareList experiment
 * variant to that variant's screen and returns. Otherwise it reads the navigation model, view
 * source and list uuid from the intent. onStart wires the buttons as Rx click streams registered
 * with addDisposable: send validates the fields and calls the invitation manager, share buttons
 * fetch a link and pass it to BringShareDecider, and skip loads the list's users. The successful
 * paths end in navigateToNextScreen, whose target depends on navigationModel.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.app.TaskStackBuilder
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.TextInputAutoCompleteEditText
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringUserListAccessor
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.features.experiments.BringExperiment
import ch.evtevex.bring.features.experiments.BringExperimentManager
import ch.evtevex.bring.features.experiments.BringExperimentVariant
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.onboarding.databinding.ActivityBringInvitationSendBinding
import ch.evtevex.bring.onboarding.helpers.BringAddressBookHelper
import ch.evtevex.bring.onboarding.helpers.BringUserAutoCompleteAdapter
import ch.evtevex.bring.onboarding.helpers.BringUserAutoCompleteHelper
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationNavigator
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantAActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantBActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantCActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantDActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantEActivity
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.utils.extensions.nullIfBlank

import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.textChanges
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.LinkedList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class BringInvitationSendActivity : BringBaseActivity() {

	companion object {

		/**
		 * Intent extra key for the list uuid, read the same way in both the deep link branch and
		 * the normal branch of onCreate.
		 */
		private const val PARAM_LIST_UUID = "listUuid"

		/**
		 * Request code passed to BringAddressBookHelper.checkPermissions and matched again in
		 * onRequestPermissionsResult.
		 */
		private const val PERMISSIONS_REQUEST_READ_CONTACTS = 1
	}

	/**
	 * Deep link entry points: one returns a plain intent for this activity, the other a task stack
	 * built for it.
	 */
	object DeeplinkIntents {

		@JvmStatic
		@BringInternalDeeplink
		fun intentForDeepLinkMethod(context: Context): Intent {
			return Intent(context, BringInvitationSendActivity::class.java)
		}

		@BringDeeplink
		@JvmStatic
		fun intentForDeepLinkTaskStack(context: Context): TaskStackBuilder {
			return buildTaskStackForDeeplink(context, BringInvitationSendActivity::class.java)
		}
	}

	/**
	 * canGoBack controls the up arrow, whether back presses are honoured, whether the skip link
	 * shows, and whether an empty send opens the roadblock dialog.
	 */
	enum class NavigationModel constructor(val canGoBack: Boolean) {
		SIGN_UP(false),
		CREATE_LIST(false),
		OTHER(true)
	}

	/**
	 * Where the invitation was started: the "INVITATION_SOURCE" extra (the list chooser passes
	 * it), otherwise derived from the navigation model.
	 */
	private val invitationSource: BringInvitationSource by lazy {
		intent.getParcelableExtra<BringInvitationSource>("INVITATION_SOURCE") ?: when (navigationModel) {
			NavigationModel.SIGN_UP -> BringInvitationSource.ONBOARDING
			NavigationModel.CREATE_LIST -> BringInvitationSource.CREATE_LIST
			NavigationModel.OTHER -> BringInvitationSource.SHARE_LIST
		}
	}

	/**
	 * Set only in onCreate's non-variant branch, so any read before that, or after a variant
	 * redirect, throws.
	 */
	lateinit var navigationModel: NavigationModel

	private val navigator: BringInvitationNavigator by lazy { BringInvitationNavigator(this) }

	/**
	 * Stays null when the intent has no view source extra; the view event in onCreate is then not
	 * tracked.
	 */
	var onboardingViewSource: BringOnboardingFlowTracker.ViewSource? = null

	@Inject
	internal lateinit var bringLocalUserStore: BringLocalUserStore
	@Inject
	internal lateinit var trackingManager: BringInvitationSendTrackingManager
	@Inject
	lateinit var listsManager: BringListsManager
	@Inject
	lateinit var invitationManager: BringInvitationManager
	@Inject
	lateinit var experimentsManager: BringExperimentManager
	@Inject
	lateinit var bringUserSettings: BringUserSettings
	@Inject
	lateinit var picasso: Picasso
	@Inject
	lateinit var listCompilationManager: BringListCompilationManager

	override val screenTrackingName: String
		get() = "/SendInviteSocialView"

	/**
	 * Keeps the same order as the rows in llRecepients; only the last entry adds a new row when
	 * typed into.
	 */
	private val emailFields = LinkedList<TextInputAutoCompleteEditText>()
	private var listUuid: String? = null
	/**
	 * Created in onCreate and needed by onStart, which asks it for the share options.
	 */
	lateinit var shareDecider: BringShareDecider
	/**
	 * Becomes true on the first share button click; the send button then only tracks and navigates
	 * instead of sending emails.
	 */
	var clickedOnSharingOption = false

	/**
	 * Not synchronized, because it is only touched from main thread lifecycle and view callbacks.
	 */
	private val viewBinding: ActivityBringInvitationSendBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityBringInvitationSendBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Users in a share list experiment variant get the variant screen instead of this one
		val experimentVariant = experimentsManager.getVariantForExperiment(BringExperiment.ShareList)
		when (experimentVariant) {
			BringExperimentVariant.VariantA -> {
				navigator.goToVariantSendInvitationScreen(BringSendInvitationVariantAActivity::class)
				return
			}
			BringExperimentVariant.VariantB -> {
				navigator.goToVariantSendInvitationScreen(BringSendInvitationVariantBActivity::class)
				return
			}
			BringExperimentVariant.VariantC -> {
				navigator.goToVariantSendInvitationScreen(BringSendInvitationVariantCActivity::class)
				return
			}
			BringExperimentVariant.VariantD -> {
				navigator.goToVariantSendInvitationScreen(BringSendInvitationVariantDActivity::class)
				return
			}
			BringExperimentVariant.VariantE -> {
				navigator.goToVariantSendInvitationScreen(BringSendInvitationVariantEActivity::class)
				return
			}
			else -> {
				// With no extras, the view source is null and the model falls back to OTHER, which
				// allows going back.
				onboardingViewSource = intent.getSerializableExtra("extra_onboarding_flow_view_source") as BringOnboardingFlowTracker.ViewSource?
				navigationModel = intent.getSerializableExtra("navigationModel") as NavigationModel? ?: NavigationModel.OTHER
			}
		}

		// Reached only when no experiment variant redirected away.
		setContentView(viewBinding)
		setDefaultToolbar()
		shareDecider = BringShareDecider(this)

		// Both branches read the same key; the deep link branch takes it from the extras bundle,
		// which may be null.
		if (intent.getBooleanExtra("is_deep_link_flag", false)) {
			val extras = intent.extras
			listUuid = extras?.getString(PARAM_LIST_UUID)
		} else {
			listUuid = intent.getStringExtra(PARAM_LIST_UUID)
		}

		// Falls back to the user's current list; if that is blank too, the activity finishes.
		if (listUuid.isNullOrBlank()) {
			listUuid = bringUserSettings.bringListUuid
		}

		if (listUuid.isNullOrBlank()) {
			finish()
		}

		// SIGN_UP and CREATE_LIST hide the up arrow.
		supportActionBar?.setDisplayHomeAsUpEnabled(navigationModel.canGoBack)
		supportActionBar?.setDisplayShowHomeEnabled(navigationModel.canGoBack)

		onboardingViewSource?.let {
			trackingManager.onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.Invite.View(it))
		}
	}

	/**
	 * The home arrow goes through onBackPressed, so it is ignored in the same cases back presses
	 * are.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}


	override fun onStart() {
		super.onStart()
		viewBinding.invitationText.requestFocus()
		// Only the first start creates the first row; later starts keep the existing fields.
		if (emailFields.isEmpty()) {
			val emailField = addEmailField()
			// skipInitialValue ignores the focus state at subscribe time. Each focus gain scrolls
			// to the recipients. The flag is cleared before asking, so only the first focus change
			// reaches the contacts permission check.
			addDisposable(emailField.focusChanges()
				.skipInitialValue()
				.doOnNext { if (it) focusOnView() }
				.filter { permissionDialogNeverShown }
				.subscribe {
					permissionDialogNeverShown = false
					BringAddressBookHelper.checkPermissions(this, PERMISSIONS_REQUEST_READ_CONTACTS)
				})
		}
		// Taps within 500 ms of an accepted tap are dropped, so a double tap sends only once.
		addDisposable(viewBinding.btnInvitationSend.clicks()
			.throttleFirst(500, TimeUnit.MILLISECONDS)
			.flatMapSingle {
				// The roadblock shows only without back navigation, with no non-blank email and
				// with no share used; for example SIGN_UP with every field blank opens the dialog.
				if (!navigationModel.canGoBack && areEmailFieldsEmpty() && !clickedOnSharingOption) {
					showNoInvitationsDialog()
					Single.just(false)
				} else if (clickedOnSharingOption) {
					trackingManager.trackNextShare(onboardingViewSource)
					navigateToNextScreen()
					Single.just(false)
				} else if (areEmailsValid()) {
					trackingManager.trackNextShare(onboardingViewSource)
					sendInvitations()
				} else {
					Single.just(false)
				}
			}
			.subscribe({ Timber.d("Invitations sent") },
				{ t -> Timber.e(t, "Could not send invitations") }))

		// Onboarding flows show the skip link and relabel the send button as NEXT.
		if (!navigationModel.canGoBack) {
			viewBinding.tvSkipInvitations.visibility = View.VISIBLE
			viewBinding.btnInvitationSend.setText(R.string.NEXT)
			addDisposable(viewBinding.tvSkipInvitations.clicks()
				.doOnNext {
					trackingManager.trackSkipClicked(navigationModel, onboardingViewSource)
					showProgressDialog()
				}
				.flatMapMaybe {
					// Errors are logged and completed away so one failed load does not end the
					// skip click stream; loadUserForList itself dismisses progress and navigates.
					loadUserForList().toMaybe()
						.doOnError { Timber.e(it, "Could not load list for users") }
						.onErrorComplete()
				}
				.subscribe({ Timber.d("Loaded users for list") },
					{ throwable -> Timber.e(throwable, "Could not load list for users") }))
		}

		// Must run before the two get calls, which read the options it prepares.
		shareDecider.initializeSharePossibilities()
		var trackTarget = ""
		val firstOption = shareDecider.getFirstShareOption()
		val secondOption = shareDecider.getSecondShareOption()
		// Without a first option the whole share group is hidden and trackTarget stays empty. With
		// options WA and SMS, trackTarget becomes "WA_SMS_MORE".
		if (firstOption != null) {
			setShareIconAndText(viewBinding.btnShareOption1, firstOption)
			setShareIconAndText(viewBinding.btnShareOthers, BringShareDecider.ShareOption.MORE)

			addDisposable(getLinkForChannel(viewBinding.btnShareOption1, firstOption)
				.subscribe { shareDecider.shareWithFirstOption(getString(R.string.SEND_INVITE_SHARE_TEXT, it)) })

			addDisposable(getLinkForChannel(viewBinding.btnShareOthers, BringShareDecider.ShareOption.MORE)
				.subscribe { shareDecider.shareToOther(getString(R.string.SEND_INVITE_SHARE_TEXT, it)) })
			trackTarget = firstOption.name + "_MORE"
			if (secondOption != null) {
				setShareIconAndText(viewBinding.btnShareOption2, secondOption)
				addDisposable(getLinkForChannel(viewBinding.btnShareOption2, secondOption)
					.subscribe { shareDecider.shareWithSecondOption(getString(R.string.SEND_INVITE_SHARE_TEXT, it)) })
				trackTarget = firstOption.name + "_" + secondOption.name + "_MORE"
			} else {
				viewBinding.btnShareOption2.visibility = View.GONE
			}
		} else {
			viewBinding.linkShareGroup.visibility = View.GONE
			viewBinding.btnShareOption2.visibility = View.GONE
		}

		trackingManager.trackSocialButtonsViewed(trackTarget, navigationModel)

		// Blank uuid falls back to the settings list; an unknown list gives an empty name in the
		// text.
		val listUiid = listUuid.nullIfBlank() ?: bringUserSettings.bringListUuid
		val listName = listsManager.getUserList(listUiid)?.listName ?: ""

		viewBinding.invitationText.setText(getString(R.string.SEND_INVITE_USE_TOGETHER, listName))
	}

	/**
	 * Each click shows progress, tracks, sets clickedOnSharingOption and requests a link for the
	 * option's name. Progress is dismissed on the main thread whether the request succeeds or
	 * fails. Only Success results pass on, so a failed request shares nothing.
	 */
	private fun getLinkForChannel(button: View, option: BringShareDecider.ShareOption): Observable<String> {
		return button.clicks()
			.doOnNext {
				showProgressDialog()
				trackingManager.trackSocialButtonClicked(option, navigationModel, listUuid)
				clickedOnSharingOption = true
			}
			.flatMapSingle {
				// Relies on onCreate having found a non-blank list uuid.
				invitationManager.createInvitationLink(listUuid!!, option.name, invitationSource)
					.observeOn(AndroidSchedulers.mainThread())
					.doFinally { dismissProgressDialog() }
			}
			.filter { it is NetworkResult.Success }
			.map { (it as NetworkResult.Success<String>).data }
	}

	/**
	 * Called from onActivityResult once a share intent returns OK, so the user moves on only after
	 * a share completes.
	 */
	fun linkSent(shareOption: BringShareDecider.ShareOption) {
		trackingManager.trackLinkSent(shareOption, navigationModel)
		navigateToNextScreen()
	}

	/**
	 * When canGoBack is false the press is neither tracked nor passed on, so the screen stays.
	 */
	override fun onBackPressed() {
		if (navigationModel.canGoBack) {
			trackingManager.trackBackClicked(navigationModel)
			super.onBackPressed()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled or failed shares leave the user on this screen.
		if (resultCode == Activity.RESULT_OK) {
			// Request codes of the share intents started by the share decider
			when (requestCode) {
				13 -> {
					linkSent(BringShareDecider.ShareOption.SMS)
				}
				14 -> {
					linkSent(BringShareDecider.ShareOption.FB)
				}
				15 -> {
					linkSent(BringShareDecider.ShareOption.WA)
				}
				16 -> {
					linkSent(BringShareDecider.ShareOption.MORE)
				}
			}
		}
	}

	/**
	 * Cleared before the first permission check, so each activity instance asks for contacts at
	 * most once.
	 */
	private var permissionDialogNeverShown = true

	/**
	 * On grant, autocomplete data is loaded and applied to every existing field; rows added later
	 * load their own in addEmailField.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				addDisposable(BringUserAutoCompleteHelper.enable(this, bringLocalUserStore)
					.subscribe { result ->
						emailFields.forEach {
							setAutoCompleteAdapterOnEditText(it, result)
						}
					})
			}
		}
	}

	/**
	 * Inflates a recipient row, attaches autocomplete, appends it to both emailFields and the
	 * layout, then watches its text.
	 */
	private fun addEmailField(): TextView {
		val recipientView = this.layoutInflater.inflate(R.layout.view_add_recipient, viewBinding.llRecepients, false)
		val emailField = recipientView.findViewById<TextInputAutoCompleteEditText>(R.id.etInvitationEmail)

		addDisposable(BringUserAutoCompleteHelper.enable(this, bringLocalUserStore)
			.subscribe { result -> setAutoCompleteAdapterOnEditText(emailField, result) })
		emailFields.add(emailField)
		viewBinding.llRecepients.addView(recipientView)

		// Typing into the last field adds a new empty one below it
		addDisposable(emailField.textChanges()
			.skipInitialValue()
			.filter { emailFields[emailFields.size - 1] === emailField }
			.subscribe({ addEmailField() }, {}))
		return emailField
	}

	/**
	 * Posting defers the scroll until after layout, so llRecepients.top holds its laid-out
	 * position.
	 */
	private fun focusOnView() {
		viewBinding.invitationSendLayout.post {
			viewBinding.invitationSendLayout.smoothScrollTo(0, viewBinding.llRecepients.top)
		}
	}

	/**
	 * True also when emailFields is empty.
	 */
	private fun areEmailFieldsEmpty(): Boolean = emailFields.none(NonBlankEmailField)

	/**
	 * Blank rows are skipped; each remaining trimmed text must match Patterns.EMAIL_ADDRESS.
	 */
	private fun areEmailsValid(): Boolean = emailFields
		.filter(NonBlankEmailField)
		.map(TrimmedEmailText)
		.all { Patterns.EMAIL_ADDRESS.matcher(it).matches() }

	private fun sendInvitations(): Single<Boolean> {
		val emails = emailFields
			.filter(NonBlankEmailField)
			.map(TrimmedEmailText)
		// toSet drops duplicate addresses. Only a Success result maps to true, and only then does
		// the user navigate on the main thread.
		return invitationManager.sendInvitation(listUuid!!, emails.toSet(), invitationSource)
			.map { it == BringInvitationManager.BringInvitationResult.Success }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess { sent -> if (sent) navigateToNextScreen() }
	}

	/**
	 * The invite button only tracks and leaves the user here to add addresses; the skip button
	 * loads the list's users and moves on.
	 */
	private fun showNoInvitationsDialog() {
		MaterialDialog(this).show {
			message(R.string.INVITATIONS_ROADBLOCK_MESSAGE)
			positiveButton(R.string.INVITATIONS_ROADBLOCK_INVITE, click = RoadblockSuccessHandler(this@BringInvitationSendActivity))
			negativeButton(R.string.INVITATIONS_ROADBLOCK_SKIP, click = RoadblockIgnoredHandler(this@BringInvitationSendActivity))
		}
	}

	/**
	 * Progress is dismissed on success and failure; navigation happens only on success.
	 */
	fun loadUserForList(): Single<BringUserListAccessor> {
		// Passes listUuid as it stands, including null.
		return bringLocalUserStore.loadUsersForList(listUuid)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnError { dismissProgressDialog() }
			.doOnSuccess {
				dismissProgressDialog()
				navigateToNextScreen()
			}
	}

	/**
	 * The option's vector icon is drawn above the label.
	 */
	fun setShareIconAndText(button: TextView, option: BringShareDecider.ShareOption) {
		val drawable = VectorDrawableCompat.create(resources, option.drawableResId, null)
		button.setText(option.stringResId)
		button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
	}

	fun setAutoCompleteAdapterOnEditText(editText: TextInputAutoCompleteEditText, result: List<BringUserAutoCompleteAdapter.BringAutoCompleteUser>) {
		// Builds a new adapter on each call, replacing any adapter set before.
		editText.setAdapter(BringUserAutoCompleteAdapter(editText.context, R.layout.view_bring_user_dropdown_item, result, picasso))
	}

	fun navigateToNextScreen() {
		// SIGN_UP goes to user setup while the user still needs it; otherwise it starts the list
		// compilation experiment, then the main view. Every other model goes straight to the main
		// view.
		when (navigationModel) {
			NavigationModel.SIGN_UP -> {
				if (bringLocalUserStore.myselfNeedsSetup()) {
					navigator.goToUserSetupActivity(onboardingViewSource)
				} else {
					listCompilationManager.startExperimentAfterOnboarding(this) {
						navigator.goToMainViewActivityDismissive(onboardingViewSource)
					}
				}
			}
			else -> {
				navigator.goToMainViewActivityDismissive(onboardingViewSource)
			}
		}
	}
}
