/*
 * Turns a list of cells into rows for feature toggle settings, choosing a view holder for each
 * integer view type. Type and variant rows turn their clicks into FeatureToggleEvent values and
 * push them into one shared relay, which is how the screen hears about user actions. Each
 * clickable holder remembers the view model it last rendered, so a click always carries the item
 * shown at that moment. Type rows can also be partly rebound using Bundle payload keys, so only
 * the changed fields are touched.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.settings.databinding.ViewFeatureToggleGenericMessageBinding
import ch.evtevex.bring.settings.databinding.ViewFeatureToggleLegendBinding
import ch.evtevex.bring.settings.databinding.ViewFeatureToggleTypeBinding
import ch.evtevex.bring.settings.databinding.ViewFeatureToggleVariantBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringFeatureToggleSettingsAdapter(val context: BringFeatureToggleSettingsActivity) :
    BringBaseRecyclerViewAdapter() {
    /**
     * Shared by every type and variant holder created below. It is a PublishRelay, which does not
     * replay, so a listener only gets clicks that happen after it subscribes.
     */
    val featureToggleEvents: PublishRelay<FeatureToggleEvent> = PublishRelay.create()
    /**
     * View types map as follows: 0 loading, 1 toggle type, 2 variant, 3 legend, 4 error and 5 no
     * data. Any other value throws IllegalStateException through error(), so a new cell kind needs
     * a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BringSimpleStateViewHolder(
                LayoutInflater.from(context).inflate(R.layout.content_state_loading, parent, false), 6
            )

            5 -> BringFeatureToggleNoDataViewHolder(
                ViewFeatureToggleGenericMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            )

            // Uses the same generic message binding as the no-data row and only differs in how
            // render fills it.
            4 -> BringFeatureToggleErrorViewHolder(
                ViewFeatureToggleGenericMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
            )

            3 -> BringSimpleStateViewHolder(
                ViewFeatureToggleLegendBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).root, 6
            )

            2 -> BringFeatureToggleVariantViewHolder(
                ViewFeatureToggleVariantBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ), featureToggleEvents
            )

            1 -> BringFeatureToggleTypeViewHolder(
                ViewFeatureToggleTypeBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ), featureToggleEvents
            )

            else -> error("feature toggle settings view type $viewType unknown")
        }
    }

    /**
     * Shows a fixed "Error" title, with the message text taken from the ErrorCell.
     */
    class BringFeatureToggleErrorViewHolder(val binding: ViewFeatureToggleGenericMessageBinding) :
        BringBaseViewHolder<ErrorCell>(binding) {
        override fun render(cellItem: ErrorCell, payloads: Bundle) {
            binding.run {
                tvTitle.text = "Error"
                tvMsg.text = cellItem.msg
            }
        }
    }

    /**
     * Shows a fixed title and uses the TextCell's title as the message body.
     */
    class BringFeatureToggleNoDataViewHolder(val binding: ViewFeatureToggleGenericMessageBinding) :
        BringBaseViewHolder<TextCell>(binding) {
        override fun render(cellItem: TextCell, payloads: Bundle) {
            binding.run {
                tvTitle.text = "No data received"
                tvMsg.text = cellItem.title
            }
        }
    }

    class BringFeatureToggleVariantViewHolder(
            val binding: ViewFeatureToggleVariantBinding,
            featureToggleEvent: PublishRelay<FeatureToggleEvent>
    ) : BringBaseViewHolder<FeatureToggleVariantCell>(binding) {
        /**
         * Subscribes once per holder, not once per bind. The filter drops clicks that come before
         * the first render, while attachedItem is still null. Because holders are recycled, the
         * event carries whatever item was bound last.
         */
        init {
            itemView.clicks().filter { attachedItem != null }.map {
                FeatureToggleEvent.ToggleVariantSelected(attachedItem!!)
            }.subscribe(featureToggleEvent)
        }

        var attachedItem: BringFeatureToggleVariantViewModel? = null

        @SuppressLint("SetTextI18n")
        override fun render(cellItem: FeatureToggleVariantCell, payloads: Bundle) {
            val featureToggleVariantCell: FeatureToggleVariantCell = cellItem
            // Stored before any view is touched, so clicks that arrive after this point report
            // this item and not the previous row's item.
            this.attachedItem = featureToggleVariantCell.featureToggleVariantViewModel
            binding.run {
                tvFeatureToggleVariantId.text = attachedItem!!.featureToggleVariantId
                tvFeatureToggleVariantName.text = featureToggleVariantCell.featureToggleVariantViewModel.name
                tvFeatureToggleVariantPayload.text = featureToggleVariantCell.featureToggleVariantViewModel.payload.toString()
                val description: String = featureToggleVariantCell.featureToggleVariantViewModel.description
                // An empty description hides the view completely. The else branch must set it back
                // to VISIBLE because a recycled holder may still be hidden from an earlier row.
                if (description == "") {
                    tvFeatureToggleVariantDescription.visibility = View.GONE
                } else {
                    tvFeatureToggleVariantDescription.visibility = View.VISIBLE
                    tvFeatureToggleVariantDescription.text = description
                }
                // The selected state follows isActive and is set on every bind, so a recycled row
                // never keeps another variant's selection.
                lViewGroup.isSelected = featureToggleVariantCell.featureToggleVariantViewModel.isActive
            }
        }
    }

    class BringFeatureToggleTypeViewHolder(
            val binding: ViewFeatureToggleTypeBinding,
            featureToggleEvent: PublishRelay<FeatureToggleEvent>
    ) : BringBaseViewHolder<FeatureToggleTypeCell>(binding) {

        /**
         * Two separate streams feed the same relay: a tap on the whole row emits
         * ToggleTypeCLicked, and a tap on btnMore emits ToggleTypeMoreClicked. Both are guarded by
         * the same null check on attachedItem.
         */
        init {
            itemView.clicks().filter { attachedItem != null }.map {
                FeatureToggleEvent.ToggleTypeCLicked(attachedItem!!)
            }.subscribe(featureToggleEvent)
            binding.btnMore.clicks().filter { attachedItem != null }.map {
                FeatureToggleEvent.ToggleTypeMoreClicked(attachedItem!!)
            }.subscribe(featureToggleEvent)
        }

        var attachedItem: BringFeatureToggleTypeViewModel? = null

        @SuppressLint("UseCompatLoadingForDrawables")
        override fun render(cellItem: FeatureToggleTypeCell, payloads: Bundle) {
            attachedItem = cellItem.featureToggleTypeViewModel

            // An empty payload Bundle means a full bind. The id and name are only written then,
            // while a partial rebind only updates the fields whose keys are present, such as
            // "toggle_variant_changed".
            if (payloads.isEmpty) {
                binding.tvFeatureToggleExperimentId.text = attachedItem!!.featureToggleTypeId
                binding.tvFeatureToggleName.text = attachedItem!!.featureToggleName
            }

            if (payloads.isEmpty || payloads.containsKey("toggle_variant_changed")) {
                binding.tvFeatureToggleActiveVariantId.text = attachedItem!!.featureToggleVariantId
            }

            if (payloads.isEmpty || payloads.containsKey("is_open_changed")) {
                // This rotates the expand arrow. For example, isOpen true gives 90 degrees and
                // false gives 0, and it is reapplied when the payload has "is_open_changed".
                binding.ivExpandImage.rotation = if (cellItem.featureToggleTypeViewModel.isOpen) 90f else 0f
            }

            if (payloads.isEmpty
                || payloads.containsKey("toggle_scope_changed")
            ) {
                // Because this when is used as an expression, it must cover every ToggleState
                // value. Adding a new state means adding a background drawable here.
                binding.clFeatureType.background = when (cellItem.featureToggleTypeViewModel.toggleScope) {
                    ToggleState.SERVER_ASSIGNMENT -> getDrawable(R.drawable.feature_toggle_type_server_assignment_bg_ripple)
                    ToggleState.DEVELOPER_OVERWRITE -> getDrawable(R.drawable.feature_toggle_type_dev_overwrite_bg_ripple)
                    ToggleState.TOGGLE_OVERWRITE -> getDrawable(R.drawable.feature_toggle_type_toggle_overwrite_bg_ripple)
                    ToggleState.UNASSIGNED -> getDrawable(R.drawable.feature_toggle_type_unassigned_bg_ripple)
                }
            }
        }
    }
}
