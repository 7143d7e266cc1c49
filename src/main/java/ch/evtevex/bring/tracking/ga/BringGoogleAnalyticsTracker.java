/*
 * Builds the label strings for analytics events through static helpers in nested classes, and
 * forwards action and label pairs, sometimes with a campaign URL, to a
 * BringFirebaseAnalyticsTracker. A caller formats a label with a nested-class method and passes it
 * with an action to trackEvent, trackEventWithUTMParams or one of their wrappers. Each of those
 * ends in firebaseAnalyticsTracker.trackGAEvent. The constructor stores itself in a static field,
 * so the static sTrackEvent works only once an instance has been built, and the most recently
 * built instance receives its events. Screen views are only written to the log.
 */
package ch.evtevex.bring.tracking.ga;

import android.annotation.SuppressLint;

import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Builds the labels for the former Google Analytics events through its nested classes and passes
 * the events on to Firebase. The Google Analytics trackers themselves are gone (play-services
 * analytics is no longer part of the app), so only the Firebase side of each call remains.
 */
public class BringGoogleAnalyticsTracker {

	/**
	 * The single sink for every tracked event; it is set once in the constructor and passed a null
	 * third argument unless a campaign URL is supplied.
	 */
	private final BringFirebaseAnalyticsTracker firebaseAnalyticsTracker;

	/**
	 * The instance last created (by the graph); the static entry point of old screens goes through
	 * it. Null until one exists, and then sTrackEvent drops the event.
	 */
	private static BringGoogleAnalyticsTracker INSTANCE;

	/**
	 * Labels here are a fixed prefix plus the raw argument, with no trimming. A null argument is
	 * printed by String.format as "null", so IMPORTED_TEMPLATENAME(null) gives
	 * "ImportedTemplateName_null". Only the author is substituted.
	 */
	public static final class TEMPLATE_APPLY {

		public static String IMPORTED_AUTHOR(String author) {
			return String.format("ImportedTemplateAuthor_%s", getAuthor(author));
		}

		public static String IMPORTED_TEMPLATENAME(String templateName) {
			return String.format("ImportedTemplateName_%s", templateName);
		}

		public static String IMPORTED_TEMPLATE_LINKOUT_URL(String url) {
			return String.format("ImportedTemplateLinkOutURL_%s", url);
		}

		public static String INVALID_TEMPLATE_FORMAT(String error) {
			return String.format("InvalidTemplateFormat_%s", error);
		}

		public static String JSON_VERSION(String version) {
			return String.format("JSONVersion_%s", version);
		}

		public static String IMPORT_SUCCESSFUL(String templateName) {
			return String.format("ImportSuccessful_%s", templateName);
		}

		public static String IMPORT_CANCEL(String templateName) {
			return String.format("ImportCancel_%s", templateName);
		}

		/**
		 * Only null is replaced with "n/a"; blank or whitespace authors pass through unchanged.
		 */
		private static String getAuthor(String author) {
			return (author == null) ? "n/a" : author;
		}

	}

	/**
	 * Labels take one of two shapes: action_uuid, or action_uuid_QS with QS rounded to one decimal
	 * place.
	 */
	public static class PANTRY_VIEW {

		public static String EMPTY = "EMPTY";
		public static String EMPTY_ALL_PREDICTIONS_ADDED = "EMPTY_ALL_PREDICTIONS_ADDED";
		public static String HIDE_PREDICTION(String predictionUuid) {
			return labelNoValue("HIDE_PREDICTION", predictionUuid);
		}

		public static String UNSUBSCRIBE_PREDICTION(String predictionUuid) {
			return labelNoValue("UNSUBSCRIBE_PREDICTION", predictionUuid);
		}

		public static String GOOD(String predictionUuid, double QS) {
			return labelWithValue("GOOD", predictionUuid, QS);
		}

		public static String ADD_TO_LIST(String predictionUuid, double QS) {
			return labelWithValue("ADD_TO_LIST", predictionUuid, QS);
		}

		public static String EMPTY_ADD_TO_LIST(String predictionUuid) {
			return labelNoValue("EMPTY_ADD_TO_LIST", predictionUuid);
		}

		public static String BAD_TOO_EARLY(String predictionUuid, double QS) {
			return labelWithValue("BAD_TOO_EARLY", predictionUuid, QS);
		}

		public static String BAD_TOO_LATE(String predictionUuid, double QS) {
			return labelWithValue("BAD_TOO_LATE", predictionUuid, QS);
		}

		public static String BAD_IRREGULAR(String predictionUuid, double QS) {
			return labelWithValue("BAD_IRREGULAR", predictionUuid, QS);
		}

		public static String BAD_NOT_DEFINED(String predictionUuid, double QS) {
			return labelWithValue("BAD_NOT_DEFINED", predictionUuid, QS);
		}

		public static String SUGGESTIONS_ON_MAIN_ADD_TO_LIST = "SuggestionsOnMain";
		public static String START_INTRO = "START_INTRO";

		public static String OFFLINE = "OFFLINE";
		public static String ERROR = "ERROR";

		/**
		 * Locale.US fixes the formatting regardless of the device language.
		 */
		private static String labelNoValue(String action, String uniquePredictionName) {
			return String.format(Locale.US, "%s_%s", action, uniquePredictionName);
		}

		/**
		 * For example, labelWithValue("GOOD", "abc", 0.87) gives "GOOD_abc_0.9", since %.1f rounds
		 * to one decimal. Locale.US keeps the separator a dot, where a German device locale would
		 * otherwise print "0,9".
		 */
		private static String labelWithValue(String action, String uniquePredictionName, double QS) {
			return String.format(Locale.US, "%s_%s_%.1f", action, uniquePredictionName, QS);
		}
	}

	/**
	 * The content actions go through concatenateLabel, which trims its parts and marks promotional
	 * content. The Post* labels insert the uuid as given.
	 */
	public static class TEMPLATE_STREAM {

		public static String OPEN(boolean isPromotional, String uuid, String nativeId) {
			return concatenateLabel("Open", isPromotional, uuid, nativeId);
		}

		public static String DISPLAY(boolean isPromotional, String uuid, String nativeId) {
			return concatenateLabel("Display", isPromotional, uuid, nativeId);
		}

		public static String LINKOUT(boolean isPromotional, String uuid, String nativeId) {
			return concatenateLabel("LinkOut", isPromotional, uuid, nativeId);
		}

		public static String SHARE(boolean isPromotional, String uuid, String nativeId) {
			return concatenateLabel("Share", isPromotional, uuid, nativeId);
		}

		public static String SAVE(boolean isPromotional, String uuid, String nativeId) {
			return concatenateLabel("Save", isPromotional, uuid, nativeId);
		}

		public static String EDIT(boolean isPromotional, String uuid, String nativeId) {
			return concatenateLabel("Edit", isPromotional, uuid, nativeId);
		}

		public static String DELETE(boolean isPromotional, String uuid, String nativeId) {
			return concatenateLabel("Delete", isPromotional, uuid, nativeId);
		}

		public static String POST_PRIMARY_ACTION(String uuid) {
			return String.format("PostPrimaryAction_%s", uuid);
		}

		public static String POST_SECONDARY_ACTION(String uuid) {
			return String.format("PostSecondaryAction_%s", uuid);
		}

		public static String POST_DISPLAY(String uuid) {
			return String.format("PostDisplay_%s", uuid);
		}

		public static String POST_DISMISS(String uuid) {
			return String.format("PostDismissed_%s", uuid);
		}

		public static String POST_SHARE(String uuid) {
			return String.format("PostShared_%s", uuid);
		}

		public static String POST_VIDEO_VIEWED(String uuid) {
			return String.format("PostVideoViewed_%s", uuid);
		}

		@SuppressLint("DefaultLocale")
		public static String POST_VIDEO_STOPPED(String uuid, int percentViewed) {
			return String.format("PostVideoStopped_%s_%d", uuid, percentViewed);
		}

		public static String AD_TRACKING(String deeplink) {
			return String.format("Ad-%s", deeplink);
		}

		/**
		 * Trims the uuid to empty and adds "P_" for promotional content. The nativeId, with a
		 * leading underscore, is appended only when it is not blank. For example, ("Open", true, "
		 * u1 ", " n7 ") gives "Open_P_u1_n7", and ("Share", false, "u1", null) gives "Share_u1".
		 */
		private static String concatenateLabel(String action, boolean isPromotional, String uuid, String nativeId) {
			if (nativeId == null) {
				nativeId = "";
			}
			return String.format(
					"%s_%s%s%s",
					action,
					isPromotional ? "P_" : "",
					StringUtils.trimToEmpty(uuid),
					StringUtils.isNotBlank(nativeId) ? "_" + StringUtils.trimToEmpty(nativeId) : ""
			);

		}

	}

	/**
	 * The experiment name is prefixed directly to the suffix with no separator, so a name "Foo"
	 * gives "Foo" followed by the suffix text.
	 */
	public static class EXPERIMENTS {

		public static String LABEL_POSITIVE(String experimentName) {
			return String.format("%sPostiveFeedback", experimentName);
		}

		public static String LABEL_NEGATIVE(String experimentName) {
			return String.format("%sNegativeFeedback", experimentName);
		}
	}

	/**
	 * The screen label passed to LABEL is blank, so the result is just the action part.
	 */
	public static class BUNDLES_ACTIVATOR {

		public static String BUNDLE_ACTIVATION() {
			return BRING_ACTIVATOR.LABEL("BundleActivation", "");
		}

	}

	/**
	 * Each label joins a fixed prefix, the ga argument and the banner name with underscores,
	 * leaving every value untrimmed.
	 */
	public static class OFFERS {

		public static String SHARE(String ga, String bannerName) {
			return String.format("Share_%s_%s", ga, bannerName);
		}

		public static String OPEN(String ga, String bannerName) {
			return String.format("Open_%s_%s", ga, bannerName);
		}

		/**
		 * The two ints are printed with %d in the default locale, so ("x", 3, 1) gives
		 * "OpenPosition_x_3_1".
		 */
		@SuppressLint("DefaultLocale")
		public static String OPEN_POSITION(String ga, int position, int pageNumber) {
			return String.format("OpenPosition_%s_%d_%d", ga, position, pageNumber);
		}

		@SuppressLint("DefaultLocale")
		public static String OPEN_ON_MAIN_POSITION(String ga, int position, int pageNumber) {
			return String.format("OpenPositionOnMain_%s_%d_%d", ga, position, pageNumber);
		}

		public static String OPEN_POPULAR(String ga, String bannerName) {
			return String.format("Open_Popular_%s_%s", ga, bannerName);
		}

		public static String OPEN_ON_MAIN_POPULAR(String ga, String bannerName) {
			return String.format("OpenOnMain_Popular_%s_%s", ga, bannerName);
		}

		public static String OPEN_ON_MAIN_MORE(String ga) {
			return String.format("OpenOnMain_ViewMore_%s", ga);
		}

		public static String OPEN_AUTO_NEXT(String ga, String bannerName) {
			return String.format("Open_AutoNext_%s_%s", ga, bannerName);
		}

		public static String OPEN_AUTO_PREVIOUS(String ga, String bannerName) {
			return String.format("Open_AutoPrevious_%s_%s", ga, bannerName);
		}

	}

	/**
	 * Appends "_Opened" to the campaign name, so "Spring" gives "Spring_Opened".
	 */
	public static class PUSH_CAMPAIGN {

		public static String OPENED(String campaignName) {
			return String.format("%s_Opened", campaignName);
		}

	}

	/**
	 * Maps a channel's new enabled state to the label "ON" or "OFF".
	 */
	public static class PUSH_CHANNELS {

		public static String state(boolean newState) {
			return newState ? "ON" : "OFF";
		}

	}

	public static class SWISSMADE {

		public static String SWISSMADE_IMPRESSION() {
			return "View";
		}

	}

	/**
	 * Both labels have no screen part, so they are just "RoutedToStore" and "SendFeedback".
	 */
	public static class RATING_ACTIVATOR {

		public static String ROUTED_TO_STORE() {
			return BRING_ACTIVATOR.LABEL("RoutedToStore", "");
		}

		public static String SEND_FEEDBACK() {
			return BRING_ACTIVATOR.LABEL("SendFeedback", "");
		}

	}

	public static class RECOMMMEND_FRIEND_ACTIVATOR {

		public static String SEND_RECOMMENDATION() {
			return BRING_ACTIVATOR.LABEL("SendRecommendation", "");
		}

	}

	/**
	 * The screen label is appended after a dash only when it is not blank; see
	 * BRING_ACTIVATOR.LABEL.
	 */
	public static class BRING_WEB_ACTIVATOR {

		public static String SENT_MAGIC_LINK(String screenLabel) {
			return BRING_ACTIVATOR.LABEL("SentMagicLink", screenLabel);
		}

		public static String SEND_MAGIC_LINK_FAILED(String screenLabel) {
			return BRING_ACTIVATOR.LABEL("SendMagicLinkFailed", screenLabel);
		}

		public static String STARTED_REGISTRATION(String screenLabel) {
			return BRING_ACTIVATOR.LABEL("StartedRegistration", screenLabel);
		}
	}

	/**
	 * Shared label builder for the activator classes above. The IMPRESSION and SKIPPED fields and
	 * methods can share names because Java keeps fields and methods apart; each method uses its
	 * field as the action part.
	 */
	public static class BRING_ACTIVATOR {

		public static String IMPRESSION = "View";
		public static String SKIPPED = "Skipped";

		public static String IMPRESSION(String screenLabel) {
			return LABEL(IMPRESSION, screenLabel);
		}

		public static String SKIPPED(String screenLabel) {
			return LABEL(SKIPPED, screenLabel);
		}

		/**
		 * Package-private so the other nested activator classes can reuse it. A blank or null
		 * screenLabel drops the dash entirely: LABEL("View", "Intro") gives "View-Intro", while
		 * LABEL("View", " ") gives "View". A non-blank label is not trimmed, so " Intro" gives
		 * "View- Intro".
		 */
		static String LABEL(String actionPart, String screenLabel) {
			return String.format("%s%s", actionPart, StringUtils.isNotBlank(screenLabel) ? "-" + screenLabel : "");
		}

	}

	/**
	 * The constants are labels, and ACTION builds the matching action name, so "welcome" gives
	 * "welcomeMessage".
	 */
	public static class BRING_MESSAGE {

		public static String IMPRESSION = "View";
		public static String PRIMARY_ACTION = "PrimaryAction";
		public static String FORCED_PRIMARY_ACTION = "ForcedPrimaryAction";
		public static String SECONDARY_ACTION = "SecondaryAction";
		public static String USER_DISMISSED = "Dismissed";
		public static String AUTO_DISMISSED = "AutoDismissed";

		public static String ACTION(String messageId) {
			return String.format("%sMessage", messageId);
		}

	}

	/**
	 * ACTION is the action name that the two label builders below go with; ids and compare values
	 * are inserted untrimmed.
	 */
	public static class SUGGESTED_SPECIFICATIONS {

		public static String ACTION = "SuggestedSpecifications";

		public static String ADDED_SPECIFICATION(String id, String compareValue) {
			return String.format("AddedSpecification_%s_%s", id, compareValue);
		}

		public static String OPEN_DETAIL(String id) {
			return String.format("OpenDetail_%s", id);
		}
	}

	/**
	 * ACTION is the action name for these labels, for example REMOVED_ITEMS(3) gives
	 * "RemovedItems_3".
	 */
	public static class BETTER_RECENTLY {

		public static String ACTION = "BetterRecently";

		public static String REMOVED_ITEMS(int count) {
			return String.format("RemovedItems_%d", count);
		}

		public static String REMOVED_ITEMS_IN_PERCENT(int percent) {
			return String.format("RemovedItemsInPercent_%d", percent);
		}
	}

	/**
	 * Fixed labels, returned from methods rather than constants.
	 */
	public static class WALLET {

		public static String HANDSCANNER_EDUCATION_AUTO_SHOW() {
			return "HandscannerEducation_AutoShow";
		}

		public static String HANDSCANNER_EDUCATION_MANUAL_SHOW() {
			return "HandscannerEducation_ManualShow";
		}

	}


	/**
	 * Every construction overwrites INSTANCE, so sTrackEvent always reaches the instance built
	 * last.
	 */
	@Inject
	public BringGoogleAnalyticsTracker(BringFirebaseAnalyticsTracker firebaseAnalyticsTracker) {
		this.firebaseAnalyticsTracker = firebaseAnalyticsTracker;
		INSTANCE = this;
	}

	/**
	 * Static entry point of the old screens: tracks through the current instance.
	 */
	public static void sTrackEvent(String event, String label) {
		// Reading the static field once into a local means the null check and the call use the
		// same reference, even if a new construction replaces INSTANCE in between.
		final BringGoogleAnalyticsTracker instance = INSTANCE;
		// Before any instance exists, events sent this way are silently dropped.
		if (instance != null) {
			instance.trackEvent(event, label);
		}
	}

	/**
	 * Tracks the event (the advertising tracker that also received it is gone).
	 *
	 * @param action   ga action
	 * @param tempName ga label
	 */
	public void trackAdvertisingEvent(String action, String tempName) {
		Timber.v("trackAdvertisingEvent() called with: action = [%s], label = [%s]", action, tempName);
		// Routing through trackEvent means a null action or label is dropped here as well.
		trackEvent(action, tempName);
	}

	/**
	 * Tracks the event with campaign parameters (the advertising tracker that also received it is
	 * gone).
	 *
	 * @param action ga action
	 * @param tempName ga label
	 * @param url url carrying the campaign parameters
	 */
	public void trackAdvertisingEvent(String action, String tempName, String url) {
		Timber.v("trackAdvertisingEvent() called with: action = [%s], label = [%s]", action, tempName);
		// Unlike the two-argument overload, no null check applies on this path, so every value
		// reaches Firebase.
		trackEventWithUTMParams(action, tempName, url);
	}

	/**
	 * No null filtering happens here.
	 */
	public void trackInsightsEvent(String action, String label) {
		Timber.v("trackInsightsEvent() called with: action = [%s], label = [%s]", action, label);
		// Firebase gets the action and label, with no campaign URL.
		firebaseAnalyticsTracker.trackGAEvent(action, label, null);
	}

	/**
	 * Tracks anything; ignored if action or label is null
	 *
	 * @param temp1    ga action
	 * @param tempName ga label
	 */
	public void trackEvent(String temp1, String tempName) {
		// Events with a null action or label are dropped before they reach Firebase.
		if (tempName == null || temp1 == null) {
			return;
		}
		Timber.v("trackEvent() called with: action = [%s], label = [%s]", temp1, tempName);
		firebaseAnalyticsTracker.trackGAEvent(temp1, tempName, null);
	}

	/**
	 * Tracks UTM Parameters
	 *
	 * @param temp1     ga action
	 * @param tempName  ga label
	 * @param utmParams url carrying the campaign parameters
	 */
	public void trackEventWithUTMParams(String temp1, String tempName, String utmParams) {
		// String concatenation prints null arguments as "null" in the log.
		Timber.v("trackEventWithUTMParams() called with: action = [" + temp1 + "], label = [" + tempName + "], deeplinkUrl = [" + utmParams + "]");
		// The URL goes on to Firebase so it receives the campaign source as well.
		firebaseAnalyticsTracker.trackGAEvent(temp1, tempName, utmParams);
	}

	/**
	 * Screen views went only to the Google Analytics default tracker, never to Firebase; with that
	 * tracker gone they are only logged.
	 */
	public void trackScreenView(String screenName) {
		Timber.v("trackScreenView() called with: screenName = [%s]", screenName);
	}
}
