/*
 * Treats two list contents as unchanged when they hold the same purchase object.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.core.listcontent.model.BringListContent
import io.reactivex.rxjava3.functions.BiPredicate

object ListContentPurchaseComparator : BiPredicate<BringListContent, BringListContent> {

    override fun test(old: BringListContent, new: BringListContent): Boolean {
        // Identity, not equals: a rebuilt but equal purchase counts as a change.
        return old.purchase === new.purchase
    }
}
