/*
 * Inflates the two suggested specification layouts by view type and hands each view holder one of
 * two shared click subjects, so every holder of a type emits into the same subject. Callers
 * subscribe to these subjects to react to clicks. View types 1 and 2 must match the viewType
 * values declared by the details cell and the specification cell.
 */
package ch.evtevex.bring.activities.bringview.specifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringSuggestedSpecification
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter

import io.reactivex.subjects.PublishSubject

class BringSuggestedSpecificationsAdapter(private val context: Context) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Receives the string of a clicked details row.
     */
    val openItemDetailClicked = PublishSubject.create<String>()
    /**
     * Receives the specification shown on a clicked suggestion row.
     */
    val addSpecificationClicked = PublishSubject.create<BringSuggestedSpecification>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // item details cell
            1 -> {
                val view = layoutInflater.inflate(R.layout.view_suggested_specification_item_details, parent, false)
                return SuggestedSpecificationItemDetailsViewHolder(view, parent, openItemDetailClicked)
            }
            // suggested specification cell
            2 -> {
                val view = layoutInflater.inflate(R.layout.view_suggested_specification, parent, false)
                return SuggestedSpecificationViewHolder(view, parent, addSpecificationClicked)
            }
            else -> throw IllegalStateException("unknown viewtype $viewType")
        }
    }
}
