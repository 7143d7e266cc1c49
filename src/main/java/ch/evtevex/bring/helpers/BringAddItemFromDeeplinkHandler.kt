/*
 * Adds an item named by a deep link to the user's shopping list. It can first create a named list
 * or switch to one, and afterwards it attaches a detail image and a predicted icon and section.
 * addItemWithDetails chains the steps into one Rx pipeline. createListIfApplicable runs first, so
 * the list UUID read from user settings later refers to the created or switched list;
 * addItemToList then selects the item. The image and prediction steps run one after the other, and
 * only when addItemToList emitted an item. Any failure is logged and turned into a false result,
 * so callers see only success or failure.
 */
package ch.evtevex.bring.helpers

import ch.evtevex.bring.activities.lists.BringCreateListManager
import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.core.BringModelManager
import ch.evtevex.bring.core.itempredictor.BringItemPredictionManager
import ch.evtevex.bring.helpers.BringDeeplinkValidator.BringAddItemParameters
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringItem
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.utils.BitmapHelper
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.squareup.picasso.Picasso

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.apache.commons.lang3.StringUtils

import timber.log.Timber

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no mutable state beyond its injected collaborators.
 */
@Singleton
class BringAddItemFromDeeplinkHandler @Inject constructor(
        private val userSettings: BringUserSettings,
        private val adManager: BringAdManager,
        private val bringModel: BringModel,
        private val modelManager: BringModelManager,
        private val localListStore: BringLocalListStore,
        private val localUserStore: BringLocalUserStore,
        private val localListItemDetailStore: BringLocalListItemDetailStore,
        private val itemPredictionManager: BringItemPredictionManager,
        private val createListManager: BringCreateListManager,
        private val listSwitcher: BringListSwitcher,
        private val themeManager: BringThemeManager,
        private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
        private val picasso: Picasso) {

    /**
     * Emits true once the whole chain completes, even when the item was already on the list and
     * nothing was added. It emits false, after logging, if any step errors; result and logging are
     * delivered on the Android main thread. The boolean from createListIfApplicable only picks the
     * log line and is discarded by the flatMap.
     */
    fun addItemWithDetails(addItemParameters: BringAddItemParameters): Single<Boolean> {
        return createListIfApplicable(addItemParameters).doOnSuccess { createListSuccess ->
            if (createListSuccess) {
                Timber.i("new list " + addItemParameters.listName + " created")
            } else {
                Timber.i("no new list created")
            }
        }.flatMap {
            addItemWithDetailsInternal(addItemParameters)
        }.observeOn(AndroidSchedulers.mainThread()).doOnError { throwable -> Timber.e(throwable, "failed to add item $addItemParameters") }.map { true }.onErrorReturnItem(false)
    }

    /**
     * When addItemToList completes empty, toSingle(true) still emits true. Otherwise the list UUID
     * is read at this point, after any list switch. Single.concat runs the image step before
     * prediction, filterNotNull drops the image step when it is null, and toList waits for both
     * before mapping to true.
     */
    private fun addItemWithDetailsInternal(addItemParameters: BringAddItemParameters): Single<Boolean> {
        return addItemToList(addItemParameters).flatMapSingleElement { finalItem ->
            val listUuid = userSettings.bringListUUID
            Single.concat(listOf(addItemDetailImage(
                    addItemParameters,
                    listUuid,
                    finalItem
            ), predictIconAndSection(
                    addItemParameters,
                    finalItem
            )).filterNotNull()).toObservable().toList().map { true }
        }.toSingle(true)
    }

    private fun predictIconAndSection(addItemParameters: BringAddItemParameters, finalItem: BringItem): Single<Boolean> {
        // altIcon is passed on only when it is a key of the catalog items, and altSection only
        // when the model knows that section; otherwise null is passed. For example, an altIcon
        // absent from catalogItems yields catalogIcon = null.
        val catalogIcon = if (addItemParameters.altIcon != null && bringModel.catalogItems.containsKey(addItemParameters.altIcon)) {
            addItemParameters.altIcon
        } else {
            null
        }
        val catalogSection = if (addItemParameters.altSection != null && bringModel.containsSectionByKey(addItemParameters.altSection)) {
            addItemParameters.altSection
        } else {
            null
        }
        return itemPredictionManager.performItemPrediction(finalItem, catalogIcon, catalogSection).map { true }.doOnSuccess {
            Timber.i("predicted icon and section (or used altIcon / altSection) for $addItemParameters")
        }
    }

    /**
     * Returns null rather than a Single when the deep link has no image URL or this item already
     * has a detail image in the list, so an existing image is not overwritten; the caller filters
     * the null out. Picasso's get() loads the bitmap synchronously, which is why the callable is
     * subscribed on the io scheduler. The bitmap is then compressed to a byte array and stored
     * under the list UUID and item.
     */
    private fun addItemDetailImage(addItemParameters: BringAddItemParameters, listUuid: String, finalItem: BringItem): Single<Boolean>? {
        return if (addItemParameters.imgDetailUrl != null && !localListItemDetailStore.hasItemDetailImage(listUuid, finalItem)) {
            Single.fromCallable { picasso.load(addItemParameters.imgDetailUrl).get() }.subscribeOn(Schedulers.io()).flatMap {
                localListItemDetailStore.addOrChangeItemDetailImage(listUuid, finalItem, BitmapHelper.compressToByteArray(it, 100))
            }.map { true }.doOnSuccess { Timber.i("added item detail image for $addItemParameters") }
        } else {
            null
        }
    }

    /**
     * Maybe.fromCallable completes empty when the callable returns null, which happens only when
     * the item is already in the to-be-purchased section; then nothing is selected or tracked. An
     * unknown itemId creates a new user item with the raw spec, while a known item is selected
     * with the spec, where defaultString turns null into an empty string.
     */
    private fun addItemToList(addItemParameters: BringAddItemParameters): Maybe<BringItem> {
        return Maybe.fromCallable {
            var item = bringModel.getItemByKey(addItemParameters.itemId)
            when {
                item == null -> {
                    item = modelManager.createNewUserBringItemAndSelect(addItemParameters.itemId, addItemParameters.spec)
                    trackAddItem(addItemParameters, item)
                }
                bringModel.isInToBePurchased(item) -> item = null
                else -> {
                    modelManager.selectBringItemWithSpecification(item, StringUtils.defaultString(addItemParameters.spec))
                    trackAddItem(addItemParameters, item)
                }
            }
            item
        }
    }

    /**
     * Sends the deeplink event with the item id and the full deeplink URL, and passes the item key
     * and deeplink to the ad manager.
     */
    private fun trackAddItem(addItemParameters: BringAddItemParameters, item: BringItem) {
        googleAnalyticsTracker.trackEventWithUTMParams("toPurchaseFromDeeplink", addItemParameters.itemId, addItemParameters.deeplinkUrl.toString())
        adManager.trackOrderFromDeeplinkSourceAndCampaign(item.key, addItemParameters.deeplinkUrl)

        // With the literal on the left, a null utmSource simply fails the case-sensitive match.
        if ("GoogleSearch" == addItemParameters.utmSource) {
            googleAnalyticsTracker.trackEvent("toPurchaseFromGoogleSearch", item.key)
        }
    }

    /**
     * Emits true only when a new list is created. For anonymous users, or when the name is null or
     * blank, it emits false without touching lists. When a list with that name exists, it switches
     * to that list and emits false.
     */
    private fun createListIfApplicable(addItemParameters: BringAddItemParameters): Single<Boolean> {
        val listName = addItemParameters.listName
        return when {
            localUserStore.myselfIsAnonymous() -> Single.just(false)
            listName.isNotNullOrBlank() -> {
                val listByName = localListStore.getUserListByName(listName!!)
                if (listByName == null && addItemParameters.createListIfNotExists) {
                    createListManager.createListForExistingUser(addItemParameters.listName, themeManager.defaultTheme.key).map { true }
                } else {
                    Single.fromCallable { listSwitcher.switchToList(listByName!!.listUuid) }.doOnSuccess { Timber.i("list $listName exists --> switching to it") }.map { false }
                }
            } else -> Single.just(false)
        }
    }
}
