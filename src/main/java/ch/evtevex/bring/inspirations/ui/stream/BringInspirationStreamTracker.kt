/*
 * Turns inspiration-stream UI events into calls on four injected trackers, and keeps no state of
 * its own between calls. Template events are passed unchanged to the template tracker. Post events
 * always send an analytics event under the "TemplateStream" category. Most also queue a sample-DB
 * row under "AdTracking" keyed by campaign, and, when the post is an ad, send a second advertising
 * event that reuses the same action. Some events also record a behaviour event keyed by the post
 * or template uuid, so each method decides which sinks a given interaction reaches.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.templates.BringTemplateTracker
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModel
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker

import javax.inject.Inject

/**
 * All four collaborators are supplied through the injected constructor and held for the tracker's
 * lifetime.
 */
public class BringInspirationStreamTracker @Inject constructor(private val templateTracker: BringTemplateTracker,
                                                               private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                                               private val trackingManager: BringTrackingManager,
                                                               private val userBehaviourTracker: BringUserBehaviourTracker) {

	/**
	 * The filter id goes to two sinks: the behaviour event, and an analytics action built by
	 * string concatenation, so an id of "vegan" yields the action "SelectFilter_vegan".
	 */
	fun trackFilterSelected(filterViewModel: InspirationStreamFilterViewModel) {
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.InspirationEvent.ApplyFilter(filterViewModel.id))
		googleAnalyticsTracker.trackEvent("TemplateStream", "SelectFilter_" + filterViewModel.id)
	}

	/**
	 * This and the following template methods down to trackRemoveTemplate forward the view model
	 * unchanged, leaving event naming to the template tracker.
	 */
	fun trackTemplateImpression(templateViewModel: BringTemplateViewModel) {
		templateTracker.trackTemplateImpression(templateViewModel)
	}

	fun trackOpenTemplate(templateViewModel: BringTemplateViewModel) {
		templateTracker.trackOpenTemplate(templateViewModel)
	}

	fun trackTemplateLinkout(templateViewModel: BringTemplateViewModel) {
		templateTracker.trackTemplateLinkout(templateViewModel)
	}

	fun trackShareTemplate(templateViewModel: BringTemplateViewModel) {
		templateTracker.trackShareTemplate(templateViewModel)
	}

	fun trackEditTemplate(templateViewModel: BringTemplateViewModel) {
		templateTracker.trackEditTemplate(templateViewModel)
	}

	fun trackSaveTemplate(templateViewModel: BringTemplateViewModel) {
		templateTracker.trackSaveTemplate(templateViewModel)
	}

	fun trackRemoveTemplate(templateViewModel: BringTemplateViewModel) {
		templateTracker.trackRemoveTemplate(templateViewModel)
	}

	/**
	 * Every impression is counted in analytics and queued as "Impression-PP" for its campaign. Ads
	 * additionally get an advertising event pairing the ad-tracking label with the same display
	 * action, so ads appear both in the general stream events and in ad events.
	 */
	fun trackPostImpression(post: BringInspirationPostViewModel) {
		googleAnalyticsTracker.trackEvent("TemplateStream", BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_DISPLAY(post.campaign))
		trackingManager.enqueueSampleDBBringTracking("AdTracking", post.campaign, "Impression-PP")
		if (post.isAd) {
			googleAnalyticsTracker.trackAdvertisingEvent(
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(post.campaign),
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_DISPLAY(post.campaign)
			)
		}
	}

	/**
	 * Unlike an impression, this also records a behaviour event keyed by the post uuid rather than
	 * its campaign. The sample-DB label "Linkout-PP-Primary" separates this from the secondary
	 * action.
	 */
	fun trackPostPrimaryAction(post: BringInspirationPostViewModel) {
		googleAnalyticsTracker.trackEvent("TemplateStream", BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_PRIMARY_ACTION(post.campaign))
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.InspirationEvent.PrimaryActionPost(post.uuid))
		trackingManager.enqueueSampleDBBringTracking("AdTracking", post.campaign, "Linkout-PP-Primary")
		if (post.isAd) {
			googleAnalyticsTracker.trackAdvertisingEvent(
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(post.campaign),
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_PRIMARY_ACTION(post.campaign)
			)
		}
	}

	/**
	 * Follows the same four steps as the primary action, with the secondary builders and the
	 * "Linkout-PP-Secondary" label.
	 */
	fun trackPostSecondaryAction(post: BringInspirationPostViewModel) {
		googleAnalyticsTracker.trackEvent("TemplateStream", BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_SECONDARY_ACTION(post.campaign))
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.InspirationEvent.SecondaryActionPost(post.uuid))
		trackingManager.enqueueSampleDBBringTracking("AdTracking", post.campaign, "Linkout-PP-Secondary")
		if (post.isAd) {
			googleAnalyticsTracker.trackAdvertisingEvent(
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(post.campaign),
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_SECONDARY_ACTION(post.campaign))
		}
	}

	/**
	 * A dismiss reaches only analytics: no sample-DB row and no behaviour event are produced, with
	 * or without the ad flag.
	 */
	fun trackPostDismiss(post: BringInspirationPostViewModel) {
		googleAnalyticsTracker.trackEvent("TemplateStream", BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_DISMISS(post.campaign))
		if (post.isAd) {
			googleAnalyticsTracker.trackAdvertisingEvent(
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(post.campaign),
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_DISMISS(post.campaign)
			)
		}
	}

	/**
	 * Video views are queued as "VideoView-PP", and the ad branch repeats the view action under
	 * the ad-tracking label.
	 */
	fun trackPostVideoViewed(post: BringInspirationPostViewModel) {
		googleAnalyticsTracker.trackEvent("TemplateStream", BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_VIDEO_VIEWED(post.campaign))
		trackingManager.enqueueSampleDBBringTracking("AdTracking", post.campaign, "VideoView-PP")
		if (post.isAd) {
			googleAnalyticsTracker.trackAdvertisingEvent(
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(post.campaign),
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_VIDEO_VIEWED(post.campaign)
			)
		}
	}

	/**
	 * The percentage is sent twice: inside the analytics action and as an extra string value on
	 * the sample-DB row, so 75 becomes "75". No range check happens here.
	 */
	fun trackPostVideoStopped(post: BringInspirationPostViewModel, watchedPercentage: Int) {
		googleAnalyticsTracker.trackEvent("TemplateStream", BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_VIDEO_STOPPED(post.campaign, watchedPercentage))
		trackingManager.enqueueSampleDBBringTracking("AdTracking", post.campaign, "VideoPercentage-PP", watchedPercentage.toString())
		if (post.isAd) {
			googleAnalyticsTracker.trackAdvertisingEvent(
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(post.campaign),
				BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_VIDEO_STOPPED(post.campaign, watchedPercentage)
			)
		}
	}

	/**
	 * Sharing sends no advertising event even for ads, but it is the only post action that records
	 * a SharePost behaviour event.
	 */
	fun trackSharePost(post: BringInspirationPostViewModel) {
		googleAnalyticsTracker.trackEvent("TemplateStream", BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_SHARE(post.campaign))
		trackingManager.enqueueSampleDBBringTracking("AdTracking", post.campaign, "Share-PP")
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.InspirationEvent.SharePost(post.uuid))
	}

	/**
	 * Takes only a uuid string, so it needs no post view model.
	 */
	fun trackSharePostReceived(postUuid: String) {
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.InspirationEvent.SharePostReceived(postUuid))
	}

	/**
	 * Received templates are identified by uuid alone and delegated like the other template
	 * events.
	 */
	fun trackShareTemplateReceived(templateUuid: String) {
		templateTracker.trackShareTemplateReceived(templateUuid)
	}

	fun trackCreateTemplate() {
		templateTracker.trackCreateTemplate()
	}

	/**
	 * A visit reaches only the behaviour tracker.
	 */
	fun trackVisit() {
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.InspirationEvent.Visit)
	}
}
