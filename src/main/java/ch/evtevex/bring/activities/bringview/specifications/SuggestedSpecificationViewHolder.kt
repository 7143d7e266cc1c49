/*
 * Binds a suggested specification row: render keeps the specification and shows its text on the
 * button, and clicks on the row view send the kept specification into the adapter's shared
 * subject.
 */
package ch.evtevex.bring.activities.bringview.specifications

import android.view.View
import android.view.ViewGroup
import android.widget.Button

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringSuggestedSpecification
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches

import io.reactivex.subjects.PublishSubject

class SuggestedSpecificationViewHolder(override val containerView: View,
                                       parent: ViewGroup,
                                       addSpecificationClicked: PublishSubject<BringSuggestedSpecification>)
    : BringBaseViewHolder<SuggestedSpecificationCell>(containerView) {

    private var suggestedSpecification: BringSuggestedSpecification? = null

    init {
        // Clicks before the first render are filtered out, so the !! only sees a set value; the
        // stream ends when the parent detaches, and that completion also reaches the shared
        // subject.
        containerView.clicks().takeUntil(parent.detaches()).filter { suggestedSpecification != null }
                .map { suggestedSpecification!! }.subscribe(addSpecificationClicked)
    }

    override fun render(cellItem: SuggestedSpecificationCell, payloads: List<Any>) {
        suggestedSpecification = cellItem.suggestedSpecification
        // The button is looked up on every render rather than cached.
        val button = containerView.findViewById<Button>(R.id.btnSuggestedSpecification)
        button.text = cellItem.suggestedSpecification.specification
    }
}
