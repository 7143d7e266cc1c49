package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringItemDetailsInteractor
import ch.evtevex.bring.itemdetails.ui.bottomsheet.LoadDiscountMapper
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

/**
 * The id picks the branch. 0 takes a list uuid with a BringTemplateApplyInteractor owner. Any
 * other id takes an Optional history with a BringItemDetailsInteractor owner.
 */
class ListChosenMapper(id: Int, @JvmField val owner: Any?) : Function<Any?, Any?> {
    override fun apply(p0: Any?): Any {
        when (id) {
            0 -> {
                val listUuid = p0 as String
                val listsManager = (owner as BringTemplateApplyInteractor).listsManager
                // Switches to the list and syncs it, then maps each result with
                // LoadDiscountMapper(1, listUuid).
                return listsManager.listSwitcher.switchToListAndSync(listUuid).toObservable()
                        .map(LoadDiscountMapper(1, listUuid))
            }
            else -> {
                val history = p0 as Optional<*>
                if (history.isPresent) {
                    val itemHistory = history.get() as BringListItemHistory
                    val user: BringUser? = (owner as BringItemDetailsInteractor).localUserStore.userDao.get(itemHistory.modifyingUserPublicUuid)
                    return Pair(user, history)
                }
                // An empty history gives a null user. The Optional itself is passed on in both
                // cases.
                return Pair(null, history)
            }
        }
    }

    val id: Int

    init {
        this.id = id
    }
}
