package ch.evtevex.bring.bundles.common.recipes

import io.reactivex.rxjava3.internal.operators.flowable.FlowableFlatMapSingle

interface RecipeBatchImporter {
    /**
     * The list is untyped, so implementations decide which element type they accept.
     */
    fun importRecipes(recipes: ArrayList<*>): FlowableFlatMapSingle<*, *>
}
