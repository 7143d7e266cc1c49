/*
 * Supplies specification suggestions for a shopping item and ties a local specification store into
 * the sync framework. Lookups are synchronous: ad items read the sponsored-product cache, and
 * other items read the store's in-memory model for the locale of the current list article
 * language. That lookup finds nothing until the store holds a model for that locale. Every load
 * and sync call covers only that one locale and turns errors into a Failure result, so the
 * returned Single never errors.
 */
package ch.evtevex.bring.prediction.specification

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.prediction.specification.model.BringSpecification
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore
import ch.evtevex.bring.utils.toLocale
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts.Companion.find
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class BringSpecificationManager @Inject constructor(
  private val localSpecificationStore: BringLocalSpecificationStore,
  private val sponsoredProductManager: BringSponsoredProductManager,
  private val userSettings: BringUserSettings
) : Syncable {

  /**
   * Returns specifications for the given item.
   * If the item is an ad, only from the sponsored product's flavours.
   * If not, from the local model of the current article language.
   * May return an empty list if no specifications are known.
   */
  fun getSuggestedSpecificationsForItemNow(item: BringItem): List<BringSpecification> {
    val itemId = item.itemId

    if (sponsoredProductManager.isAd(itemId)) {
      val ad = sponsoredProductManager.cachedSponsoredProducts.find(itemId)
      // A missing ad, config or flavour list all become an empty list, and a blank packshot image
      // is passed on as null.
      val suggestions = ad?.productFlavourConfig?.flavours.orEmpty().map {
        BringSpecification.Flavour(
          it.specification,
          it.packshotImg.nullIfBlank()
        )
      }

      if (suggestions.isNotEmpty()) {
        return suggestions
      } else {
        Timber.i("no suggested specifications for ad \$$itemId")
        return emptyList()
      }
    }

    val locale = userSettings.currentListArticleLanguage.toLocale()
    // A locale with no loaded model and an item with no entry both give null here. Only the first
    // entry with a matching itemId is used.
    val suggestedItem = localSpecificationStore.currentModel[locale]
      ?.model
      ?.find { it.itemId == itemId }
    if (suggestedItem != null) {
      Timber.i("suggested specifications for $itemId: $suggestedItem")
      return suggestedItem.specifications.map { BringSpecification.Suggested(it) }
    }
    Timber.i("no suggested specifications found for \$$itemId")
    return emptyList()
  }

  override val syncedEntityName: String get() = "Specifications"

  /**
   * The error is turned into a Failure value instead of being passed down the stream.
   */
  override fun loadLocalState(): Single<out SyncResult> = localSpecificationStore
    .loadLocalState(listOf(userSettings.currentListArticleLanguage.toLocale()))
    .map<SyncResult> { SyncResult.Success }
    .onErrorReturn { SyncResult.Failure(it) }

  override fun sync(): Single<SyncResult> = syncCurrentArticleLanguage()

  /**
   * listUuid is ignored, so syncing any list re-syncs the same article-language specifications as
   * sync().
   */
  override fun syncList(listUuid: String): Single<SyncResult> = syncCurrentArticleLanguage()

  fun syncCurrentArticleLanguage(): Single<SyncResult> {
    val userUuid = userSettings.userIdentifier
    // The language is read on each call, so after a language change the next sync fetches the new
    // locale.
    val locales = listOf(userSettings.currentListArticleLanguage.toLocale())
    return localSpecificationStore.sync(userUuid, locales)
      .map<SyncResult> { SyncResult.Success }
      .onErrorReturn { SyncResult.Failure(it) }
  }
}
