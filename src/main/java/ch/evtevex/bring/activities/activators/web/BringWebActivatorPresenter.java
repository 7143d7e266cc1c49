/*
 * Backs the web-activator screen. It chooses between registration and magic link from whether the
 * local user is anonymous, sends the magic link through the user service, and dismisses the stored
 * web_intro message. It reports each step to both Firebase and Google Analytics. Every tracking
 * call takes the launchedFromBringMenu flag and turns it into a context string.
 */
package ch.evtevex.bring.activities.activators.web;

import ch.evtevex.bring.activities.activators.BringBaseActivatorPresenter;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.core.rest.service.BringUserService;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per graph, so screen state such as launchedFromBringMenu arrives as a parameter
 * rather than a field.
 */
@Singleton
class BringWebActivatorPresenter extends BringBaseActivatorPresenter<BringWebActivatorView> implements MvpPresenter<BringWebActivatorView> {
	private final BringLocalUserStore localUserStore;
	private final BringMessageManager localMessageStore;
	private final BringUserService userService;
	private final BringFirebaseAnalyticsTracker firebaseAnalyticsTracker;
	private final BringGoogleAnalyticsTracker googleAnalyticsTracker;

	@Inject
	BringWebActivatorPresenter(BringLocalUserStore localUserStore, BringMessageManager localMessageStore, BringUserService userService, BringFirebaseAnalyticsTracker firebaseAnalyticsTracker, BringGoogleAnalyticsTracker googleAnalyticsTracker) {
		this.localUserStore = localUserStore;
		this.localMessageStore = localMessageStore;
		this.userService = userService;
		this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
		this.googleAnalyticsTracker = googleAnalyticsTracker;
	}

	void trackStartRegistration(boolean launchedFromBringMenu) {
		this.firebaseAnalyticsTracker.trackWebActivatorStartRegistration(getTrackingContext(launchedFromBringMenu));
		// The Firebase event fires before the Google Analytics one under the web_intro category,
		// and both use the same computed context.
		this.googleAnalyticsTracker.trackInsightsEvent("web_intro", BringGoogleAnalyticsTracker.BRING_WEB_ACTIVATOR.STARTED_REGISTRATION(getTrackingContext(launchedFromBringMenu)));
	}

	void skip(boolean launchedFromBringMenu) {
		this.firebaseAnalyticsTracker.trackWebActivatorSkipped(getTrackingContext(launchedFromBringMenu));
		// Skip, like impression, uses the BRING_ACTIVATOR event set, while registration and magic
		// link use BRING_WEB_ACTIVATOR.
		this.googleAnalyticsTracker.trackInsightsEvent("web_intro", BringGoogleAnalyticsTracker.BRING_ACTIVATOR.SKIPPED(getTrackingContext(launchedFromBringMenu)));
	}

	Observable<Boolean> sendMagicLink(boolean launchedFromBringMenu) {
		// Success and failure are tracked as side effects only. Each emitted value passes through
		// unchanged, and an error still reaches the subscriber, which shows the toast and
		// finishes.
		return this.userService.sendMagicLink().toObservable()
				.doOnNext(b -> {
					this.firebaseAnalyticsTracker.trackWebActivatorSentMagicLink(getTrackingContext(launchedFromBringMenu));
					this.googleAnalyticsTracker.trackInsightsEvent("web_intro", BringGoogleAnalyticsTracker.BRING_WEB_ACTIVATOR.SENT_MAGIC_LINK(getTrackingContext(launchedFromBringMenu)));
				})
				.doOnError(e -> {
					this.firebaseAnalyticsTracker.trackWebActivatorSendMagicLinkFailed(getTrackingContext(launchedFromBringMenu));
					this.googleAnalyticsTracker.trackInsightsEvent("web_intro", BringGoogleAnalyticsTracker.BRING_WEB_ACTIVATOR.SEND_MAGIC_LINK_FAILED(getTrackingContext(launchedFromBringMenu)));
				});
	}

	void dismissWebActivatorMessage() {
		// Uses the same web_intro key as the tracking category; the activity calls this from its
		// started hook.
		this.localMessageStore.dismissMessage("web_intro");
	}

	boolean shouldStartRegistration() {
		return this.localUserStore.myselfIsAnonymous();
	}

	void trackImpression(boolean launchedFromBringMenu) {
		this.firebaseAnalyticsTracker.trackWebActivatorImpression(getTrackingContext(launchedFromBringMenu));
		this.googleAnalyticsTracker.trackInsightsEvent("web_intro", BringGoogleAnalyticsTracker.BRING_ACTIVATOR.IMPRESSION(getTrackingContext(launchedFromBringMenu)));
	}

	private String getTrackingContext(boolean launchedFromBringMenu) {
		// true gives "BringMenu"; false gives an empty context.
		return launchedFromBringMenu ? "BringMenu" : "";
	}
}
