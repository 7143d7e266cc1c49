package ch.evtevex.bring.activators.rating;

import ch.evtevex.bring.activators.BringBaseActivatorPresenter;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import javax.inject.Inject;

public class BringRatingActivatorPresenter extends BringBaseActivatorPresenter<BringRatingActivatorView>
		implements
			MvpPresenter<BringRatingActivatorView> {

	private final BringLocalMessageStore localMessageStore;
	private final BringGoogleAnalyticsTracker googleAnalyticsTracker;
	private final BringUserSettings userSettings;

	@Inject
	BringRatingActivatorPresenter(BringLocalMessageStore localMessageStore, BringGoogleAnalyticsTracker googleAnalyticsTracker,
			BringUserSettings userSettings) {
		this.localMessageStore = localMessageStore;
		this.googleAnalyticsTracker = googleAnalyticsTracker;
		this.userSettings = userSettings;
	}

	/**
	 * True routes to the store and false to the feedback mail. In both branches the setting is
	 * recorded and the event tracked before the view acts, and the view then finishes the
	 * activity.
	 */
	void rateOrSendFeedback(boolean bringUserLovesApp) {
		if (bringUserLovesApp) {
			userSettings.ratingActivatorActionRoutedToStore();
			googleAnalyticsTracker.trackInsightsEvent(getActionForRatingActivator(true),
					BringGoogleAnalyticsTracker.RATING_ACTIVATOR.ROUTED_TO_STORE());
			getView().routeToPlayStore();
		}
		else {
			userSettings.ratingActivatorActionSendFeedback();
			googleAnalyticsTracker.trackInsightsEvent(getActionForRatingActivator(false),
					BringGoogleAnalyticsTracker.RATING_ACTIVATOR.SEND_FEEDBACK());
			getView().sendFeedbackMail();
		}
	}

	void trackSkip(boolean bringUserLovesApp) {
		userSettings.ratingActivatorActionSkipped();
		googleAnalyticsTracker.trackInsightsEvent(getActionForRatingActivator(bringUserLovesApp), BringGoogleAnalyticsTracker.BRING_ACTIVATOR.SKIPPED);
	}

	void dismissRatingActivatorMessage() {
		localMessageStore.dismissMessage("RatingActivator");
	}

	void trackImpression(boolean bringUserLovesApp) {
		// Runs on every impression and records the shown variant as the user's sentiment.
		userSettings.userLovesApp(bringUserLovesApp);
		googleAnalyticsTracker.trackInsightsEvent(getActionForRatingActivator(bringUserLovesApp), BringGoogleAnalyticsTracker.BRING_ACTIVATOR.IMPRESSION);
	}

	/**
	 * Builds the tracking action name, for example true gives "RatingActivatorPositive" and false
	 * gives "RatingActivatorNegative".
	 */
	private String getActionForRatingActivator(boolean bringUserLovesApp) {
		return String.format("%s%s", "RatingActivator", bringUserLovesApp ? "Positive" : "Negative");
	}
}
