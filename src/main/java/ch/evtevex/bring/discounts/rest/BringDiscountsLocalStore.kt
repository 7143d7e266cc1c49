/*
 * Keeps the local discounts table in step with the backend. When item details arrive, stored
 * discounts whose uuid no item is assigned to are deleted, and each assigned discount is fetched
 * and saved, with onDiscountTableUpdated firing once that sync ends. Validity checks go to the
 * backend, and a consumer deletes the expired uuids it returns. getInvalidDiscounts reads back the
 * rows that the DAO's query selects for the given uuids at the current time.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.ItemDetailAssignedToHandler
import ch.evtevex.bring.discounts.model.BringDiscountEntity
import ch.evtevex.bring.discounts.persistence.BringDiscountEntityMapper
import ch.evtevex.bring.discounts.persistence.BringDiscountsDao
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import timber.log.Timber

@Singleton
class BringDiscountsLocalStore @Inject constructor(
    val discountsDao: BringDiscountsDao,
    val discountsService: BringDiscountsService
) : ItemDetailAssignedToHandler {

    /**
     * Fires after every assigned discount has been loaded without error, and also at once when no
     * uuids are assigned; a failed sync never fires it.
     */
    val onDiscountTableUpdated: PublishRelay<Unit> = PublishRelay.create()

    fun getInvalidDiscounts(uuidList: Set<String>): List<BringDiscountEntity> {
        return try {
            // The current time is rendered with DateTime.toString, and uuidList both shapes the
            // query and supplies its bound arguments, in the set's iteration order.
            val query = BringDiscountsDao.listInvalidDiscountsWithMatchingUuidQuery(DateTime.now().toString(), uuidList)
            val cursor = discountsDao.database.rawQuery(query, uuidList.toTypedArray())
            val invalidDiscounts = ArrayList<BringDiscountEntity>()
            while (cursor.moveToNext()) {
                // The mapper leaves the cursor open so the loop can keep advancing; the cursor is
                // closed once the rows are read.
                invalidDiscounts.add(BringDiscountEntityMapper.mapWithoutClosing(cursor))
            }
            cursor.close()
            invalidDiscounts
        } catch (t: Throwable) {
            Timber.e(t, "failed to load discounts from database")
            emptyList()
        }
    }

    /**
     * Asks the backend which of the given discounts expired and removes those from the database.
     */
    fun checkValidityOfDiscounts(discountUuids: List<String>): Single<List<String>> {
        // Nothing runs until the caller subscribes; on error the consumer is skipped and no rows
        // are removed.
        return discountsService.checkDiscountValidity(discountUuids)
            .doOnSuccess(CheckValidityOfDiscountsConsumer(this))
    }

    override fun processItemDetailsWithAssignments(itemDetails: List<BringListItemDetail>) {
        // Null and blank assignments are dropped, but duplicates are kept, so a uuid on two items
        // is fetched twice.
        val assignedDiscountUuids: List<String> =
            itemDetails.mapNotNull(BringListItemDetail::assignedTo).filter(String::isNotNullOrBlank)

        //remove stored discounts that are no longer assigned to any item
        val storedDiscounts: List<BringDiscountEntity> = try {
            val cursor = discountsDao.database.rawQuery(
                "SELECT DISTINCT uuid, name, providerId, providerDiscountId, mappingItemId, newItemId, existingItemSpec, newItemSpec, tag, activeFrom, activeTo FROM DISCOUNTS",
                arrayOf<String>()
            )
            val discounts = BringDiscountEntityMapper.mapAll(cursor)
            cursor.close()
            discounts
        } catch (t: Throwable) {
            Timber.e(t, "failed to load discounts from database")
            emptyList()
        }
        // List subtraction drops every occurrence of each assigned uuid: stored [a, b, c] minus
        // assigned [b] gives [a, c].
        val expiredDiscountUuids = storedDiscounts.map(BringDiscountEntity::discountUuid) - assignedDiscountUuids
        if (expiredDiscountUuids.isNotEmpty()) {
            discountsDao.removeDiscounts(expiredDiscountUuids)
        }

        //load assigned discounts
        Observable.fromIterable(assignedDiscountUuids)
            .flatMapSingle { discountUuid ->
                discountsService.loadDiscountForUuid(discountUuid)
                    .doOnSuccess {
                        // An empty Optional means the backend returned no discount for this uuid,
                        // so nothing is saved.
                        it.ifPresent { bringDiscount ->
                            discountsDao.saveDiscount(
                                BringDiscountEntity(
                                    bringDiscount.uuid,
                                    bringDiscount.name,
                                    bringDiscount.providerId,
                                    bringDiscount.providerDiscountId,
                                    bringDiscount.mappingItemId,
                                    bringDiscount.newItemId,
                                    bringDiscount.tag,
                                    bringDiscount.existingItemSpec,
                                    bringDiscount.newItemSpec,
                                    bringDiscount.activeFrom,
                                    bringDiscount.activeTo
                                )
                            )
                        }
                    }
            }
            .subscribe(
                { Timber.i("successfully synced discounts for itemDetail assignedTo") },
                { t: Throwable? -> Timber.e(t, "failed to sync discounts for itemDetail assignedTo") },
                { onDiscountTableUpdated.accept(Unit) }
            )
    }
}
