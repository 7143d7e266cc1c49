/*
 * Handles an untyped input according to classId, using unchecked casts in both branches, so an
 * input or target of the wrong type throws ClassCastException.
 */
package ch.evtevex.bring.discounts.rest

import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.ui.autofill.FillableData
import ch.evtevex.bring.discounts.rest.response.BringDiscountsMappingResponse
import java.util.Optional

// classId 0 maps a discounts mapping response, any other id applies autofilled text to a text field
internal class MappingOrAutofillFunction(private val classId: Int, private val target: Any) : Function1<Any, Any> {

    override fun invoke(it: Any): Any {
        when (classId) {
            0 -> {
                val mappingResponse = it as BringDiscountsMappingResponse
                // A null providerId gives an empty Optional. A blank one is still mapped, unlike
                // in the search path of BringDiscountsService.
                return Optional.ofNullable(mappingResponse.providerId?.let { providerId ->
                    BringDiscountsService.mapAllDiscountsMappings(providerId, mappingResponse)
                })
            }
        }
        val node = target as CoreTextFieldSemanticsModifierNode
        val data = it as FillableData
        // The autofilled and highlight flags are set on the state before the text update runs, so
        // they are already true when that update is handled. The update also receives the node's
        // enabled flag.
        node.state.apply {
            justAutofilled = true; autofillHighlightOn = true
        }
        CoreTextFieldSemanticsModifierNode.handleTextUpdateFromSemantics(
            node.state, data.textValue as String, node.enabled
        )
        return true
    }
}
