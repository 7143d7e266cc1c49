/*
 * Handles an opened invitation link. onStart reads the link uuid from the intent extras. A user
 * who already has an email stored gets the invitation accepted; anyone else is forwarded to
 * onboarding in a fresh task with the uuid attached. On acceptance, the invitation manager's
 * result is observed on the main thread, a toast reports success or failure, and the user goes to
 * profile setup or the main view. onCreate only records a view event; the work lives in onStart,
 * which runs every time the activity becomes visible.
 */
package ch.evtevex.bring.onboarding.invitations.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.rest.service.BringInvitationService
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.common.tracking.tracker.ScreenTracker

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import timber.log.Timber

class BringReceiveInvitationLinkActivity : BringBaseActivity() {

	/**
	 * Two entry points: external deep links get a task stack built by buildTaskStackForDeeplink,
	 * internal ones a plain explicit intent to this activity.
	 */
	object DeeplinkIntents {
		@JvmStatic
		@Deeplink
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
			buildTaskStackForDeeplink(context, BringReceiveInvitationLinkActivity::class.java)

		@JvmStatic
		@InternalDeeplink
		fun intentForDeepLinkMethodInternal(context: Context): Intent =
			Intent(context, BringReceiveInvitationLinkActivity::class.java)
	}

	@field:Inject
	lateinit var localUserStore: BringLocalUserStore

	@field:Inject
	lateinit var invitationManager: BringInvitationManager

	@field:Inject
	lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

	@field:Inject
	lateinit var userLifecycleTracker: BringUserLifecycleTracker

	@field:Inject
	lateinit var userBehaviourTracker: BringUserBehaviourTracking

	@field:Inject
	lateinit var bringTracking: TrackingManager

	@field:Inject
	lateinit var userSettings: BringUserSettings

	val navigator: BringOnBoardingNavigator by lazy { BringOnBoardingNavigator(this) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		this.firebaseAnalyticsTracker.trackGAEvent("ReceiveInviteSocial", "View", null)
		this.bringTracking.enqueueSampleDBBringTracking("ReceiveInviteSocial", "View", "")
	}

	override val screenTrackingName: String? = null

	override fun onStart() {
		super.onStart()

		// A missing extras bundle or a missing uuid finishes the activity straight away, before
		// any tracking or request.
		val deeplinkUuid = intent.extras?.getString("invitationLinkUuid") ?: return finish()

		// A stored email marks an existing user; with none, the user has to go through onboarding
		// first.
		if (userSettings.email != null) {
			showProgressDialog()

			this.userBehaviourTracker.trackShoppingListListInvitationLinkAccepted()
			this.userLifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.INVITATION_ACCEPTED, "existingUser")

			// Callbacks run on the main thread because they show toasts and start activities;
			// doFinally dismisses the progress dialog after success and error alike.
			addDisposable(
				this.invitationManager.acceptLinkInvitation(deeplinkUuid)
					.observeOn(AndroidSchedulers.mainThread())
					.doFinally { dismissProgressDialog() }
					.subscribe(
						{ result ->
							if (result is BringInvitationService.BringLinkInvitationResult.Success) {
								showToastDialog(ToastDialogType.GENERIC_SUCCESS)
								screenTracker.trackScreen(this, "/ReceiveInviteSocialView")

								// Inside apply, this is the navigator's activity, so the profile
								// screen is opened from it and that activity is then finished.
								if (localUserStore.myselfNeedsSetup()) {
									navigator.activity.apply { OnboardingNavigationActivity.goToUserProfileScreen(this, true, false); this.finish() }
								} else {
									navigator.goToMainViewActivity()
								}
							} else {
								// Any result other than Success is handled the same way as a
								// failed request.
								showToastDialog(ToastDialogType.GENERIC_ERROR)
								navigator.goToMainViewActivity()
							}
						},
						{ error ->
							showToastDialog(ToastDialogType.GENERIC_ERROR)
							navigator.goToMainViewActivity()
							Timber.e(error, "Could not accept invitation")
						}
					)
			)
		} else {
			//Forward to onboarding
			val activity = navigator.activity
			// NEW_TASK together with CLEAR_TASK removes the existing task, so onboarding starts as
			// the only activity; the uuid is passed on under the key invitation_uuid rather than
			// the incoming key.
			val onboardingIntent = Intent(activity, OnboardingNavigationActivity::class.java)
			onboardingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
			onboardingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			onboardingIntent.putExtra("invitation_uuid", deeplinkUuid)
			activity.startActivity(onboardingIntent)
			activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
			activity.finish()
		}
	}
}
