package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.networking.sync.SyncResult

import com.airbnb.lottie.model.content.BlurEffect

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

import kotlin.Pair

/**
 * classId 0 expects an Optional of BringListItemDetail with the interactor as owner. Any other
 * value pairs a SyncResult with owner as a String.
 */
internal class LoadDiscountFunction constructor(private val classId: Int, private val owner: Any) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        when (classId) {
            0 -> {
            o as Optional<*>
            return (o.orElse(null) as BringListItemDetail?)
            .let {
            it?.assignedTo
            }
            .let {
            // Without a stored detail or an assignedTo value, no request is made and an empty
            // Optional is emitted.
            if (it != null) {
            (owner as BringItemDetailsInteractor).discountsManager.discountsService.loadDiscountForUuid(it).flatMap(BlurEffect(owner))
            } else {
            Single.just(Optional.empty<Any>())
            }
            }
            }
            else -> {
            o as SyncResult
            owner as String?
            return Pair(owner, o)
            }
        }
    }
}
