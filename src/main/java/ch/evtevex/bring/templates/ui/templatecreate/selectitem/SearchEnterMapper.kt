/*
 * Maps every search-enter emission to the single SearchEnterReducer object, whatever Int arrives.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import io.reactivex.rxjava3.functions.Function

internal object SearchEnterMapper : Function<Int, SearchEnterReducer> {
    override fun apply(oldColCount: Int): SearchEnterReducer {
        return SearchEnterReducer
    }
}
