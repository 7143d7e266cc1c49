package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.store.reducer.ReorderSectionsReducer
import ch.evtevex.bring.core.catalog.BringCatalogManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.core.listcontent.store.BringListContentStore
import ch.evtevex.bring.core.listcontent.store.BringLocalShoppingListStore
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.ReplaySubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.UUID
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import timber.log.Timber

// Replaces an existing attribute of the same type, or appends the attribute if none exists.
fun BringItem.mergeAttributes(attributesToMerge: List<BringItemAttribute>): List<BringItemAttribute> {
    // Works on a copy, so the item's own attribute list is never modified.
    val attributes = attributes.toMutableList()
    attributesToMerge.forEach { attribute ->
        val attributeTypeIndex = attributes.indexOfFirst { attribute::class.java.isInstance(it) }
        when {
            attributeTypeIndex != -1 -> {
                // An equal attribute already present leaves the list as it is.
                if (attribute !in attributes) {
                    attributes[attributeTypeIndex] = attribute
                }
            }
            else -> attributes.add(attribute)
        }
    }
    return attributes
}

/**
 * The [BringListContentManager] is the manager for the content of the currently selected bring list.
 *
 * Furthermore this manager holds a stream holding information about changes in the content of the current
 * bring list.
 */
@Singleton
class BringListContentManager @Inject constructor(val catalogManager: BringCatalogManager,
                                                           val localShoppingListStore: BringLocalShoppingListStore,
                                                           val listItemDetailManager: BringListItemDetailManager,
                                                           val bringUserSettings: BringUserSettings,
                                                           val bringListSyncManager: BringListSyncManager,
                                                           val locationProvider: BringLocationProvider,
                                                           val catalogChangesProcessors: Set<@JvmSuppressWildcards Observable<BringListContentChangeReducer>>,
                                                           val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
                                                           val bringAppsFlyerTracker: BringAppsFlyerTracker,
                                                           val sectionRestrictionManager: BringSectionRestrictionManager) : Syncable {

  companion object {

    /* Splits a specification into its single, non-empty parts */
    fun getSingleSpecifications(specification: String): ArrayList<String> {
      // filter out empty spec from start and end as well as multiple ", " without text in between
      val singleSpecifications: ArrayList<String> = ArrayList(specification.split(", ").filter { it.isNotEmpty() })
      return singleSpecifications
    }

    fun logListContentReducer(log: String) {
      Timber.tag("ListContentReducer").d(log)
    }

    /**
     * Helper method for updating the specification of the given [BringItem]
     *
     * @param currentSpecification the current specification
     * @param specificationToRemove the specification which should be removed from the current specification
     * @return the specification with the given [specificationToRemove] removed.
     * e.g. given current quantity is "3x, Blah, Test" and specificationToRemove is "Blah, Test", then
     * the result should be "3x"
     */
    fun removeSpecification(currentSpecification: String, specificationToRemove: String?): String {
      // A null or blank removal yields no parts, so containsAll holds and the current
      // specification is only normalised, e.g. ", 3x, " becomes "3x".
      val specificationToRemoveTrimmed = specificationToRemove?.trim() ?: ""
      val singleSpecificationToRemove = getSingleSpecifications(specificationToRemoveTrimmed)
      val singleSpecificationsOfCurrentSpecification = getSingleSpecifications(currentSpecification)
      // If any part to remove is missing, the current specification is returned unchanged, e.g.
      // "3x, Blah" minus "Test" stays "3x, Blah".
      return if (singleSpecificationsOfCurrentSpecification.containsAll(singleSpecificationToRemove))
        // minus drops every occurrence of each listed part, e.g. "3x, Blah, Test" minus "Blah,
        // Test" gives "3x".
        singleSpecificationsOfCurrentSpecification.minus(singleSpecificationToRemove).joinToString(", ")
      else
        currentSpecification
    }

    /**
     * Selects the item in the current list, sends it to the backend and tracks the event. Returns
     * the stored item and whether it is now to be purchased. With no current list, nothing is
     * stored or sent and (item, false) is returned.
     */
    fun selectBringItemInternal(mgr: BringListContentManager,
                                item: BringItem,
                                newSpecification: String? = item.specification,
                                providedAttributes: List<BringItemAttribute> = item.attributes): Pair<BringItem, Boolean> {

      with(mgr) {
        return bringUserSettings.bringListUuid?.let { listUuid ->

          bringUserSettings.setLastListModificationTimestamp(listUuid, DateTime.now())
          // Attributes already on the item are dropped here, so only new ones trigger an attribute
          // update below.
          val providedAttributesRelevantForUpdate = providedAttributes.filterNot { item.attributes.contains(it) }

          // The item's own attributes are kept unchanged unless a new attribute was provided.
          val (newBringItem, toBePurchased) = listContentStore.selectItemInListContent(item.identifier, newSpecification,
            if (providedAttributesRelevantForUpdate.isEmpty()) item.attributes else item.mergeAttributes(providedAttributes))

          // Sync
          if (providedAttributesRelevantForUpdate.isNotEmpty()) {
            bringListSyncManager.sendBringItemAndItemAttributeUpdate(listUuid, toBePurchased,
              newBringItem, locationProvider.currentDeviceLocation, providedAttributesRelevantForUpdate)
          } else {
            bringListSyncManager.sendBringItemUpdate(listUuid, toBePurchased, newBringItem, locationProvider.currentDeviceLocation)
          }

          // E.g. specification "2x" and itemId "Apple" give "2x Apple"; a blank specification
          // gives just the itemId.
          val gaAction = newBringItem.specification.let {
            if (it.isNullOrBlank()) {
              newBringItem.itemId
            } else {
              "$it ${newBringItem.itemId}"
            }
          }

          if (toBePurchased) {
            firebaseAnalyticsTracker.trackGAEvent("toPurchase", gaAction, null)

            // Track event in Appsflyer too
            bringAppsFlyerTracker.trackEvent("modified_list", "af_add_to_cart",
                mapOf("af_content_type" to "modified_list"))

            // The +1 counts the item just selected on top of the stored purchase size, e.g. 4
            // stored items give 5 and "bring_cart_count_5plus".
            val cartSize = listContentStore.listContent.purchase.size + 1
            // Thresholds are tested from the highest down, so at most one event name is chosen per
            // call.
            val eventName: String? = when {
              cartSize >= 20 -> "bring_cart_count_20plus"
              cartSize >= 10 -> "bring_cart_count_10plus"
              cartSize >= 5 -> "bring_cart_count_5plus"
              else -> null
            }
            if (eventName != null) {
              val cartEvent = mapOf<String, Any>()
              // each power user event is tracked only once per session
              val trackedEventsInSession = bringAppsFlyerTracker.trackedEventsInSession
              // The set lives on the tracker, so crossing 5 and then 10 tracks each event once.
              if (!trackedEventsInSession.contains(eventName)) {
                bringAppsFlyerTracker.trackEvent("power_user", eventName, cartEvent)
                trackedEventsInSession.add(eventName)
              }
            }
          } else {
            firebaseAnalyticsTracker.trackGAEvent("toRecently", gaAction, null)
          }
          Pair(newBringItem, toBePurchased)
        } ?: Pair(item, false)
      }
    }
  }

  val listContentStore = BringListContentStore()
  /**
   * A single thread runs all reducers one after another, off the caller's thread.
   */
  val listContentReducerScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
  var mainCatalogDisposable: CompositeDisposable = CompositeDisposable()

  var contentReducerDisposable: CompositeDisposable = CompositeDisposable()

  /**
   * The replay keeps the latest event, so a late subscriber starts from the current list content.
   * Serialization lets onNext be called from several threads.
   */
  val listContentStream: Subject<BringListContentEvent> = ReplaySubject.createWithSize<BringListContentEvent>(1).toSerialized()

  init {
    // Init is what a subscriber sees until the list content is loaded.
    listContentStream.onNext(BringListContentEvent.BringListContentInit)
  }

  /**
   * The same snapshots as [getListContentSnapshotBlocking] and [getListContentSnapshotAsync], read
   * as properties.
   */
  val listContentSnapshotBlocking: BringListContent
    @JvmName("listContentSnapshotBlocking") get() = getListContentSnapshotBlocking()

  val listContentSnapshotAsync: Single<BringListContent>
    @JvmName("listContentSnapshotAsync") get() = getListContentSnapshotAsync()

  /**
   * @return a blocking snapshot of the current bring list content.
   */
  fun getListContentSnapshotBlocking(): BringListContent {
    // Blocks the calling thread until the stream yields its first event.
    return getListContentSnapshotAsync().blockingGet()
  }

  /**
   * @return the list content of the latest event of the listContentStream (replayed to this subscriber), or an
   * empty list content if the stream completes without any event.
   */
  fun getListContentSnapshotAsync(): Single<BringListContent> {
    return listContentStream
      .map { it.listContent }
      .first(BringListContent())
  }

  override val syncedEntityName: String get() {
    return "BringListContent (current)"
  }

  fun listContentEventStream(): Observable<BringListContentEvent> {
    return listContentStream.share()
  }

  fun listContentPurchasedChanged(): Observable<BringListContent> {
    // Initial-load and other content events are skipped; only purchase changes pass.
    return listContentEventStream()
      .filter { bringListContentEvent -> bringListContentEvent is BringListContentEvent.BringListContentPurchaseChanged }
      .map { bringListContentEvent -> bringListContentEvent.listContent }
  }

  /**
   * Removes a user created bring item from a target list (this can be a different list than the currently selected one)
   *
   * @param bringItem the item to remove.
   * @param listUuid the uuid of the list this item should be removed from.
   * @return an [Single] which emits true if the item was removed or false if the item has no uuid.
   */
  fun removeUserBringItem(bringItem: BringItem, listUuid: String): Single<Boolean> {

    // a user item must contain the uuid property

    return if (bringItem.uuid != null) {
      // Completes with true once the removal call succeeds; an error from it is passed on as an
      // error.
      bringListSyncManager.removeItems(listUuid, listOf(bringItem), locationProvider.currentDeviceLocation)
        .map { true }
    } else {
      // Without a uuid nothing is sent to the backend.
      Single.just(false)
    }

  }

  fun createNewUserBringItemAndSelect(name: String, specification: String): BringItem {
    val newBringItem = BringItem(UUID.randomUUID().toString(), name, name, specification, false)
    // The event label carries the specification only when it is not blank.
    if (specification.isNotNullOrBlank()) {
      firebaseAnalyticsTracker.trackGAEvent("addNewItem", "$specification $name", null)
    } else {
      firebaseAnalyticsTracker.trackGAEvent("addNewItem", name, null)
    }
    // Only the item is returned; the to-be-purchased flag is dropped.
    return selectBringItemInternal(this, newBringItem).first
  }

  /**
   * Gives the item the user icon [userIconItemId] in its item details (see
   * [BringListItemDetailManager.assignUserIcon]).
   */
  fun assignUserIcon(listUuid: String, item: BringItem, userIconItemId: String): Single<Boolean> {
    return listItemDetailManager.assignUserIcon(listUuid, item, userIconItemId)
  }

  /**
   * Re-sorts the sections of the current list content by [newSectionOrder] (section ids).
   */
  fun reorderSections(newSectionOrder: List<String>) {
    listContentStore.listContentReducerObserver.onNext(ReorderSectionsReducer(newSectionOrder))
  }

  /**
   * Whether the item is in the to-be-purchased part of the current list content.
   */
  fun isInToBePurchased(item: BringItem): Boolean = listContentStore.listContent.isInToBePurchased(item)

  /**
   * Selects the item in the current list with its own specification and attributes: the stored
   * item and whether it is now to be purchased.
   */
  fun selectBringItem(item: BringItem): Pair<BringItem, Boolean> {
    return selectBringItemInternal(this, item)
  }

  fun selectBringItemWithAttribute(item: BringItem, attribute: BringItemAttribute,
                                   modificationType: BringItemModificationType): Pair<BringItem, Boolean> {
    return bringUserSettings.bringListUuid?.let { listUuid ->

      // Find the stored version of the item: by uuid, then by itemId and specification, then by itemId only.
      val listContent = listContentStore.listContent
      // When no stored item matches, the passed item is used as is.
      val realItemFromStore: BringItem = item.uuid?.let({ listContent.getItemByUuid(it) })
        ?: listContent.purchase.firstOrNull({ it.itemId == item.itemId && it.specification == item.specification })
        ?: listContent.recently.firstOrNull({ it.itemId == item.itemId && it.specification == item.specification })
        ?: listContent.purchase.firstOrNull({ it.itemId == item.itemId })
        ?: listContent.recently.firstOrNull({ it.itemId == item.itemId })
        ?: item

      val isInCart = listContentStore.listContent.isInToBePurchased(realItemFromStore)
      val isRecently = listContentStore.listContent.recently.contains(realItemFromStore)

      // && binds tighter than ||: either the item is in the cart and the change modifies it, or it
      // is in recently and something is removed. Such items are updated in place instead of being
      // selected again.
      if (isInCart && modificationType.hasChanged() || isRecently && modificationType == BringItemModificationType.REMOVE) {
        val newAttributes = realItemFromStore.mergeAttributes(listOf(attribute))
        // The item is looked up again by uuid so the copy starts from the stored version.
        val adjustedItem = realItemFromStore.uuid?.let { listContentStore.listContent.getItemByUuid(it) }
          ?: realItemFromStore
        val itemWithExistingAttribute = adjustedItem.copy(attributes = newAttributes)
        bringListSyncManager.sendBringItemAndItemAttributeUpdate(listUuid, isInCart, itemWithExistingAttribute, locationProvider.currentDeviceLocation, listOf(attribute))
        // The second value is true here even when the item sits in recently.
        Pair(itemWithExistingAttribute, true)
      } else {
        selectBringItemInternal(this, realItemFromStore,
          realItemFromStore.specification, listOf(attribute))
      }

    } ?: Pair(item, false)
  }

  /**
   * Changes the [BringItem.specification] of the given item if it is in the cart (or in recently and the
   * specification is removed), otherwise the item is selected with the new specification.
   *
   * @param item the item for which the specification should be changed.
   * @param newSpecification the specification to set on the given item.
   * @param modificationType how the specification was changed; a plain call is a manual edit.
   * @return the resulting item and whether it is to be purchased (true for an in-place update).
   */
  fun selectBringItemWithSpecification(item: BringItem, newSpecification: String,
                                       modificationType: BringItemModificationType = BringItemModificationType.MANUAL_EDIT): Pair<BringItem, Boolean> {

    return bringUserSettings.bringListUuid?.let { listUuid ->
      if (listContentStore.listContent.isInToBePurchased(item) && modificationType.hasChanged() ||
        listContentStore.listContent.recently.contains(item) && modificationType == BringItemModificationType.REMOVE) {

        val updatedItem = listContentStore.updateBringItemSpecification(item, newSpecification)
        // The cart check uses the original item after the specification update.
        val isInCart = listContentStore.listContent.isInToBePurchased(item)

        // Send update to backend
        bringListSyncManager.sendBringItemUpdate(listUuid, isInCart, updatedItem, locationProvider.currentDeviceLocation)

        Pair(updatedItem, true)
      } else {
        selectBringItemInternal(this, item, newSpecification)
      }
    } ?: Pair(item, false)
  }

  /**
   * concat runs the list sync first; if it fails, the item details sync does not start. With no
   * current list, the result is NotPerformed.
   */
  override fun sync(): Single<SyncResult> {
    return bringUserSettings.bringListUuid?.let { bringListUuid ->
      Single.concat<SyncResult>(bringListSyncManager.syncCurrentList().map { SyncResult.Success },
        listItemDetailManager.syncAllItemDetails(bringListUuid).map { SyncResult.Success })
        .onErrorReturn { SyncResult.Failure(it) }
        .toList()
        .map<SyncResult> { results -> results.firstOrNull { it is SyncResult.Failure } ?: SyncResult.Success }

    } ?: Single.just<SyncResult>(SyncResult.NotPerformed)
  }

  /**
   * Same as sync, but for the given list whatever list is currently selected.
   */
  override fun syncList(listUuid: String): Single<SyncResult> {
    return Single.concat<SyncResult>(bringListSyncManager.syncList(listUuid).map { SyncResult.Success },
      listItemDetailManager.syncAllItemDetails(listUuid).map { SyncResult.Success })
      .onErrorReturn { SyncResult.Failure(it) }
      .toList()
      .map<SyncResult> { results -> results.firstOrNull { it is SyncResult.Failure } ?: SyncResult.Success }
  }

}
