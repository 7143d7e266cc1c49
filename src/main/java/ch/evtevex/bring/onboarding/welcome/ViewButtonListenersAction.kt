/*
 * Wires the welcome view's button streams to the presenter. Google and Facebook clicks start the
 * view's sign-in, sign-up opens the registration screen, and the terms link opens a URL that
 * depends on the locale. Each sign-in or sign-up click is tracked in doOnNext before the
 * subscriber acts, with an extra invitation-accepted event when a non-blank invitation link is
 * present. Every subscription is handed to the presenter's addDisposable, and each run adds a new
 * set of subscriptions.
 */
package ch.evtevex.bring.onboarding.welcome

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import java.util.Locale

class ViewButtonListenersAction(private val presenter: BringWelcomePresenter,
	private val invitationLinkUuid: String?,
	private val needsToCreateList: Boolean,
) : MvpBasePresenter.ViewAction<BringWelcomeView> {
	override fun run(view: BringWelcomeView) {
		view.googleClickListener
			.doOnNext {
				if (invitationLinkUuid.isNotNullOrBlank()) {
					presenter.userBehaviourTracker.trackShoppingListListInvitationLinkAccepted()
				}
				presenter.onboardingTracker.trackView(BringOnboardingViewEventType.SOCIAL_REGISTRATION)
			}
			.subscribe {
				presenter.ifViewAttached { attachedView ->
					attachedView.getActivity()?.let { presenter.screenTracker.trackScreen(it, "/GoogleSignIn") }
					attachedView.doGoogleSignIn()
				}
			}
			.run { presenter.addDisposable(this) }

		view.facebookClickListener
			.doOnNext {
				if (invitationLinkUuid.isNotNullOrBlank()) {
					presenter.userBehaviourTracker.trackShoppingListListInvitationLinkAccepted()
				}
				presenter.onboardingTracker.trackView(BringOnboardingViewEventType.SOCIAL_REGISTRATION)
			}
			.subscribe {
				presenter.ifViewAttached { attachedView ->
					attachedView.getActivity()?.let { presenter.screenTracker.trackScreen(it, "/FacebookSignIn") }
					attachedView.doRealFacebookSignIn()
				}
			}
			.run { presenter.addDisposable(this) }

		view.signUpClickListener
			.doOnNext {
				if (invitationLinkUuid.isNotNullOrBlank()) {
					presenter.userBehaviourTracker.trackShoppingListListInvitationLinkAccepted()
				}
				presenter.onboardingTracker.trackView(BringOnboardingViewEventType.EMAIL_REGISTRATION)
			}
			.subscribe {
				// Navigation goes through the navigator's runOnUiThread, which passes the
				// invitation link and the list flag on to registration.
				presenter.navigator.runOnUiThread {
					with(presenter.navigator) {
						goToSignupViaRegistration(invitationLinkUuid, needsToCreateList)
					}
				}
			}
			.run { presenter.addDisposable(this) }

		view.termsAndConditionsListener
			.subscribe {
				// German terms for German locales, English otherwise
				val baseURl: String = if ("de".equals(Locale.getDefault().language,
						ignoreCase = true)) {
					"http://app.example/terms/de"
				} else {
					"http://app.example/terms/en"
				}

				// Only the locale's language is compared, so a de-CH or de-AT locale opens the
				// German page and fr-CH opens the English one; the page opens from the navigator's
				// activity.
				BringOpenUrlHelper.openUrl(presenter.navigator.activity, baseURl)
			}
			.run { presenter.addDisposable(this) }
	}

}
