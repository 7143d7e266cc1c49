/*
 * Each public method takes an RxJava intent stream from the presenter and maps it either to
 * stream-view reducers or to log strings. Loads go through the local inspiration store. The load
 * methods use switchMap, so a newer event drops a pending load, while saves, removals and shares
 * use concatMapSingle, so each event completes in order. A failed load becomes ClearReducer
 * through loadFailed, and failure toasts reach the main thread through showFailure. Template
 * actions report to the template tracker, post actions to the promoted tracking manager, and plain
 * events to the analytics tracker.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import ch.evtevex.bring.inspirations.BringSharePostHelper
import ch.evtevex.bring.inspirations.model.BringInspirationStream
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.inspirations.tracking.BringInspirationStreamTracker
import ch.evtevex.bring.inspirations.ui.common.BringInspirationStreamNavigator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.templates.common.model.BringUserTemplate
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.templates.ui.BringShareTemplateHelper
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.io.IOException

/**
 * Loads the inspiration stream and carries out what the user does on it. Methods that change the
 * screen return reducers; the others only have side effects and return a name for the log.
 */
class BringInspirationStreamInteractor(
    val navigator: BringInspirationStreamNavigator,
    val inspirationStreamManager: BringInspirationStreamManager,
    val inspirationStreamTracker: BringInspirationStreamTracker,
    val localInspirationStore: BringLocalInspirationStore,
    val localTemplateStore: BringLocalTemplateStore,
    val shareTemplateHelper: BringShareTemplateHelper,
    val sharePostHelper: BringSharePostHelper,
    val userSettings: BringUserSettings,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val crashReporting: BringCrashReporting,
) {

    /**
     * A deep link names the filter by tags or by id; without either the stream opens with the
     * filter tagged "all".
     */
    fun loadInspirationStream(intent: Observable<InspirationStreamDeeplinkData>): Observable<BringInspirationStreamReducer> =
        intent
            .doOnNext { data ->
                if (data.filterId != null) {
                    // Only deep links that carry a filter id are reported, with the id in the
                    // event name: filter id "x" gives "SelectFilterDeeplink_x".
                    firebaseAnalyticsTracker.trackGAEvent("TemplateStream", "SelectFilterDeeplink_${data.filterId}", null)
                }
            }
            .switchMap { data ->
                val stream = if (data.filterTags.isNotEmpty()) {
                    // Tags win over an id: when both are present, the tags load the stream and the
                    // id is only passed on to the reducer.
                    localInspirationStore.loadInspirationsForFilterTags(data.filterTags)
                } else {
                    // Reached with empty tags; filterId may be null and is passed to the store as
                    // is.
                    localInspirationStore.loadInspirationStreamForFilterId(data.filterId)
                }
                // switchMap disposes the load of an earlier deep link, so only the latest one
                // reaches the screen, and a load error becomes a reducer instead of ending the
                // intent stream.
                stream
                    .map<BringInspirationStreamReducer> { InspirationStreamWithFiltersLoadedReducer(it, data.filterId, data.entryId) }
                    .onErrorReturn(::loadFailed)
                    .toObservable()
            }

    /**
     * Pull to refresh reloads the filters that are selected.
     */
    fun refresh(intent: Observable<BringInspirationStreamViewState>): Observable<BringInspirationStreamReducer> =
        intent.switchMap { reloadSelectedFilters(it.selectedFilters) }

    /**
     * A template changed on another screen: the stream is loaded again with the same filters.
     */
    fun templateUpdated(intent: Observable<InspirationStreamTemplateChangeEvent>): Observable<BringInspirationStreamReducer> =
        intent.switchMap { reloadSelectedFilters(it.selectedFilters) }

    /**
     * Looks for new stream content when the screen is shown again; the badge follows through the
     * stream manager.
     */
    fun checkForChanges(intent: Observable<BringInspirationStreamViewState>): Observable<BringInspirationStreamReducer> =
        intent.flatMapSingle { inspirationStreamManager.checkForChanges() }
            .map<BringInspirationStreamReducer> { InspirationsNoopReducer }

    /**
     * The chosen filter is marked at once and the stream emptied; its content follows.
     */
    fun filterSelection(intent: Observable<InspirationStreamFilterEvent>): Observable<BringInspirationStreamReducer> =
        intent
            .doOnNext { filterEvent ->
                firebaseAnalyticsTracker.trackGAEvent("TemplateStream", "SelectFilter_${filterEvent.id}", null)
                // Tracking runs for every selection before switchMap. A selection superseded
                // before its content loads is therefore still reported, while the concat below
                // emits FilterChangedReducer at once and then the content, whose pending load a
                // newer selection cancels.
                inspirationStreamTracker.trackFilterSelected(filterEvent)
            }
            .switchMap { filterEvent ->
                Observable.concat(
                    Observable.just<BringInspirationStreamReducer>(FilterChangedReducer(filterEvent.id, filterEvent.tags)),
                    localInspirationStore.loadInspirationsForFilterTags(filterEvent.tags)
                        .map<BringInspirationStreamReducer> { InspirationStreamContentLoadedReducer(it.content) }
                        .onErrorReturn(::loadFailed)
                        .toObservable()
                )
            }

    /**
     * Saves a stream template to the user's own templates; the card then shows it as liked.
     */
    fun saveTemplate(intent: Observable<InspirationStreamTemplateEvent>): Observable<BringInspirationStreamReducer> =
        intent.concatMapSingle { event ->
            val template = event.template
            // concatMapSingle queues taps, so two quick saves run one after the other and their
            // reducers arrive in tap order.
            localTemplateStore.storePromotedTemplateToMyTemplates(template.uuid, userSettings.userIdentifier, template.type, template.contentSrcUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .map<BringInspirationStreamReducer> { result ->
                    val userTemplate = (result as? NetworkResult.Success<*>)?.data as? BringUserTemplate
                    // Only a Success whose data is a BringUserTemplate counts as saved; any other
                    // result, including a success with other data, shows an error toast.
                    if (userTemplate != null) {
                        // Tracking happens only after a successful save, and on the main thread
                        // because of the observeOn above.
                        inspirationStreamTracker.templateTracker.trackSaveTemplate(template.campaign, template.uuid, template.contentOrigin, template.tracking)
                        // Carries both the new user template and the uuid of the stream template
                        // it came from.
                        TemplateSaveReducer(userTemplate, template.uuid)
                    } else {
                        navigator.showErrorToast()
                        // A noop reducer leaves the state unchanged while still emitting a value
                        // for this tap.
                        InspirationsNoopReducer
                    }
                }
        }

    /**
     * Deletes a user template, or removes a recipe from the user's collection.
     */
    fun removeTemplate(intent: Observable<InspirationStreamTemplateEvent>): Observable<BringInspirationStreamReducer> =
        intent.concatMapSingle { event ->
            val template = event.template
            // The store answers with a flag: true when the delete succeeded, false otherwise.
            localTemplateStore.deleteTemplate(template.uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .map<BringInspirationStreamReducer> { deleted ->
                    if (deleted) {
                        inspirationStreamTracker.templateTracker.trackRemoveTemplate(template.campaign, template.uuid, template.contentOrigin)
                        // Unlike saving, the reducer receives the whole stream template rather
                        // than only its uuid.
                        RemoveTemplateReducer(template)
                    } else {
                        navigator.showErrorToast()
                        InspirationsNoopReducer
                    }
                }
        }

    /**
     * Going offline (or online again) is shown on the screen.
     */
    fun connectivityChanged(internetConnectivity: Observable<Boolean>): Observable<BringInspirationStreamReducer> =
        internetConnectivity.map { online -> OfflineOnline(!online) }

    /**
     * Navigation runs on the main thread, and the emitted string only names the opened template
     * for the log.
     */
    fun openTemplate(intent: Observable<InspirationStreamTemplateEvent>): Observable<String> =
        intent
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { navigator.openTemplateApply(it.template, it.type, it.view) }
            .map { "openTemplate ${it.template.uuid}" }

    fun openTemplateLinkOutUrl(intent: Observable<InspirationStreamTemplateEvent>): Observable<String> =
        intent
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { event ->
                val template = event.template
                // A template without a link-out URL is neither opened nor tracked, but its log
                // string is still emitted.
                template.linkOutUrl?.let { linkOutUrl ->
                    navigator.openLinkOut(linkOutUrl)
                    inspirationStreamTracker.templateTracker.trackTemplateLinkout(template.uuid, template.campaign, template.contentOrigin, template.tracking)
                }
            }
            .map { "openTemplateLinkOutUrl ${it.template.uuid}" }

    /**
     * The share intent is built first and tracking happens only once it exists; an error becomes a
     * toast and a log string, so the intent stream keeps running.
     */
    fun shareTemplate(intent: Observable<InspirationStreamTemplateEvent>): Observable<String> =
        intent.concatMapSingle { event ->
            val template = event.template
            shareTemplateHelper.shareTemplate(template.contentSrcUrl, template.title, template.imageUrl, template.type, BringShareTextWithDeeplinkCreator.Feature.INSPIRATION)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { shareIntent ->
                    navigator.shareTemplate(shareIntent)
                    inspirationStreamTracker.templateTracker.trackShareTemplate(template.uuid, template.campaign, template.contentOrigin, template.tracking)
                }
                .map { "shareTemplate ${template.uuid}" }
                .onErrorReturn { e ->
                    showFailure(e)
                    "shareTemplate failed"
                }
        }

    /**
     * Emits one log string per tap after asking the navigator to open template creation.
     */
    fun createTemplate(intent: Observable<Unit>): Observable<String> =
        intent
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { navigator.createNewTemplate() }
            .map { "createTemplate" }

    /**
     * Opens a post's primary (true) or secondary (false) action and dismisses the post when the
     * action says so. Actions without a link do nothing.
     */
    fun postAction(intent: Observable<Pair<InspirationStreamPostEvent, Boolean>>): Observable<String> =
        intent
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (event, primary) ->
                val post = event.post
                // Example: a primary tap (true) uses primaryLink, is tracked as "PrimaryAction-PP"
                // and dismisses the post only if dismissOnPrimary is set.
                val link = if (primary) post.primaryLink else post.secondaryLink
                if (link != null) {
                    navigator.openPostLink(link)
                    inspirationStreamTracker.inspirationsTrackingManager.trackPromotedPost(if (primary) "PrimaryAction-PP" else "SecondaryAction-PP", post)
                    if (if (primary) post.dismissOnPrimary else post.dismissOnSecondary) {
                        // Dismissal comes after the navigation and the tracking of the same tap.
                        localInspirationStore.dismissPost(post.uuid)
                    }
                }
            }
            .map { (event, primary) -> "postAction ${event.post.uuid} primary=$primary" }

    /**
     * Shares a post as a text with an app link to it.
     */
    fun sharePost(intent: Observable<InspirationStreamPostEvent>): Observable<String> =
        intent.concatMapSingle { event ->
            val post = event.post
            // The deep link path is built from the post's uuid, and the title, text and image go
            // to the creator with it.
            sharePostHelper.deeplinkCreator.createDeeplink(
                "view/inspiration/content/${post.uuid}",
                BringShareTextWithDeeplinkCreator.Feature.INSPIRATION,
                BringShareTextWithDeeplinkCreator.Type.POST,
                post.title,
                post.text,
                post.imageUrl,
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { deeplink ->
                    val shareText = listOfNotNull(post.title, deeplink).joinToString("\n")
                    // The share text puts the title and the link on separate lines, and a null
                    // title is dropped: title "A" gives "A" then the link on the next line.
                    navigator.sharePost(shareText)
                    inspirationStreamTracker.inspirationsTrackingManager.trackPromotedPost("Share-PP", post)
                }
                .map { "sharePost ${post.uuid}" }
                .onErrorReturn { e ->
                    showFailure(e)
                    "sharePost failed"
                }
        }

    /**
     * A stopped video reports how much of it was watched.
     */
    fun videoEvent(intent: Observable<InspirationStreamVideoEvent>): Observable<String> =
        intent
            .doOnNext { event ->
                val campaign = event.post.campaign
                // Viewed events log the campaign only, while stopped events also append the
                // watched share: campaign "c" at 40 gives "PostVideoStopped_c_40".
                when (event) {
                    is InspirationStreamVideoEvent.VideoViewedEvent ->
                        firebaseAnalyticsTracker.trackGAEvent("TemplateStream", "PostVideoViewed_$campaign", null)
                    is InspirationStreamVideoEvent.VideoStoppedEvent ->
                        firebaseAnalyticsTracker.trackGAEvent("TemplateStream", "PostVideoStopped_${campaign}_${event.watchedPercentage}", null)
                }
            }
            .map { "videoEvent ${it.post.uuid}" }

    /**
     * Shared by refresh and templateUpdated. Selected filter tags reload those filters; an empty
     * selection falls back to the store's load for a null filter id.
     */
    private fun reloadSelectedFilters(selectedFilters: List<String>): Observable<BringInspirationStreamReducer> {
        val stream: Single<BringInspirationStream> = if (selectedFilters.isNotEmpty()) {
            localInspirationStore.loadInspirationsForFilterTags(selectedFilters)
        } else {
            localInspirationStore.loadInspirationStreamForFilterId(null)
        }
        // The deep link filter id and entry id are null here, because a reload does not come from
        // a link.
        return stream
            .map<BringInspirationStreamReducer> { InspirationStreamWithFiltersLoadedReducer(it, null, null) }
            .onErrorReturn(::loadFailed)
            .toObservable()
    }

    /**
     * A failed load ends the refresh and tells the user why.
     */
    private fun loadFailed(throwable: Throwable): BringInspirationStreamReducer {
        // Logged as an error before the toast, and ClearReducer is returned in place of content.
        Timber.e(throwable, "failed loading inspirations")
        showFailure(throwable)
        return ClearReducer
    }

    private fun showFailure(throwable: Throwable) {
        // Posted to the main thread because this can be called from whichever thread the failing
        // Single runs on.
        AndroidSchedulers.mainThread().scheduleDirect {
            // An IOException counts as being offline; any other error shows the generic error
            // toast.
            if (throwable is IOException) navigator.showOfflineToast() else navigator.showErrorToast()
        }
    }
}
