/*
 * Offers one set of view properties over two alternative generated bindings, taking the full
 * search layout first and the bottom layout second. Every property is resolved once, at
 * construction, so an adapter built with both bindings null throws IllegalStateException straight
 * away.
 */
package ch.evtevex.bring.search.front.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.views.BringEditText
import ch.evtevex.bring.search.databinding.FragmentItemSearchBinding
import ch.evtevex.bring.search.databinding.FragmentItemSearchBottomBinding

// Exposes the views of whichever search layout binding is present
internal class BringItemSearchFragmentBindingAdapter(private val binding: FragmentItemSearchBinding?, private val simplifiedBinding: FragmentItemSearchBottomBinding?) {

    /**
     * The elvis chain takes the first binding that yields the view and throws only when neither
     * does.
     */
    val etSearch: BringEditText = binding?.etSearch
        ?: simplifiedBinding?.etSearch
        ?: throw IllegalStateException("No valid binding")
    val rvSearch: RecyclerView = binding?.rvSearch
        ?: simplifiedBinding?.rvSearch
        ?: throw IllegalStateException("No valid binding")
    val btnAdd: ImageView = binding?.btnAdd
        ?: simplifiedBinding?.btnAdd
        ?: throw IllegalStateException("No valid binding")
    val layerOfProtection: View = binding?.layerOfProtection
        ?: simplifiedBinding?.layerOfProtection
        ?: throw IllegalStateException("No valid binding")
    /**
     * The two layouts name this view differently: the full layout supplies its cancel button, the
     * bottom layout its done button.
     */
    val btnDone: TextView = binding?.btnCancel
        ?: simplifiedBinding?.btnDone
        ?: throw IllegalStateException("No valid binding")
    val clSearchContainer: ConstraintLayout = binding?.clSearchContainer
        ?: simplifiedBinding?.clSearchContainer
        ?: throw IllegalStateException("No valid binding")
    /**
     * With the full binding present this is the same view as clSearchContainer; only the bottom
     * layout gives a separate field container.
     */
    val clSearchFieldContainer: ConstraintLayout = binding?.clSearchContainer
        ?: simplifiedBinding?.clSearchFieldContainer
        ?: throw IllegalStateException("No valid binding")
}
