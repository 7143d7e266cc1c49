/*
 * Builds the rows of the select-image list and exposes their clicks as streams that the activity
 * subscribes to. Each view holder receives one of these streams when it is created and pushes its
 * clicks into it. View type 0 is the custom-image row and 1 the stock-image row; any other type
 * throws.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.templates.databinding.ViewBringTemplateSelectImageRowStockBinding

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.subjects.PublishSubject

class BringTemplateSelectImageAdapter constructor(
    context: Context,
    private val picasso: Picasso
) : BringBaseRecyclerViewAdapter() {

    /**
     * Emits the clicked stock image's index; unlike the relay below, a subject can be terminated
     * by onError or onComplete.
     */
    val stockImageClick: PublishSubject<Int> = PublishSubject.create()
    val customImageClick: PublishRelay<Boolean> = PublishRelay.create<Boolean>()
    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> {
            // The llCustomImage view of this row is the one tied to the customImageClick relay.
            val view = layoutInflater.inflate(R.layout.view_bring_template_select_image_row_custom, parent, false)
            BringSimpleStateViewHolder(view, R.id.llCustomImage, customImageClick)
        }
        1 -> {
            val binding = ViewBringTemplateSelectImageRowStockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SelectStockImageViewHolder(binding, stockImageClick, picasso)
        }
        else -> throw IllegalArgumentException("don't know how to create a viewholder for type $viewType")
    }

}
