/*
 * Presenter behind the rating prompt. It turns the view's events into stored preferences and
 * analytics events. Every event is labelled RatingActivatorPositive or RatingActivatorNegative
 * according to the flag passed in. A choice is saved to preferences before it is tracked, and only
 * then is the view told to open the store or the feedback mail.
 */
package ch.evtevex.bring.activators.rating;

import ch.evtevex.bring.activators.BringBaseActivatorPresenter;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.preferences.PreferenceKey;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import javax.inject.Inject;

public class BringRatingActivatorPresenter extends BringBaseActivatorPresenter<BringRatingActivatorView>
		implements
			MvpPresenter<BringRatingActivatorView> {

	private final BringMessageManager messageManager;
	private final BringGoogleAnalyticsTracker googleAnalyticsTracker;
	private final BringUserSettings userSettings;

	@Inject
	BringRatingActivatorPresenter(BringMessageManager messageManager, BringGoogleAnalyticsTracker googleAnalyticsTracker,
			BringUserSettings userSettings) {
		this.messageManager = messageManager;
		this.googleAnalyticsTracker = googleAnalyticsTracker;
		this.userSettings = userSettings;
	}

	/**
	 * True routes to the store and false to feedback. In each branch the preference write and the
	 * event come before the view call, because the view finishes the activity.
	 */
	void rateOrSendFeedback(boolean bringUserLovesApp) {
		if (bringUserLovesApp) {
			saveRatingActivatorAction(BringGoogleAnalyticsTracker.RATING_ACTIVATOR.ROUTED_TO_STORE());
			googleAnalyticsTracker.trackInsightsEvent(getActionForRatingActivator(true),
					BringGoogleAnalyticsTracker.RATING_ACTIVATOR.ROUTED_TO_STORE());
			getView().routeToPlayStore();
		}
		else {
			saveRatingActivatorAction(BringGoogleAnalyticsTracker.RATING_ACTIVATOR.SEND_FEEDBACK());
			googleAnalyticsTracker.trackInsightsEvent(getActionForRatingActivator(false),
					BringGoogleAnalyticsTracker.RATING_ACTIVATOR.SEND_FEEDBACK());
			getView().sendFeedbackMail();
		}
	}

	/**
	 * Saves the skip label as the last action, then tracks it under the positive or negative
	 * action name.
	 */
	void trackSkip(boolean bringUserLovesApp) {
		saveRatingActivatorAction(BringGoogleAnalyticsTracker.BRING_ACTIVATOR.SKIPPED);
		googleAnalyticsTracker.trackInsightsEvent(getActionForRatingActivator(bringUserLovesApp), BringGoogleAnalyticsTracker.BRING_ACTIVATOR.SKIPPED);
	}

	void dismissRatingActivatorMessage() {
		// Dismisses the stored message keyed "RatingActivator" so it is not shown again.
		messageManager.dismissMessage("RatingActivator");
	}

	void trackImpression(boolean bringUserLovesApp) {
		// Stores the variant that was shown, so other code can read which prompt the user saw.
		userSettings.getPreferences().writeBooleanPreference(PreferenceKey.RATING_ACTIVATOR_USER_LOVES_APP.key(), bringUserLovesApp);
		googleAnalyticsTracker.trackInsightsEvent(getActionForRatingActivator(bringUserLovesApp), BringGoogleAnalyticsTracker.BRING_ACTIVATOR.IMPRESSION);
	}

	/**
	 * The user's last choice on the rating activator, as the tracking label names it.
	 */
	private void saveRatingActivatorAction(String action) {
		userSettings.getPreferences().writeStringPreference(PreferenceKey.RATING_ACTIVATOR_USER_ACTION.key(), action);
	}

	private String getActionForRatingActivator(boolean bringUserLovesApp) {
		// For example, true gives "RatingActivatorPositive" and false gives
		// "RatingActivatorNegative".
		return String.format("%s%s", "RatingActivator", bringUserLovesApp ? "Positive" : "Negative");
	}
}
