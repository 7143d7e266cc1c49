/*
 * Builds one offers-front discounts module for a group of providers by fetching each provider's
 * discount mapping and merging the results into a single DiscountProvider. Providers with neither
 * path are filtered out. Each remaining one loads either through a mapping payload, built from the
 * current list's purchase items and pantry predictions, or straight from its discounts path.
 * Results are collected in list order by scan, and only the final merged state is emitted. An
 * error from any fetch ends the whole stream, because nothing here catches it.
 */
package ch.evtevex.bring.discounts.contentloader

import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.discounts.model.BringDiscountsMapping
import ch.evtevex.bring.discounts.model.DiscountProvider
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offersfront.model.OffersFront

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

import java.util.Optional

fun loadDiscountsForProvider(
    title: String,
    providersList: List<BringDiscountProvider>,
    providerType: DiscountProvider.ProviderType,
    discountDigest: BringDiscountsDigest,
    discountsManager: BringDiscountsManager,
    contentLoader: OffersFront.ModuleLoader
): Observable<Optional<OffersFront.Module>> {

    // concatMapEager subscribes to all provider fetches at once but emits their results in
    // providersList order, so the accumulated map is filled in that order.
    val providers = Observable.fromIterable(providersList)
        .filter { it.mappingDiscountsOnOffersDataPath != null || it.discountsOnOffersPath != null }
        .concatMapEager { discountProvider ->

            val mappingDiscountsOnOffersDataPath = discountProvider.mappingDiscountsOnOffersDataPath
            val providerId = discountProvider.providerId

            // Typed with out so that each branch can return its own subtype of
            // BringDiscountsMapping.
            val discountsAtLocation: Single<out BringDiscountsMapping> =
                if (mappingDiscountsOnOffersDataPath != null) {
                    // use mapping and user pantry items for fetching discounts from the provided url
                    val listContentSnapshot = discountsManager.listContentManager.getListContentSnapshotAsync()
                    val userSettings = discountsManager.userSettings
                    val bringListUuid = userSettings.bringListUuid
                    // without a current list there are no pantry item predictions
                    val pantryItemPredictions = if (bringListUuid != null) {
                        discountsManager.statisticsService
                            .getItemPredictionsForList(bringListUuid, userSettings.currentListArticleLanguage)
                            .map { (it as? NetworkResult.Success)?.data?.cycleTimePredictions.orEmpty() }
                            .map { predictions -> predictions.map { it.itemId } }
                    } else {
                        Single.just(emptyList())
                    }
                    // zip waits for both the list snapshot and the pantry item ids. It then builds
                    // the mapping payload from the purchase items and those ids, and flatMaps it
                    // into the provider's mapping request.
                    Single.zip(
                        listContentSnapshot,
                        pantryItemPredictions,
                        BiFunction { listContent: BringListContent, pantryItemIds: List<String> ->
                            discountsManager.getMappingPayload(listContent.purchase, pantryItemIds)
                        }
                    ).flatMap { discountsManager.getMappingDiscountsForProvider(discountProvider, mappingDiscountsOnOffersDataPath, it) }
                } else {
                    val discountsOnOffersPath = discountProvider.discountsOnOffersPath
                    if (discountsOnOffersPath != null) {
                        discountsManager.discountsService.fetchDiscounts(providerId, discountsOnOffersPath)
                    } else {
                        Single.just(BringDiscountsMapping(providerId))
                    }
                }

            // Keeps the provider next to its mapping so scan can use it as the map key.
            discountsAtLocation.toObservable().map { Pair(discountProvider, it) }

        }

    // The scan seed has an empty map and a null content loader, and it is emitted first. Each
    // later step copies the title, type and digest, adds one provider-to-mapping entry and sets
    // contentLoader. For example, providers A and B emit the seed, then {A}, then {A, B}.
    return providers
        .scan(
            DiscountProvider(title, providerType, discountDigest, mapOf(), null),
        ) { providerWithDiscounts, (provider, mapping) ->
            DiscountProvider(
                providerWithDiscounts.title,
                providerWithDiscounts.type,
                providerWithDiscounts.discountsDigest,
                providerWithDiscounts.providerDiscounts.plus(provider to mapping),
                contentLoader
            )
        }
        .map { Optional.of<OffersFront.Module>(it) }
        .last(Optional.empty())
        .toObservable()
}
