/*
 * Handles the rating prompt's events. A primary tap, a skip or an impression each records the
 * user's choice in the user settings and reports it to Firebase and Google Analytics. For the
 * primary tap it also tells the view which external action to take: the positive variant leads to
 * the store and the negative one to a feedback mail. The Google Analytics events share an action
 * name built from the variant.
 */
package ch.evtevex.bring.activities.activators.rating;

import ch.evtevex.bring.activities.activators.BringBaseActivatorPresenter;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class BringRatingActivatorPresenter extends BringBaseActivatorPresenter<BringRatingActivatorView> implements MvpPresenter<BringRatingActivatorView> {

	private final BringMessageManager localMessageStore;
	private final BringFirebaseAnalyticsTracker firebaseAnalyticsTracker;
	private final BringGoogleAnalyticsTracker googleAnalyticsTracker;
	private final BringUserSettings userSettings;

	@Inject
	BringRatingActivatorPresenter(BringMessageManager localMessageStore, BringFirebaseAnalyticsTracker firebaseAnalyticsTracker, BringGoogleAnalyticsTracker googleAnalyticsTracker, BringUserSettings userSettings) {
		this.localMessageStore = localMessageStore;
		this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
		this.googleAnalyticsTracker = googleAnalyticsTracker;
		this.userSettings = userSettings;
	}

	/**
	 * Settings and analytics are updated before the view call, because the activity finishes the
	 * screen inside that call. The literal true and false passed for the action name equal
	 * showPositive in each branch.
	 */
	void rateOrSendFeedback(boolean showPositive) {
		if (showPositive) {
			userSettings.ratingActivatorActionRoutedToStore();

			firebaseAnalyticsTracker.trackRatingActivatorRoutedToPlayStore();

			googleAnalyticsTracker.trackInsightsEvent(
					getActionForRatingActivator(true),
					BringGoogleAnalyticsTracker.RATING_ACTIVATOR.ROUTED_TO_STORE()
			);

			getView().routeToPlayStore();
		} else {
			userSettings.ratingActivatorActionSendFeedback();

			firebaseAnalyticsTracker.trackRatingActivatorSendFeedback();

			googleAnalyticsTracker.trackInsightsEvent(
					getActionForRatingActivator(false),
					BringGoogleAnalyticsTracker.RATING_ACTIVATOR.SEND_FEEDBACK()
			);

			getView().sendFeedbackMail();
		}
	}

	void trackSkip(boolean showPositive) {
		userSettings.ratingActivatorActionSkipped();

		firebaseAnalyticsTracker.trackRatingActivatorSkipped();

		googleAnalyticsTracker.trackInsightsEvent(
				getActionForRatingActivator(showPositive),
				BringGoogleAnalyticsTracker.BRING_ACTIVATOR.SKIPPED
		);
	}

	void dismissRatingActivatorMessage() {
		// Uses the fixed message key "RatingActivator". The activity's handleStarted calls this on
		// every start.
		localMessageStore.dismissMessage("RatingActivator");
	}

	void trackImpression(boolean showPositive) {
		// Passes the shown variant straight to userLovesApp, so an impression of the negative
		// layout records false.
		userSettings.userLovesApp(showPositive);

		firebaseAnalyticsTracker.trackRatingActivatorImpression();

		googleAnalyticsTracker.trackInsightsEvent(
				getActionForRatingActivator(showPositive),
				BringGoogleAnalyticsTracker.BRING_ACTIVATOR.IMPRESSION
		);
	}

	/**
	 * Example: true gives "RatingActivatorPositive" and false gives "RatingActivatorNegative".
	 */
	private String getActionForRatingActivator(boolean showPositive) {
		return String.format("%s%s", "RatingActivator", showPositive ? "Positive" : "Negative");
	}
}
