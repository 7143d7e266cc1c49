/*
 * Turns each apply or cancel request from the template-apply screen into a status string. On
 * apply, the selected item cells are imported one by one into the current list, and non-user
 * templates are also saved to the user's templates. Afterwards, sponsored items are tracked and,
 * on the main thread, a success or error toast is shown and the screen is closed or redirected.
 * Cancel records an analytics event and closes the screen without importing anything.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductPlaceholder
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.imports.BringListItemImporter
import ch.evtevex.bring.imports.model.BringImportItem
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.templates.BringTemplateTracker
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.templates.ui.BringShareTemplateHelper
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

class BringTemplateApplyInteractor @Inject constructor(
    val sponsoredProductManager: BringSponsoredProductManager,
    val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
    val bringListItemImporter: BringListItemImporter,
    val templateApplyNavigator: BringTemplateApplyNavigator,
    val bringUserSettings: BringUserSettings,
    val templateTracker: BringTemplateTracker,
    val bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val localTemplateStore: BringLocalTemplateStore,
    val externalTrackersManager: ExternalTrackersManager,
    localizationSystem: BringLocalizationSystem,
    val templateIntentHelper: BringShareTemplateHelper,
    @JvmField val columnCount: Int,
    val listsManager: BringListsManager,
    val bringNetworkUtil: BringNetworkUtil
) {

    /**
     * Built from the constructor's localization system and the same sponsored product manager that
     * the import path uses to recognise ad items.
     */
    val templateApplyModel = BringTemplateItemMapper(localizationSystem, sponsoredProductManager)

    /**
     * Imports the selected template items into the current list and, for non-user templates,
     * stores the template to the user's templates.
     */
    fun applyTemplateToList(applyTemplate: Observable<BringTemplateApplyViewState>): Observable<String> =
        applyTemplate.flatMapSingle { viewState ->
            val importItems = viewState.cells
                .filterIsInstance<TemplateApplyItemCell>()
                .filter { it.bringItemId.isNotBlank() && it.isSelected }
                .map { BringImportItem(it.bringItemId, it.spec, it.altIcon, it.altSection, null) }
            // Imports run one after another in cell order; if one import fails, the whole chain
            // fails, but items imported before it stay in the list. With no selected items, an
            // empty list still flows on, so the template is stored and success is shown.
            Observable.fromIterable(importItems)
                .concatMapSingle { importItem ->
                    bringListItemImporter.importItemWithItemDetail(viewState.currentListUuid, importItem, BringListItemImporter.MergeStrategy.MERGE)
                }
                .toList()
                .map { results -> results.filter { it.isPresent }.map { it.get() } }
                .flatMap { importedItems ->
                    val template = viewState.template
                    // User templates already belong to the user, so only the imported items are
                    // passed on; other templates are first stored, and the stored result is
                    // replaced by the same item list.
                    if (template.isUserTemplate) {
                        Single.just(importedItems)
                    } else {
                        localTemplateStore.storePromotedTemplateToMyTemplates(
                            template.uuid,
                            bringUserSettings.userIdentifier,
                            template.type,
                            template.contentSrcUrl
                        ).map { importedItems }
                    }
                }
                .doOnSuccess { importedItems ->
                    importedItems
                        .filter { item -> sponsoredProductManager.isAd(item.itemId) }
                        .forEach { item ->
                            val itemId = item.itemId
                            // Only ads found in the cached map of valid sponsored products fire
                            // the trigger; any other ad item is only logged below.
                            val product = sponsoredProductTrackingManager.cachedValidSponsoredProductsByIdMap[itemId]
                            if (product != null) {
                                // The placeholder fills the tracking replacements with the
                                // product's campaign, revenue and currency, the view state's
                                // campaign and the item id; every other slot is null.
                                sponsoredProductTrackingManager.performTrigger(
                                    itemId,
                                    "Add-SP-Template",
                                    BringSponsoredProductPlaceholder(
                                        product.campaign, product.revenue, null, null, viewState.campaign,
                                        null, null, null, itemId, null, null, product.currency, null, null
                                    ).toTrackingReplacements(),
                                    sponsoredProductTrackingManager.getTrackingConfigurations("Add-SP-Template", product, null)
                                )
                            }
                            Timber.i("imported ad item ${item.itemId}")
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable ->
                    Timber.e(throwable, "failed to import recipe")
                    // Runs on the main thread because of the observeOn above. The navigator's
                    // dialog and the activity's dialog are both dismissed before the error toast
                    // is shown.
                    templateApplyNavigator.dismissProgressDialog()
                    val activity = templateApplyNavigator.activity
                    activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
                    activity.dismissProgressDialog()
                    // first launch origin closes the screen, second one returns to the list view
                    when (viewState.launchOrigin.ordinal) {
                        0 -> activity.finish()
                        1 -> {
                            // Opens the list view through a VIEW deep link; the reorder flag
                            // brings an existing instance to the front instead of stacking a new
                            // one.
                            val intent = Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("bring://deeplink.nordadex.com/view/bringview")
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_slide_down)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                .doOnSuccess {
                    // Also runs on the main thread, and only after the import, the optional store
                    // and the ad tracking have all succeeded.
                    Timber.i("finished import --> starting bring view")
                    val template = viewState.template
                    val contentOrigin = template.contentOrigin
                    templateTracker.userBehaviourTracker.trackInspirationApplyTemplate(template.uuid)
                    // The apply event always goes to the user behaviour tracker; the extra
                    // promoted-template event is sent only when the content origin is promoted.
                    if (contentOrigin.isPromotedTemplate) {
                        templateTracker.bringTemplateTrackingManager.trackPromotedTemplate(
                            "Apply-PT",
                            viewState.campaign,
                            contentOrigin,
                            template.tracking
                        )
                    }
                    with(templateApplyNavigator) {
                        dismissProgressDialog()
                        dismissProgressDialog()
                        activity.showToastDialog(ToastDialogType.GENERIC_SUCCESS)
                        // The second argument is true for non-user templates, which are exactly
                        // those just stored by the step above.
                        closeImportScreen(viewState, !template.isUserTemplate)
                    }
                }
                .map { "applyTemplateToList" }
                .onErrorReturnItem("applyTemplateToList-error")
        }

    /**
     * Emits "cancel" for every view state after tracking the event with the template content title
     * and closing the screen.
     */
    fun cancelImport(cancel: Observable<BringTemplateApplyViewState>): Observable<String> =
        cancel.doOnNext { viewState ->
            bringFirebaseAnalyticsTracker.trackGAEvent(
                "TemplateApply",
                String.format(FA_EVENT_ACTION_IMPORT_CANCEL, viewState.templateContent.title),
                null
            )
            // Passes false, unlike a successful apply of a non-user template, because nothing was
            // imported or stored.
            templateApplyNavigator.closeImportScreen(viewState, false)
        }.map { "cancel" }

    companion object {
        /**
         * Filled by String.format with the template content title, so a title "Pasta" gives the
         * action "ImportCancel_Pasta".
         */
        private const val FA_EVENT_ACTION_IMPORT_CANCEL = "ImportCancel_%s"
    }
}
