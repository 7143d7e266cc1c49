/*
 * Turns user intents from the inspiration stream screen into side effects and reducer values: each
 * public method takes an Rx Observable of intents, attaches navigation, persistence and analytics
 * tracking, and returns an Observable for the caller to subscribe to. The methods observeStream,
 * sync, removeTemplate, networkObservable and filterSelection emit BringInspirationStreamReducer
 * values such as InspirationStreamLoading, InspirationStreamLoaded, Clear, OfflineOnline and
 * FiltersChanged. The other public methods forward each incoming model unchanged after their side
 * effects. Stream content comes from localInspirationStore.observeStream through
 * mapInspirationStream, while sync, removeTemplate and saveTemplate also start syncInspirations
 * against the same store. None of the side effects run until the returned Observables are
 * subscribed.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.activities.inspirationstream.BringInspirationStreamFragment.InspirationStreamDeeplinkData
import ch.evtevex.bring.activities.inspirationstream.InspirationStreamVideoEvent.VideoStoppedEvent
import ch.evtevex.bring.activities.inspirationstream.InspirationStreamVideoEvent.VideoViewedEvent
import ch.evtevex.bring.activities.templates.BringTemplateViewModel
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateReducer
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.inspirations.model.template.BringInspirationStream
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService.TemplateLoadException.TemplateLoadNetworkException
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker.TEMPLATE_STREAM
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.templates.BringInspirationStreamManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.google.common.base.Optional

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton class BringInspirationStreamInteractor @Inject constructor(
	private val config: InspirationStreamConfig,
	private val navigator: BringInspirationStreamNavigator,
	private val inspirationStreamManager: BringInspirationStreamManager,
	private val localInspirationStore: BringLocalInspirationStore,
	private val localTemplateStore: BringLocalTemplateStore,
	private val templateStateStore: TemplateStateStore,
	private val bringTemplateService: BringTemplateService,
	private val bringOpenUrlHelper: BringOpenUrlHelper,
	private val userSettings: BringUserSettings,
	private val localizationSystem: BringLocalizationSystem,
	private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
	private val crashReporting: BringCrashReporting) {

	/**
	 * Emits one reducer for each change of the local stream. Any upstream error becomes a single
	 * Clear in mapInspirationStream, and the Observable completes after it.
	 */
	fun observeStream(): Observable<out BringInspirationStreamReducer> {
		return localInspirationStore.observeStream()
			.doOnNext { Timber.d("stream changed") }
			.compose { this.mapInspirationStream(it) }
	}

	/**
	 * For each deeplink intent, it optionally tracks the filter and emits InspirationStreamLoading
	 * with the extended-card flag and the deeplink data. It then starts a sync. The sync runs
	 * after map, so the Loading value is built first, and the sync's outcome never comes back
	 * through this Observable.
	 */
	fun sync(intent: Observable<InspirationStreamDeeplinkData>): Observable<out BringInspirationStreamReducer> {
		return intent
			.doOnNext { Timber.d("onLoadTemplateStream") }
			.doOnNext { data ->
				if (data.filterId.isNotNullOrBlank()) {
					// Null or blank filter ids are not tracked; for example, filterId "x" is
					// tracked as the action "SelectFilterDeeplink_x".
					googleAnalyticsTracker.trackEvent("TemplateStream", "SelectFilterDeeplink_" + data.filterId)
				}
			}
			.map { InspirationStreamLoading(localInspirationStore.showExtendedInspirationCard(), it) }
			.doOnNext { syncInspirations() }
	}

	/**
	 * The sync is fire-and-forget because the Disposable returned by subscribe is not kept.
	 * Current templates are marked seen only on success, and a failure is reported to crash
	 * reporting, not rethrown.
	 */
	private fun syncInspirations() {
		localInspirationStore.sync()
			.doOnSuccess { inspirationStreamManager.markCurrentTemplatesSeen() }
			.subscribe({ Timber.i("synced inspiration stream") },
				{ e -> crashReporting.logAndReport(e, "failed to sync inspiration stream") })
	}

	/**
	 * Shows a progress dialog with the type's wait text on the main thread, loads the template
	 * from its content URL, and opens the apply screen. doOnError only reacts to an error, and the
	 * error still propagates through flatMap, so a failed load ends the returned Observable.
	 */
	fun openTemplate(intent: Observable<BringTemplateViewModel>): Observable<BringTemplateViewModel> {
		return intent
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { navigator.showOpenTemplateProgress(it.type.pleaseWait) }
			.flatMap { viewModel ->
				bringTemplateService.loadTemplateFromUrl(viewModel.contentSrcUrl)
					.doOnSuccess {
						// This tracking runs before the observeOn hop, on whichever thread
						// loadTemplateFromUrl signals success.
						googleAnalyticsTracker.trackEvent("TemplateStream",
							TEMPLATE_STREAM.OPEN(viewModel.isPromotedTemplate, viewModel.name, Optional.fromNullable(viewModel.author)))
					}
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess {
						// The progress dialog is dismissed on both the success path and the error
						// path, which balances the show in the outer doOnNext.
						navigator.dismissProgressDialog()
						navigator.openTemplateApply(viewModel, it)
					}
					.doOnError { e ->
						navigator.dismissProgressDialog()
						// Only TemplateLoadNetworkException counts as offline here, while
						// editTemplate treats any IOException as offline.
						if (e is TemplateLoadNetworkException) {
							navigator.showOfflineToast()
						} else {
							navigator.showErrorToast()
						}
					}
					.toObservable()
					.map { viewModel }
			}
	}

	/**
	 * Models with a null linkOutUrl pass through with no navigation and no tracking. Tracking
	 * happens after the link is opened.
	 */
	fun openTemplateLinkOutUrl(intent: Observable<BringTemplateViewModel>): Observable<BringTemplateViewModel> {
		return intent.doOnNext { model ->
			model.linkOutUrl?.let {
				navigator.openLinkOut(it)
				googleAnalyticsTracker.trackEvent("TemplateStream",
					TEMPLATE_STREAM.LINKOUT(model.isPromotedTemplate, model.name, Optional.fromNullable(model.author)))
			}
		}
	}

	/**
	 * The share result comes through a separate inner subscription whose Disposable is dropped.
	 * The model is emitted downstream without waiting for that result, and only a true result is
	 * tracked.
	 */
	fun shareTemplate(intent: Observable<BringTemplateViewModel>): Observable<BringTemplateViewModel> {
		return intent
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { model ->
				navigator.shareTemplate(model)
					.subscribe { success ->
						if (success) {
							googleAnalyticsTracker.trackEvent("TemplateStream",
								TEMPLATE_STREAM.SHARE(model.isPromotedTemplate, model.name, Optional.fromNullable(model.author)))
						}
					}
			}
	}

	/**
	 * Works like openTemplate, but it loads through the local template store and seeds the
	 * template state store with EditStateCreate. The seeding runs before the main-thread hop, so
	 * the state is already set when navigator.editTemplate is called.
	 */
	fun editTemplate(intent: Observable<BringTemplateViewModel>): Observable<BringTemplateViewModel> {
		return intent
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { navigator.showProgressDialog() }
			.flatMap { templateViewModel ->
				localTemplateStore.loadTemplateFromUrl(templateViewModel.contentSrcUrl)
					.doOnSuccess { templateStateStore.editTemplate(TemplateStateReducer.EditStateCreate(templateViewModel, it, localizationSystem)) }
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess {
						navigator.dismissProgressDialog()
						navigator.editTemplate()
						googleAnalyticsTracker.trackEvent("TemplateStream",
							TEMPLATE_STREAM.EDIT(templateViewModel.isPromotedTemplate, templateViewModel.name, Optional.fromNullable(templateViewModel.author)))
					}
					.doOnError { e ->
						navigator.dismissProgressDialog()
						// Any IOException shows the offline toast, not only a network-specific
						// subtype.
						if (e is IOException) {
							navigator.showOfflineToast()
						} else {
							navigator.showErrorToast()
						}
					}
					.map { templateViewModel }
					.toObservable()
			}
	}

	/**
	 * Deletes by templateUuid, tracks the delete, emits Clear and then starts a sync. No error is
	 * caught, so a failed delete ends the returned Observable.
	 */
	fun removeTemplate(intent: Observable<BringTemplateViewModel>): Observable<out BringInspirationStreamReducer> {
		return intent
			.flatMap { bringTemplateViewModel ->
				localTemplateStore.deleteTemplate(bringTemplateViewModel.templateUuid)
					.doOnSuccess { _ ->
						googleAnalyticsTracker.trackEvent("TemplateStream",
							TEMPLATE_STREAM.DELETE(bringTemplateViewModel.isPromotedTemplate, bringTemplateViewModel.name,
								Optional.fromNullable(bringTemplateViewModel.author)))
					}
					.toObservable()
			}
			.map { Clear() }
			.doOnNext { syncInspirations() }
	}

	/**
	 * Copies a promoted template into the user's own templates, using the user UUID from settings,
	 * the type name and the content URL. Tracking uses the fields of the template the store
	 * returns, not the incoming model. On failure it shows a toast, but the error still ends the
	 * outer stream.
	 */
	fun saveTemplate(intent: Observable<BringTemplateViewModel>): Observable<BringTemplateViewModel> {
		return intent.flatMap { templateViewModel ->
			localTemplateStore.storePromotedTemplateToMyTemplates(
				templateViewModel.templateUuid, userSettings.nordaDexUserUUID(), templateViewModel.type.name, templateViewModel.contentSrcUrl)
				.toObservable()
				.doOnNext { template ->
					googleAnalyticsTracker.trackEvent("TemplateStream",
						TEMPLATE_STREAM.SAVE(template.isPromoted, template.name, Optional.fromNullable(template.author)))
				}
				.doOnError { navigator.showErrorToast() }
				.doOnNext { syncInspirations() }
				.map { templateViewModel }
		}
	}

	/**
	 * The Boolean value is ignored. newTemplate is called on the state store before navigating, so
	 * the state store is prepared before the create screen opens.
	 */
	fun createTemplate(intent: Observable<Boolean>): Observable<Boolean> {
		return intent
			.doOnNext { templateStateStore.newTemplate() }
			.doOnNext { navigator.createNewTemplate() }
	}

	/**
	 * Does tracking only, and forwards every emission unchanged.
	 */
	fun templateImpression(intent: Observable<BringTemplateViewModel>): Observable<BringTemplateViewModel> {
		return intent.doOnNext { model ->
			googleAnalyticsTracker.trackEvent("TemplateStream",
				TEMPLATE_STREAM.DISPLAY(model.isPromotedTemplate, model.name, Optional.fromNullable(model.author)))
		}
	}

	/**
	 * Every post display is tracked. Ads also send an advertising event that pairs AD_TRACKING
	 * with the same display action.
	 */
	fun postImpression(intent: Observable<BringInspirationPostViewModel>): Observable<BringInspirationPostViewModel> {
		return intent.doOnNext {
			googleAnalyticsTracker.trackEvent("TemplateStream", TEMPLATE_STREAM.POST_DISPLAY(it.campaign))
			if (it.isAd) {
				googleAnalyticsTracker.trackAdvertisingEvent(
					BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(it.campaign),
					BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_DISPLAY(it.campaign))
			}
		}
	}

	/**
	 * Posts whose primary action is invalid are dropped entirely: no link, no dismissal and no
	 * tracking. For valid posts the order is open the link, dismiss if dismissOnPrimary is set,
	 * then track.
	 */
	fun postPrimaryAction(intent: Observable<BringInspirationPostViewModel>): Observable<BringInspirationPostViewModel> {
		return intent.filter { it.primaryActionValid }
			.doOnNext { navigator.openPrimaryLink(it) }
			.doOnNext { if (it.dismissOnPrimary) localInspirationStore.dismissPost(it.uuid) }
			.doOnNext {
				googleAnalyticsTracker.trackEvent("TemplateStream", TEMPLATE_STREAM.POST_PRIMARY_ACTION(it.campaign))
				if (it.isAd) {
					googleAnalyticsTracker.trackAdvertisingEvent(
						BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(it.campaign),
						BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_PRIMARY_ACTION(it.campaign))
				}
			}
	}

	/**
	 * Follows the same filter, order and tracking rules as postPrimaryAction, using the secondary
	 * link and dismissOnSecondary.
	 */
	fun postSecondaryAction(intent: Observable<BringInspirationPostViewModel>): Observable<BringInspirationPostViewModel> {
		return intent.filter { it.secondaryActionValid }
			.doOnNext { navigator.openSecondaryLink(it) }
			.doOnNext { if (it.dismissOnSecondary) localInspirationStore.dismissPost(it.uuid) }
			.doOnNext {
				googleAnalyticsTracker.trackEvent("TemplateStream", TEMPLATE_STREAM.POST_SECONDARY_ACTION(it.campaign))
				if (it.isAd) {
					googleAnalyticsTracker.trackAdvertisingEvent(
						BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(it.campaign),
						BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_SECONDARY_ACTION(it.campaign))
				}
			}
	}

	/**
	 * Moves to the io scheduler first, so dismissPost and tracking run off the main thread. Unlike
	 * the action handlers, dismissal here happens unconditionally.
	 */
	fun postDismiss(intent: Observable<BringInspirationPostViewModel>): Observable<BringInspirationPostViewModel> {
		return intent.observeOn(Schedulers.io())
			.doOnNext { localInspirationStore.dismissPost(it.uuid) }
			.doOnNext {
				googleAnalyticsTracker.trackEvent("TemplateStream", TEMPLATE_STREAM.POST_DISMISS(it.campaign))
				if (it.isAd) {
					googleAnalyticsTracker.trackAdvertisingEvent(
						BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(it.campaign),
						BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_DISMISS(it.campaign))
				}
			}
	}

	fun networkObservable(observeInternetConnectivity: Observable<Boolean>): Observable<out BringInspirationStreamReducer> {
		// Inverts the flag: connectivity true emits OfflineOnline(false), and false emits
		// OfflineOnline(true).
		return observeInternetConnectivity.map { online -> OfflineOnline(!online) }
	}

	/**
	 * Wraps each stream in InspirationStreamLoaded together with the URL helper and config, and
	 * the cast widens the type to the reducer base type. An error shows a toast on the main
	 * thread, is logged, and is replaced by one Clear, after which the Observable completes.
	 */
	private fun mapInspirationStream(upstream: Observable<BringInspirationStream>): Observable<BringInspirationStreamReducer> {
		return upstream
			.map { inspirationStream: BringInspirationStream -> InspirationStreamLoaded(inspirationStream, bringOpenUrlHelper, config) }
			.cast(BringInspirationStreamReducer::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnError { e ->
				if (e is TemplateLoadNetworkException) {
					navigator.showOfflineToast()
				} else {
					navigator.showErrorToast()
				}
			}
			.onErrorResumeNext(Function { throwable ->
				Timber.e(throwable, "failed loading inspirations")
				Observable.just(Clear())
			})
	}

	/**
	 * Tracking runs on the io scheduler. Events that are neither viewed nor stopped pass through
	 * untracked. Stopped events carry watchedPercentage into both the general event and the ad
	 * event.
	 */
	fun videoEvent(intent: Observable<InspirationStreamVideoEvent>): Observable<InspirationStreamVideoEvent> {
		return intent.observeOn(Schedulers.io())
			.doOnNext { event ->
				val campaign = event.post.campaign
				if (event is VideoViewedEvent) {
					googleAnalyticsTracker.trackEvent("TemplateStream",
						TEMPLATE_STREAM.POST_VIDEO_VIEWED(campaign))
					if (event.post.isAd) {
						googleAnalyticsTracker.trackAdvertisingEvent(
							BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(campaign),
							BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_VIDEO_VIEWED(campaign))
					}
				} else if (event is VideoStoppedEvent) {
					googleAnalyticsTracker.trackEvent("TemplateStream",
						TEMPLATE_STREAM.POST_VIDEO_STOPPED(campaign, event.watchedPercentage))
					if (event.post.isAd) {
						googleAnalyticsTracker.trackAdvertisingEvent(
							BringGoogleAnalyticsTracker.TEMPLATE_STREAM.AD_TRACKING(campaign),
							BringGoogleAnalyticsTracker.TEMPLATE_STREAM.POST_VIDEO_STOPPED(campaign, event.watchedPercentage))
					}
				}
			}
	}

	/**
	 * Tracks "SelectFilter_" followed by the id, then emits FiltersChanged with a copy whose
	 * checked is true. The incoming model itself is left unchanged.
	 */
	fun filterSelection(intent: Observable<InspirationStreamFilterViewModel>): Observable<out BringInspirationStreamReducer> {
		return intent.doOnNext { model -> googleAnalyticsTracker.trackEvent("TemplateStream", "SelectFilter_" + model.id) }
			.map { FiltersChanged(it.copy(checked = true)) }
	}

}
