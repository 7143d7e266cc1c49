/*
 * Turns a deeplink URI into an item added to the current shopping list, then predicts that item's
 * icon and section. parseAddItemParameters recognises two path forms: a short purchase path
 * carrying the item id, and a details path whose base64 `data` query parameter holds JSON.
 * addItemWithDetails chains the steps in order: optionally create or switch lists, add or select
 * the item, then run the prediction. Every failure and every skipped case ends in an absent
 * Optional, never an error.
 */
package ch.evtevex.bring.deeplinks

import android.net.Uri
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.extensions.decodeFromUrlSafeBase64
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import com.google.gson.Gson
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 *
 * deeplink handler for item purchase:
 * - purchase item
 *     - add itemId to list (if not in the to-be-purchased items yet).
 *     - predict icon and section
 *
 * - purchase item with details
 *     - create list (if requested and it does not exist yet) or switch to it
 *     - add item decoded from json
 *     - predict icon and section
 *
 */
@Singleton
class BringAddItemFromDeeplinkHandler @Inject constructor(
  private val userSettings: BringUserSettings,
  private val adManager: BringSponsoredProductManager,
  private val listContentManager: BringListContentManager,
  private val localListStore: BringLocalListStore,
  private val localUserStore: BringLocalUserStore,
  private val itemPredictionManager: BringItemPredictionManager,
  private val createListManager: BringListsManager,
  private val listSwitcher: BringListSwitcher,
  private val themeManager: BringThemeManager,
  private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
  private val gson: Gson
) {

    /**
     * Serves both as the Gson target for the decoded details JSON and as the parsed result for
     * either path form. Fields that are not given default to null or false.
     */
    data class BringAddItemParameters constructor(
      val deeplinkUrl: Uri,
      val itemId: String,
      val spec: String? = null,
      val imgDetailUrl: String? = null,
      val altIcon: String? = null,
      val altSection: String? = null,
      val listName: String? = null,
      val createListIfNotExists: Boolean = false,
      val utmSource: String? = null,
      val utmMedium: String? = null,
      val utmCampaign: String? = null)

    /**
     * Returns absent when the URI is not a recognised deeplink or its data cannot be parsed. Any
     * error later in the chain is logged and also mapped to absent. In that case the item may
     * already have been added before the error occurred.
     */
    fun addItemWithDetails(deeplinkUri: Uri): Single<Optional<BringItem>> {
        return parseAddItemParameters(deeplinkUri)?.let { addItemParameters ->
            createListIfApplicable(addItemParameters)
              .doOnSuccess {
                  // The Boolean from createListIfApplicable is true only when a new list was
                  // created; a list switch yields false.
                  if (it) {
                      Timber.i("new list ${addItemParameters.listName} created")
                  } else {
                      Timber.i("no new list created")
                  }
              }
              .flatMap { addItemWithDetailsInternal(addItemParameters) }
              .observeOn(AndroidSchedulers.mainThread())
              .doOnError { Timber.e(it, "failed to add item $addItemParameters") }
              .onErrorReturnItem(Optional.absent())
        } ?: Single.just(Optional.absent())
    }

    /**
     * The Maybe from addItemToList is empty when the item is already to be purchased, and toSingle
     * turns that into absent. Otherwise the follow-up Singles run one after another through
     * concat. Their results are discarded and the added item is emitted.
     */
    private fun addItemWithDetailsInternal(addItemParameters: BringAddItemParameters): Single<Optional<BringItem>> {
        // add item
        return addItemToList(addItemParameters).flatMapSingleElement { item ->
            val bringListUuid = userSettings.bringListUuid

            // get item detail image
            val addItemDetailImageSingleOptional = addItemDetailImage(addItemParameters, bringListUuid, item)

            // get icon and section prediction
            val predictIconAndSectionSingle = predictIconAndSection(addItemParameters, item)

            // wait for all to finish
            Single.concat(listOf(addItemDetailImageSingleOptional, predictIconAndSectionSingle)
              .filterNotNull())
              .toObservable()
              .toList()
              .map { Optional.of(item) }
        }
          .toSingle(Optional.absent())
    }

    /**
     * altIcon may be an item id or a name and is resolved to the existing item's id. altSection is
     * kept only if that section exists in the list. Unresolved values reach the prediction as
     * null.
     */
    private fun predictIconAndSection(addItemParameters: BringAddItemParameters, finalItem: BringItem): Single<Boolean> {
        val listContentSnapshotBlocking = listContentManager.listContentSnapshotBlocking

        val defaultItemSourceId = addItemParameters.altIcon?.let {
            listContentSnapshotBlocking.getItemByItemIdOrName(it)?.itemId
        }

        val defaultSectionSourceId = addItemParameters.altSection?.let {
            if (listContentSnapshotBlocking.containsSectionById(it)) it
            else null
        }

        return itemPredictionManager.performItemPrediction(finalItem, defaultItemSourceId, defaultSectionSourceId)
          .map { true }
          .doOnSuccess { Timber.i("predicted icon and section (or used altIcon / altSection) for $addItemParameters") }
    }

    /**
     * The callable returning null produces an empty Maybe, which signals that nothing was added.
     */
    private fun addItemToList(addItemParameters: BringAddItemParameters): Maybe<BringItem> {
        return Maybe.fromCallable<BringItem> {
            val listContentSnapshotBlocking = listContentManager.listContentSnapshotBlocking

            // Three cases follow. An item missing from the list is created and selected. An item
            // already to be purchased is ignored. An item in the list but not selected is selected
            // with the spec. Tracking fires only in the first and last cases.
            var item = listContentSnapshotBlocking.getItemByItemId(addItemParameters.itemId)

            if (item == null) {
                // item is not in list yet --> create item
                item = listContentManager.createNewUserBringItemAndSelect(addItemParameters.itemId, addItemParameters.spec ?: "")
                trackAddItem(addItemParameters, item)
            }
            else if (listContentSnapshotBlocking.isInToBePurchased(item)) {
                // item already to be purchased --> ignore
                item = null
            } else {
                // item already in list but not to be purchased yet --> select with spec
                listContentManager.selectBringItemWithSpecification(item, addItemParameters.spec ?: "")
                trackAddItem(addItemParameters, item)
            }
            item
        }
    }

    /**
     * Sends a deeplink analytics event and an ad order event. When utm source equals
     * "GoogleSearch" exactly, a third event is sent.
     */
    private fun trackAddItem(addItemParameters: BringAddItemParameters, item: BringItem) {
        googleAnalyticsTracker.trackEventWithUTMParams("toPurchaseFromDeeplink", addItemParameters.itemId, addItemParameters.deeplinkUrl.toString())
        adManager.trackOrderFromDeeplinkSourceAndCampaign(item.itemId, addItemParameters.deeplinkUrl)
        // Google Search
        if ("GoogleSearch" == addItemParameters.utmSource) {
            googleAnalyticsTracker.trackEvent("toPurchaseFromGoogleSearch", item.itemId)
        }
    }

    /**
     * Anonymous users never get list creation or switching, even when a list name is given.
     */
    private fun createListIfApplicable(addItemParameters: BringAddItemParameters): Single<Boolean> {
        val listName = addItemParameters.listName

        if (localUserStore.myselfIsAnonymous()) {
            return Single.just(false)
        }

        return if (isNotNullOrBlank(listName)) {
            val userListByName = localListStore.getUserListByName(listName)
            // Creation requires both that no list of that name exists and the
            // createListIfNotExists flag. Every other non-blank case takes the switch branch.
            if (userListByName == null && addItemParameters.createListIfNotExists) {
                // create new list
                createListManager.createListForExistingUser(addItemParameters.listName, themeManager.defaultTheme.key)
                  .map { true }
            }
            else {
                // switch to list
                Single.defer { listSwitcher.switchToListAndSync(userListByName!!.listUuid) }
                  .doOnSuccess { Timber.i("list $listName exists --> switching to it") }
                  .map { false }
            }
        } else {
            Single.just(false)
        }
    }


    /**
     * The result is false for a URI without a path.
     */
    fun isPurchaseItemDeeplink(deeplinkUri: Uri): Boolean {
        // (internal/)items/purchase/<item id>
        return deeplinkUri.path?.matches(purchaseDeeplinkPathRegex) ?: false
    }

    private fun isPurchaseItemWithDetailsDeeplink(deeplinkUri: Uri): Boolean {
        // internal/items/purchase/details?data=...
        return deeplinkUri.path?.matches(purchaseDetailsDeeplinkPathRegex) ?: false
    }

    internal fun parseAddItemParameters(deeplinkUri: Uri): BringAddItemParameters? {
        var addItemParameters: BringAddItemParameters? = null

        // The details check must come first: "/items/purchase/details" also matches the short
        // regex, and would otherwise be read as item id "details".
        if (isPurchaseItemWithDetailsDeeplink(deeplinkUri)) {
            val encodedData = deeplinkUri.getQueryParameter("data")
            if (encodedData != null) {
                try {
                    // Base64 or JSON failures are caught below, so a malformed link yields null
                    // instead of throwing.
                    val json = decodeFromUrlSafeBase64(encodedData)
                    addItemParameters = cleanParsedAddItemParameters(gson.fromJson(json, BringAddItemParameters::class.java), deeplinkUri)
                } catch (t: Throwable) {
                    Timber.e(t, "failed to parse add item paramters")
                }

            }
        } else if (isPurchaseItemDeeplink(deeplinkUri)) {
            // For "/internal/items/purchase/milk", groupValues[1] is "/internal" and
            // groupValues[2] is "milk". With no prefix, groupValues[1] is empty.
            val matchResult = purchaseDeeplinkPathRegex.matchEntire(deeplinkUri.path ?: "")
            if (matchResult != null) {
                // The short form takes source and campaign from the bring_source and
                // bring_campaign parameters, but medium from utm_medium.
                addItemParameters = BringAddItemParameters(
                  deeplinkUri,
                  matchResult.groupValues[2], // item id
                  utmSource = deeplinkUri.getQueryParameter("bring_source"),
                  utmMedium = deeplinkUri.getQueryParameter("utm_medium"),
                  utmCampaign = deeplinkUri.getQueryParameter("bring_campaign"))
            }
        }

        return addItemParameters
    }

    /**
     * Null JSON or a blank itemId rejects the whole link. Otherwise the object is rebuilt with the
     * real URI, optional texts passed through nullIfBlank, and utm values taken from the URI
     * query, not the JSON.
     */
    private fun cleanParsedAddItemParameters(fromJson: BringAddItemParameters?, deeplinkUri: Uri): BringAddItemParameters? {
        return if (fromJson == null || fromJson.itemId.isBlank()) {
            null
        } else BringAddItemParameters(
          deeplinkUri,
          itemId = fromJson.itemId,
          spec = fromJson.spec.nullIfBlank(),
          imgDetailUrl = fromJson.imgDetailUrl.nullIfBlank(),
          altIcon = fromJson.altIcon.nullIfBlank(),
          altSection = fromJson.altSection.nullIfBlank(),
          listName = fromJson.listName.nullIfBlank(),
          createListIfNotExists = fromJson.createListIfNotExists,
          utmSource = deeplinkUri.getQueryParameter("utm_source"),
          utmMedium = deeplinkUri.getQueryParameter("utm_medium"),
          utmCampaign = deeplinkUri.getQueryParameter("utm_campaign"))
    }

    private fun addItemDetailImage(addItemParameters: BringAddItemParameters, bringListUUID: String, finalItem: BringItem): Single<Boolean>? {
        return null
    }

    companion object {

        /**
         * The `*` accepts zero or more "/internal" prefixes. `(.+)` captures everything after
         * "purchase/", including further slashes.
         */
        private val purchaseDeeplinkPathRegex = "(/internal)*/items/purchase/(.+)".toRegex()
        private val purchaseDetailsDeeplinkPathRegex = "(/internal)*/items/purchase/details".toRegex()
    }
}
