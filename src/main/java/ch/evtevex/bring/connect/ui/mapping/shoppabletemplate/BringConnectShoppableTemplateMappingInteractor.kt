/*
 * Turns a stream of template content URLs into state reducers for the shoppable template mapping
 * screen. For each URL it emits a loading reducer, then fetches the template content and loads the
 * mapping from it. After that it follows the connect model for the default list UUID, or else the
 * bring list UUID. If any of these steps fails, the whole sequence for that URL collapses into one
 * failure state. Linkout requests only open the content's linkout URL and emit a fixed marker
 * string.
 */
package ch.evtevex.bring.connect.ui.mapping.shoppabletemplate

import ch.evtevex.bring.connect.trackMappingView

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.BringTemplateTracker
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.common.rest.service.BringTemplateService
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.networking.NetworkResult
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

class BringConnectShoppableTemplateMappingInteractor(
	private val connectManager: BringConnectManager,
	private val templateService: BringTemplateService,
	private val connectTracking: BringConnectTracking,
	private val templateTracker: BringTemplateTracker,
	private val connectNavigator: BringConnectNavigator,
	private val userSettings: BringUserSettings,
	private val itemsStringifier: BringConnectItemsStringifier,
	private val appsFlyerTracker: BringAppsFlyerTracker,
	private val bringCampaign: String?,
) {

	/**
	 * For one URL the emissions are: TemplateMappingLoadingReducer, then TemplateLoadedReducer
	 * with the content, then NoopReducer once the mapping loads, then one MappingLoadedReducer per
	 * model update. On an error, the sequence ends with a DirectReducer carrying MappingFailure.
	 */
	fun loadMappingForTemplate(intent: Observable<String>): Observable<BringConnectShoppableTemplateMappingStateReducer> {
		// concat subscribes to each part only after the previous one completes, so the model is
		// not observed until the mapping has loaded. An error in the template part skips the later
		// parts and goes straight to onErrorReturnItem.
		return intent.flatMap { templateContentSrc ->
			Observable.concat(

				// emit loading state first
				Single.just(BringConnectShoppableTemplateMappingStateReducer.TemplateMappingLoadingReducer())
					.toObservable(),

				// (this version's service answers a NetworkResult on RxJava 3: bridged, and anything
				// but Success fails the stream as the old call did)
				RxJavaBridge.toV2Single(templateService.loadTemplateContentFromUrl(templateContentSrc))
					.map { result ->
						(result as? NetworkResult.Success)?.data
							?: throw IllegalStateException("could not load template content from $templateContentSrc")
					}
					.toObservable()
					.flatMap { templateContent ->

						// then load mapping with given template
						connectManager.loadMappingForShoppableTemplate(templateContent)
							.doOnSuccess {
								// Tracking runs only after the mapping loads successfully. The
								// campaign view source is added only when bringCampaign passes the
								// not-null-or-blank check.
								connectTracking.trackShoppableTemplateView()
								if (bringCampaign.isNotNullOrBlank()) {
									connectTracking.trackViewSource("ShoppableTemplate", bringCampaign)
								}
								appsFlyerTracker.trackMappingView()
							}
							.toObservable()
							.map { BringConnectShoppableTemplateMappingStateReducer.NoopReducer }
							.cast(BringConnectShoppableTemplateMappingStateReducer::class.java)
							// preceded by the reducer holding the template contents
							.startWith(BringConnectShoppableTemplateMappingStateReducer.TemplateLoadedReducer(templateContent))
					}
					.doOnError { error -> Timber.e(error, "failed to load mapping for template") },

				// finally map the hub's model
				observeBringConnectModel(userSettings.defaultListUUID ?: userSettings.bringListUuid ?: "")
			).onErrorReturnItem(
				BringConnectShoppableTemplateMappingStateReducer.DirectReducer(
					BringConnectShoppableTemplateMappingViewState.MappingFailure
				)
			)
		}
	}

	/**
	 * Wraps every model update in a MappingLoadedReducer together with the items stringifier. It
	 * casts the result to the base reducer type so it fits into the concat.
	 */
	private fun observeBringConnectModel(
		defaultListUuid: String,
	): Observable<BringConnectShoppableTemplateMappingStateReducer> {
		return connectManager.observeConnectModel(defaultListUuid)
			.map { BringConnectShoppableTemplateMappingStateReducer.MappingLoadedReducer(it, itemsStringifier) }
			.cast(BringConnectShoppableTemplateMappingStateReducer::class.java)
	}

	/**
	 * Opening the URL is a side effect in doOnNext, and the constant string emitted for each
	 * content only signals that it happened.
	 */
	fun openTemplateLinkout(intent: Observable<BringTemplateContent>): Observable<String> {
		return intent
			.doOnNext { content ->
				connectNavigator.openTemplateLinkoutUrl(content.linkOutUrl!!)
				// (the old templateTracker.trackShoppableTemplateLinkout(content) has no counterpart:
				// this version's trackTemplateLinkout needs a template uuid and content origin, which a
				// shoppable template loaded from a url does not have)
			}
			.map { "openTemplateLinkout" }
	}
}
