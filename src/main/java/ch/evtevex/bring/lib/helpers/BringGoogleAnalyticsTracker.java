/*
 * Sends analytics hits through three Tracker instances. Every event uses platformId as its
 * category plus the caller's action and label. Plain and insights events go to one tracker each,
 * screen views go only to the default tracker, and advertising events are sent twice: once to the
 * default tracker and once to the advertising tracker. The constructor publishes the newest
 * instance in a static field so sTrackEvent can reach it without a reference, which means an
 * instance must be built before that static call. The nested static classes are stateless helpers
 * that build the label and action strings passed to these methods.
 */
package ch.evtevex.bring.lib.helpers;

import android.annotation.SuppressLint;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;
import com.google.common.base.Optional;

import java.util.Locale;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringGoogleAnalyticsTracker {

    /**
     * Set by every constructor call, so the last instance built is the one used. It stays null
     * until a constructor runs, and sTrackEvent would then throw a NullPointerException.
     */
    private static BringGoogleAnalyticsTracker INSTANCE;

    private final Tracker defaultTracker;
    private final Tracker advertisingTracker;
    private final Tracker insightsTracker;

    /**
     * Sent as the category of every event built in this class, so all hits from one instance share
     * it.
     */
    private final String platformId;

    public BringGoogleAnalyticsTracker(Tracker defaultTracker, Tracker advertisingTracker, Tracker insightsTracker, String platformId) {
        this.defaultTracker = defaultTracker;
        this.advertisingTracker = advertisingTracker;
        this.insightsTracker = insightsTracker;
        this.platformId = platformId;

        // Replaces any earlier instance, so static callers always reach the most recently
        // constructed tracker.
        BringGoogleAnalyticsTracker.INSTANCE = this;
    }

    /**
     * Forwards to trackEvent on the shared instance, so the hit goes only to the default tracker.
     */
    public static void sTrackEvent(String event, String label) {
        BringGoogleAnalyticsTracker.INSTANCE.trackEvent(event, label);
    }


    public void trackAdvertisingEvent(String event, String label) {
        Timber.v("trackAdvertisingEvent() called with: action = [%s], label = [%s]", event, label);
        // Mirrors the hit to the default tracker first, so one call yields two hits with the same
        // category, action and label: one in the default tracker and one in the advertising
        // tracker.
        trackEvent(event, label);
        advertisingTracker.send(new EventBuilder()
                .setCategory(platformId)
                .setAction(event)
                .setLabel(label)
                .build());
    }

    /**
     * Same double send as the two-argument variant, but both hits also carry campaign parameters
     * parsed from deeplinkUrl. deeplinkUrl must not be null, because the toString call on it would
     * throw.
     */
    public void trackAdvertisingEvent(String event, String label, @Nonnull String deeplinkUrl) {
        Timber.v("trackAdvertisingEvent() called with: action = [%s], label = [%s]", event, label);
        trackEventWithUTMParams(event, label, deeplinkUrl);
        EventBuilder eventBuilder = new EventBuilder()
                .setCategory(platformId)
                .setAction(event)
                .setLabel(label)
                .setCampaignParamsFromUrl(deeplinkUrl.toString());
        advertisingTracker.send(eventBuilder.build());
    }

    /**
     * Goes only to the insights tracker and is not mirrored to the default tracker, unlike the
     * advertising events.
     */
    public void trackInsightsEvent(String event, String label) {
        Timber.v("trackInsightsEvent() called with: action = [%s], label = [%s]", event, label);
        insightsTracker.send(new EventBuilder()
                .setCategory(platformId)
                .setAction(event)
                .setLabel(label)
                .build());
    }

    public void trackEvent(String event, String label) {
        Timber.v("trackEvent() called with: action = [%s], label = [%s]", event, label);
        defaultTracker.send(new EventBuilder()
                .setCategory(platformId)
                .setAction(event)
                .setLabel(label)
                .build());
    }

    /**
     * Sent only to the default tracker. Campaign parameters are taken from the query of
     * deeplinkUrl.
     */
    public void trackEventWithUTMParams(String event, String label, String deeplinkUrl) {
        Timber.v("trackEventWithUTMParams() called with: action = [" + event + "], label = [" + label + "], deeplinkUrl = [" + deeplinkUrl + "]");
        defaultTracker.send(new EventBuilder()
                .setCategory(platformId)
                .setAction(event)
                .setLabel(label)
                .setCampaignParamsFromUrl(deeplinkUrl)
                .build());
    }

    /**
     * The screen name is stored on the tracker itself, so it stays set for later hits from
     * defaultTracker, including events. It must be set before send so that this screen view
     * carries it.
     */
    public void trackScreenView(String screen) {
        Timber.v("trackScreenView() called with: screenName = [%s]", screen);
        defaultTracker.setScreenName(screen);
        defaultTracker.send(new ScreenViewBuilder().build());
    }

    /**
     * Builds push-campaign labels; for example, OPENED("Spring") gives "Spring_Opened".
     */
    public static class PUSH_CAMPAIGN {
        public static String OPENED(String campaignName) {
            return String.format("%s_Opened", campaignName);
        }
    }

    public static class PUSH_CHANNELS {
        /**
         * Maps a channel switch to a label: true gives "ON" and false gives "OFF".
         */
        public static String state(boolean enabled) {
            return enabled ? "ON" : "OFF";
        }
    }


    /**
     * Builds offer labels by joining a fixed prefix with underscore-separated arguments, inserted
     * as they are, with no trimming.
     */
    public static class OFFERS {
        public static String OPEN(String store, String identifier) {
            return String.format("Open_%s_%s", store, identifier);
        }
        
        /**
         * %d is formatted with the device's default locale, which the annotation allows. For
         * example, ("StoreA", 2, 10) gives "OpenPosition_StoreA_2_10".
         */
        @SuppressLint("DefaultLocale")
        public static String OPEN_POSITION(String store, int index, int total) {
            return String.format("OpenPosition_%s_%d_%d", store, index, total);
        }
        
        @SuppressLint("DefaultLocale")
        public static String OPEN_ON_MAIN_POSITION(String store, int index, int total) {
            return String.format("OpenPositionOnMain_%s_%d_%d", store, index, total);
        }

        public static String OPEN_POPULAR(String store, String category) {
            return String.format("Open_Popular_%s_%s", store, category);
        }

        public static String OPEN_ON_MAIN_POPULAR(String store, String category) {
            return String.format("OpenOnMain_Popular_%s_%s", store, category);
        }

        /**
         * For example, "StoreA" gives "OpenOnMain_ViewMore_StoreA".
         */
        public static String OPEN_ON_MAIN_MORE(String store) {
            return String.format("OpenOnMain_ViewMore_%s", store);
        }
        
        /**
         * num is a String and is copied as given; for example, ("StoreA", "3") gives
         * "Open_AutoNext_StoreA_3".
         */
        public static String OPEN_AUTO_NEXT(String store, String num) {
            return String.format("Open_AutoNext_%s_%s", store, num);
        }
        
        public static String OPEN_AUTO_PREVIOUS(String store, String num) {
            return String.format("Open_AutoPrevious_%s_%s", store, num);
        }
    }
    
    
    /**
     * Builds template labels. The user actions share concatenateLabel, while the Post* labels
     * simply prefix the template name.
     */
    public static class TEMPLATE_STREAM {
        public static String AD_TRACKING(String label) {
            return String.format("Ad-%s", label);
        }

        /**
         * OPEN through DELETE differ only in the action word passed to concatenateLabel.
         */
        public static String OPEN(boolean isProTemplate, String templateName, Optional<String> source) {
            return concatenateLabel("Open", isProTemplate, templateName, source);
        }

        public static String DISPLAY(boolean isProTemplate, String templateName, Optional<String> source) {
            return concatenateLabel("Display", isProTemplate, templateName, source);
        }

        public static String LINKOUT(boolean isProTemplate, String templateName, Optional<String> source) {
            return concatenateLabel("LinkOut", isProTemplate, templateName, source);
        }

        public static String SHARE(boolean isProTemplate, String templateName, Optional<String> source) {
            return concatenateLabel("Share", isProTemplate, templateName, source);
        }

        public static String SAVE(boolean isProTemplate, String templateName, Optional<String> source) {
            return concatenateLabel("Save", isProTemplate, templateName, source);
        }

        public static String EDIT(boolean isProTemplate, String templateName, Optional<String> source) {
            return concatenateLabel("Edit", isProTemplate, templateName, source);
        }

        public static String DELETE(boolean isProTemplate, String templateName, Optional<String> source) {
            return concatenateLabel("Delete", isProTemplate, templateName, source);
        }

        /**
         * Template names here are not trimmed, unlike in concatenateLabel; for example, "Tpl"
         * gives "PostPrimaryAction_Tpl".
         */
        public static String POST_PRIMARY_ACTION(String templateName) {
            return String.format("PostPrimaryAction_%s", templateName);
        }

        public static String POST_SECONDARY_ACTION(String templateName) {
            return String.format("PostSecondaryAction_%s", templateName);
        }

        public static String POST_DISPLAY(String templateName) {
            return String.format("PostDisplay_%s", templateName);
        }

        public static String POST_DISMISS(String templateName) {
            return String.format("PostDismissed_%s", templateName);
        }

        public static String POST_VIDEO_VIEWED(String templateName) {
            return String.format("PostVideoViewed_%s", templateName);
        }

        /**
         * For example, ("Tpl", 15) gives "PostVideoStopped_Tpl_15"; the seconds use the default
         * locale.
         */
        @SuppressLint("DefaultLocale")
        public static String POST_VIDEO_STOPPED(String templateName, int second) {
            return String.format("PostVideoStopped_%s_%d", templateName, second);
        }

        /**
         * @param action       name of the action
         * @param proTemplate  flag to indicate if the target template is a pro-template
         * @param templateName the name of the target template
         * @param source       the source from where the user triggered the event
         * @return a formatted label, i.e. "Open_P_LeanCuisine", "Share_LeanCuisine", etc
         */
        private static String concatenateLabel(String action, boolean proTemplate, String templateName, Optional<String> source) {
            // An absent source becomes "", which isNotBlank rejects, so no source segment is
            // added. The Optional itself must not be null.
            String sourceStr = source.isPresent() ? source.get() : "";
            // The parts are joined in the order action, "_", "P_" if pro, the trimmed name, then
            // "_" plus the trimmed source. For example, ("Open", true, " LeanCuisine ",
            // Optional.of("Feed")) gives "Open_P_LeanCuisine_Feed". A whitespace-only source is
            // dropped, and a null name becomes "", giving "Open_".
            return String.format("%s_%s%s%s",
                    action,
                    proTemplate ? "P_" : "",
                    StringUtils.trimToEmpty(templateName),
                    (StringUtils.isNotBlank(sourceStr)) ? "_" + StringUtils.trimToEmpty(sourceStr) : "");
        }
    }

    /**
     * Builds labels for importing templates. Its LINKOUT through DELETE delegate to
     * TEMPLATE_STREAM, so they return exactly the same strings for the same arguments.
     */
    public static final class TEMPLATE_APPLY {

        /**
         * An absent author becomes "n/a"; for example, IMPORTED_AUTHOR(Optional.absent()) gives
         * "ImportedTemplateAuthor_n/a".
         */
        private static String getAuthor(Optional<String> author) {
            return author.isPresent() ? author.get() : "n/a";
        }

        public static String IMPORTED_AUTHOR(Optional<String> importedTemplateAuthor) {
            return String.format("ImportedTemplateAuthor_%s", getAuthor(importedTemplateAuthor));
        }

        public static String IMPORTED_TEMPLATENAME(String templateName) {
            return String.format("ImportedTemplateName_%s", templateName);
        }

        /**
         * The URL is inserted unchanged, so any underscores it contains appear in the label too.
         */
        public static String IMPORTED_TEMPLATE_LINKOUT_URL(String linkoutURL) {
            return String.format("ImportedTemplateLinkOutURL_%s", linkoutURL);
        }

        public static String INVALID_TEMPLATE_FORMAT(String invalidTemplateFormatLabel) {
            return String.format("InvalidTemplateFormat_%s", invalidTemplateFormatLabel);
        }

        public static String JSON_VERSION(String jsonVersion) {
            return String.format("JSONVersion_%s", jsonVersion);
        }

        public static String IMPORT_SUCCESSFUL(String templateName) {
            return String.format("ImportSuccessful_%s", templateName);
        }

        public static String IMPORT_CANCEL(String templateName) {
            return String.format("ImportCancel_%s", templateName);
        }


        /**
         * Delegates with no extra prefix, so the label does not show whether it came from import
         * or stream.
         */
        public static String LINKOUT(boolean isProTemplate, String templateName, Optional<String> source) {
            return TEMPLATE_STREAM.LINKOUT(isProTemplate, templateName, source);
        }

        public static String SHARE(boolean isProTemplate, String templateName, Optional<String> source) {
            return TEMPLATE_STREAM.SHARE(isProTemplate, templateName, source);
        }

        public static String SAVE(boolean isProTemplate, String templateName, Optional<String> source) {
            return TEMPLATE_STREAM.SAVE(isProTemplate, templateName, source);
        }

        public static String EDIT(boolean isProTemplate, String templateName, Optional<String> source) {
            return TEMPLATE_STREAM.EDIT(isProTemplate, templateName, source);
        }

        public static String DELETE(boolean isProTemplate, String templateName, Optional<String> source) {
            return TEMPLATE_STREAM.DELETE(isProTemplate, templateName, source);
        }

    }

    public static class EXPERIMENTS {
        public static String LABEL_POSITIVE(String experimentID) {
            // Appends the suffix with no separator; for example, "Exp1" gives
            // "Exp1PostiveFeedback".
            return String.format("%sPostiveFeedback", experimentID);
        }

        public static String LABEL_NEGATIVE(String experimentID) {
            // For example, "Exp1" gives "Exp1NegativeFeedback".
            return String.format("%sNegativeFeedback", experimentID);
        }
    }

    public static class SWISSMADE {
        /**
         * Returns the same "View" string as BRING_ACTIVATOR.IMPRESSION.
         */
        public static String SWISSMADE_IMPRESSION() {
            return "View";
        }
    }

    public static class BUNDLES_ACTIVATOR {
        private static final String ACTION = "BundleActivation";

        /**
         * With a blank page label, LABEL returns only the action, so the label is
         * "BundleActivation".
         */
        public static String BUNDLE_ACTIVATION() {
            return BRING_ACTIVATOR.LABEL(ACTION, "");
        }
    }

    public static class RECOMMMEND_FRIEND_ACTIVATOR {
        private static final String ACTION = "SendRecommendation";

        /**
         * Returns "SendRecommendation", because the empty page label adds nothing.
         */
        public static String SEND_RECOMMENDATION() {
            return BRING_ACTIVATOR.LABEL(ACTION, "");
        }
    }

    public static class RATING_ACTIVATOR {
        private static final String ACTION_SEND_FEEDBACK  = "SendFeedback";
        private static final String ACTION_ROUTED_TO_STORE = "RoutedToStore";

        /**
         * Returns "RoutedToStore"; SEND_FEEDBACK likewise returns "SendFeedback".
         */
        public static String ROUTED_TO_STORE() {
            return BRING_ACTIVATOR.LABEL(ACTION_ROUTED_TO_STORE, "");
        }

        public static String SEND_FEEDBACK() {
            return BRING_ACTIVATOR.LABEL(ACTION_SEND_FEEDBACK, "");
        }
    }

    public static class BRING_WEB_ACTIVATOR {

        private static final String ACTION_START_REGISTRATION = "StartedRegistration";
        private static final String ACTION_SENT_MAGIC_LINK = "SentMagicLink";
        private static final String ACTION_SENT_MAGIC_LINK_FAILED = "SendMagicLinkFailed";

        /**
         * For example, SENT_MAGIC_LINK("2") gives "SentMagicLink-2", and a blank count gives just
         * "SentMagicLink".
         */
        public static String SENT_MAGIC_LINK(String count) {
            return BRING_ACTIVATOR.LABEL(ACTION_SENT_MAGIC_LINK, count);
        }

        /**
         * Returns the value of ACTION_SENT_MAGIC_LINK_FAILED joined with "-" and the error text
         * when that text is not blank.
         */
        public static String SEND_MAGIC_LINK_FAILED(String error) {
            return BRING_ACTIVATOR.LABEL(ACTION_SENT_MAGIC_LINK_FAILED, error);
        }

        /**
         * Some dialogs might trigger the registration screen. To differentiate the usage a label was added to the
         * analytics call to this action.
         */
        public static String STARTED_REGISTRATION(String label) {
            // For example, "Dialog" gives "StartedRegistration-Dialog".
            return BRING_ACTIVATOR.LABEL(ACTION_START_REGISTRATION, label);
        }
    }


    public static class BRING_ACTIVATOR {

        /**
         * These public fields share their names with the methods below and are not final, so
         * reassigning one changes every label built from it.
         */
        public static String IMPRESSION = "View";
        public static String SKIPPED = "Skipped";


        /**
         * For example, IMPRESSION("Intro") gives "View-Intro".
         */
        public static String IMPRESSION(String pageLabel) {
            return BRING_ACTIVATOR.LABEL(IMPRESSION, pageLabel);
        }

        public static String SKIPPED(String pageLabel) {
            return BRING_ACTIVATOR.LABEL(SKIPPED, pageLabel);
        }

        /**
         * Package-private joiner used by all the activator classes above. A null, empty or
         * whitespace-only pageLabel gives the bare action; otherwise the result is action, "-",
         * pageLabel, with the page label untrimmed.
         */
        static String LABEL(String action, String pageLabel) {
            return String.format("%s%s", action,
                    StringUtils.isNotBlank(pageLabel) ? "-" + pageLabel : "");
        }

    }

    /**
     * The constants are message actions; ACTION appends "Message", so ACTION(PRIMARY_ACTION) gives
     * "PrimaryActionMessage".
     */
    public static class BRING_MESSAGE {
        public static String PRIMARY_ACTION = "PrimaryAction";
        public static String SECONDARY_ACTION = "SecondaryAction";
        public static String AUTO_DISMISSED = "AutoDismissed";
        public static String USER_DISMISSED = "Dismissed";
        public static String FORCE_DISMISSED = "ForceDismissed";
        public static String FORCED_PRIMARY_ACTION = "ForcedPrimaryAction";
        public static String IMPRESSION = "View";

        public static String ACTION(String messageAction) {
            return String.format("%sMessage", messageAction);
        }
    }


    /**
     * Builds pantry labels in the form "ACTION_label" or "ACTION_label_value" with a fixed US
     * locale, alongside plain constant labels.
     */
    public static class PANTRY_VIEW {

        public static String SUGGESTIONS_ON_MAIN_ADD_TO_LIST = "SuggestionsOnMain";

        /**
         * For example, ("Milk", 6.75) gives "ADD_TO_LIST_Milk_6.8".
         */
        public static String ADD_TO_LIST(@Nonnull String label, final double daysBetweenPurchase) {
            return labelWithValue("ADD_TO_LIST", label, daysBetweenPurchase);
        }

        public static String EMPTY_ADD_TO_LIST(@Nonnull String label) {
            return labelNoValue("EMPTY_ADD_TO_LIST", label);
        }

        public static String ERROR = "ERROR";
        public static String EMPTY = "EMPTY";
        public static String EMPTY_ALL_PREDICTIONS_ADDED = "EMPTY_ALL_PREDICTIONS_ADDED";

        public static String START_INTRO = "START_INTRO";
        public static String OFFLINE = "OFFLINE";

        public static String GOOD(@Nonnull String label, final double daysBetweenPurchase) {
            return labelWithValue("GOOD", label, daysBetweenPurchase);
        }

        public static String BAD_TOO_EARLY(@Nonnull String label, final double daysBetweenPurchase) {
            return labelWithValue("BAD_TOO_EARLY", label, daysBetweenPurchase);
        }

        public static String BAD_TOO_LATE(@Nonnull String label, final double daysBetweenPurchase) {
            return labelWithValue("BAD_TOO_LATE", label, daysBetweenPurchase);
        }

        public static String BAD_IRREGULAR(@Nonnull String label, final double daysBetweenPurchase) {
            return labelWithValue("BAD_IRREGULAR", label, daysBetweenPurchase);
        }

        public static String BAD_NOT_DEFINED(@Nonnull String label, final double daysBetweenPurchase) {
            return labelWithValue("BAD_NOT_DEFINED", label, daysBetweenPurchase);
        }

        /**
         * For example, "Milk" gives "HIDE_PREDICTION_Milk".
         */
        public static String HIDE_PREDICTION(@Nonnull String label) {
            return labelNoValue("HIDE_PREDICTION", label);
        }

        public static String UNSUBSCRIBE_PREDICTION(@Nonnull String label) {
            return labelNoValue("UNSUBSCRIBE_PREDICTION", label);
        }

        private static String labelNoValue(@Nonnull String action, String label) {
            // Locale.US fixes the formatting no matter what the device locale is.
            return String.format(Locale.US, "%s_%s", action, label);
        }

        private static String labelWithValue(@Nonnull String action, @Nonnull String label, final double value) {
            // %.1f rounds to one decimal place, and Locale.US keeps a dot separator where, for
            // example, a German locale would use a comma. For example, ("GOOD", "Milk", 6.75)
            // gives "GOOD_Milk_6.8".
            return String.format(Locale.US, "%s_%s_%.1f", action, label, value);
        }

    }
    
}
