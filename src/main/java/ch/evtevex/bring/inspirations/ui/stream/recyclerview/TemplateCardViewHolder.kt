/*
 * Renders a template card in the inspiration stream and turns taps on it into events. render fills
 * the card from a TemplateCell and uses the payload keys to decide which parts to refresh. It
 * stores the cell as its last step. The click streams set up in init read that stored cell to
 * build InspirationStreamTemplateEvents, which they push into the relays passed to the
 * constructor. Clicks that arrive before the first render are dropped by the null filters.
 */
package ch.evtevex.bring.inspirations.ui.stream.recyclerview

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.showSnackAndCopyToClipboard
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.inspirations.databinding.ViewBringInspirationStreamCardTemplateBinding
import ch.evtevex.bring.inspirations.ui.common.ImageLoadingInfo
import ch.evtevex.bring.inspirations.ui.common.TemplateCell
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamTemplateEvent
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks
import com.jakewharton.rxrelay3.PublishRelay
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import java.util.concurrent.TimeUnit

class TemplateCardViewHolder(binding: ViewBringInspirationStreamCardTemplateBinding,
                             picasso: Picasso,
                             openTemplate: PublishRelay<InspirationStreamTemplateEvent>,
                             openLinkOutUrl: PublishRelay<InspirationStreamTemplateEvent>,
                             shareTemplate: PublishRelay<InspirationStreamTemplateEvent>,
                             saveTemplate: PublishRelay<InspirationStreamTemplateEvent>,
                             presentationModeToggle: BinaryFeatureToggle) : InspirationEntryViewHolder(binding, picasso) {

    val binding: ViewBringInspirationStreamCardTemplateBinding = binding
    /**
     * Null until the first render, then replaced by each later render; every click stream in init
     * builds its event from this value at click time.
     */
    var cell: TemplateCell? = null

    override fun render(cellItem: BringRecyclerViewCell,
                        payloads: Bundle) {
        val templateCell: TemplateCell = cellItem as TemplateCell
        itemView.tag = templateCell
        // The header is refreshed only when hasPayloadOrEmpty reports the TITLE or DESCRIPTION key
        // for these payloads.
        if (BringBaseViewHolder.hasPayloadOrEmpty(payloads, "TITLE") || BringBaseViewHolder.hasPayloadOrEmpty(payloads, "DESCRIPTION")) {
            setHeaderInfo(templateCell)
        }

        // An empty payload bundle is a full bind. The image, link-out button, add-items label and
        // recipe tag are set only here, so a partial update keeps what the previous full bind set.
        if (payloads.isEmpty) {
            val ivTemplateImage: RoundedImageView = binding.ivTemplateImage
            val tvRecipeTag: TextView = binding.tvRecipeTag
            val btnOpenTemplateUrl: TextView = binding.btnOpenTemplateUrl

            val imageInfo: ImageLoadingInfo = templateCell.imageInfo
            val type: BringTemplateViewModelType = templateCell.type

            // A null URL shows the bundled fallback drawable at once, without going through
            // Picasso.
            if (imageInfo.url == null) {
                ivTemplateImage.setImageResource(R.drawable.template_bring_fallback)
            } else {

                // Load once the view has been laid out and has its size.
                ivTemplateImage.post {
                    picasso.load(imageInfo.url).apply {
                        // -1 means no placeholder; any other value is passed as a drawable
                        // resource ID.
                        if (imageInfo.placeholderResourceID != -1) {
                            placeholder(imageInfo.placeholderResourceID)
                        }
                        // fit() needs the view's measured size, which is why the load is posted
                        // instead of started directly.
                        fit()
                        centerCrop()
                        into(ivTemplateImage)
                    }
                }
            }

            btnOpenTemplateUrl.setText(type.linkout)
            // The link-out label is set from the type even when the button ends up hidden.
            btnOpenTemplateUrl.visibility = if (templateCell.hasLinkout) VISIBLE else GONE

            binding.btnAddIngredients.setText(R.string.TEMPLATE_STREAM_ADD_ITEMS_TO_LIST_BUTTON_SHORT)

            tvRecipeTag.visibility = if (templateCell.isRecipeType) VISIBLE else GONE
            val recipeTag: Int
            // RECIPE_COLLECTION gets its own tag text. Every other type gets the generic recipe
            // text, even types whose tag was just hidden.
            when (type) {
                BringTemplateViewModelType.RECIPE_COLLECTION -> recipeTag = R.string.INSPIRATIONS_STREAM_TAG_RECIPE_COLLECTION
                else -> recipeTag = R.string.INSPIRATIONS_STREAM_TAG_RECIPE
            }
            tvRecipeTag.setText(recipeTag)
        }

        if (BringBaseViewHolder.hasPayloadOrEmpty(payloads, "LIKE_COUNT")) {
            val tvLikeCounter: View = binding.tvLikeCounter
            val ivLike: View = binding.ivLike
            tvLikeCounter.visibility = if (templateCell.isRecipeType) VISIBLE else GONE
            binding.tvLikeCounter.text = templateCell.numberOfLikes
            // Activated state marks a template the user already has, which the like click handler
            // checks before showing progress.
            ivLike.isActivated = templateCell.userTemplate
            ivLike.visibility = if (templateCell.isRecipeType) VISIBLE else GONE
        }

        // Runs on every bind whatever the payload, undoing the progress swap made by the like
        // click handler.
        binding.pbLike.visibility = GONE
        binding.ivLike.visibility = if (templateCell.isRecipeType) VISIBLE else GONE
        this.cell = templateCell
    }

    init {

        // Card taps are debounced by 100 ms, so only the last tap of a quick burst opens the
        // template. Unlike the other events, this one passes the image view along.
        addDisposable(itemView.clicks()
                .debounce(100, TimeUnit.MILLISECONDS)
                .filter { cell != null }
                .map { _ ->
                    InspirationStreamTemplateEvent(binding.ivTemplateImage, cell!!.type, cell!!.template)
                }
                .subscribe(openTemplate))

        addDisposable(binding.btnAddIngredients.clicks()
                .filter { cell != null }
                .map { _ ->
                    InspirationStreamTemplateEvent(null, cell!!.type, cell!!.template)
                }
                .subscribe(openTemplate))

        addDisposable(binding.btnOpenTemplateUrl.clicks()
                .filter { cell != null }
                .map { _ ->
                    InspirationStreamTemplateEvent(null, cell!!.type, cell!!.template)
                }
                .subscribe(openLinkOutUrl))

        addDisposable(binding.btnShareTemplate.clicks()
                .filter { cell != null }
                .map { _ ->
                    InspirationStreamTemplateEvent(null, cell!!.type, cell!!.template)
                }
                .subscribe(shareTemplate))

        // For a template the user does not have yet, the like icon is replaced by the progress
        // indicator until the next render resets both. The save event is emitted either way.
        addDisposable(binding.ivLike.clicks()
                .filter { cell != null }
                .doOnNext { _ ->
                    if (this.cell != null) {
                        if (!this.cell!!.userTemplate) {
                            binding.pbLike.visibility = VISIBLE
                            binding.ivLike.visibility = INVISIBLE
                        }
                    }
                }
                .map { _ -> InspirationStreamTemplateEvent(null, cell!!.type, cell!!.template) }
                .subscribe(saveTemplate))

        // The toggle is read once, at construction, so holders created earlier are not affected if
        // it changes later.
        if (presentationModeToggle.isEnabled) {
            addDisposable(itemView.longClicks()
                    .filter { cell != null }
                    .doOnNext { _ -> showSnackAndCopyToClipboard(viewHolderView, "Template ID", cell!!.template.uuid) }.subscribe())
        }
    }
}
