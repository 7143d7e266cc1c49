/*
 * Turns bundle-activator cells into RecyclerView rows by choosing a holder class from the integer
 * view type and rendering each cell's data into view-binding layouts. Clicks on the close button
 * and on the primary button are forwarded as true values into two public relays that outside code
 * can subscribe to. Each holder subscribes in its init block, so every holder created feeds the
 * same relay and stays connected through later renders. Margins in the cell data are given in dp
 * and converted to pixels at render time.
 */
package ch.evtevex.bring.bundles.activator

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.emoji.text.EmojiCompat
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringEmojiCompat
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.bundles.databinding.ViewBringBundleImageTextBinding
import ch.evtevex.bring.bundles.databinding.ViewBringBundleItemBinding
import ch.evtevex.bring.bundles.databinding.ViewBringBundlePrimaryButtonBinding
import ch.evtevex.bring.bundles.databinding.ViewBringBundleSectionDescriptorBinding
import ch.evtevex.bring.bundles.databinding.ViewBringBundleThemeDescriptorBinding
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.utils.extensions.createBitmapFromBase64
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.functions.Consumer

class BundleActivatorAdapter(context: Context,
                             private val picasso: Picasso,
                             localizationSystem: BringLocalizationSystem)
    : BringBaseRecyclerViewAdapter() {

    /**
     * Inflater from the constructor context, used only for the padding row; every other row
     * inflates from the parent's context.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Emits true for each click on a primary button row; the relay is passed to each
     * PrimaryButtonViewHolder as its consumer.
     */
    val activateBundleIntent: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Emits true for each click on the close button of a bundle descriptor row.
     */
    val dismissIntent: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Maps view types to holders: 0 is the descriptor, 1 the section descriptor, 2 an item, 3 and
     * 5 image with text, 4 the primary button and 6 padding. Any other value throws, so every
     * cell's viewType must be one of these; BundleDescriptorCell, for instance, reports 0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                BundleDescriptorViewHolder(
                        ViewBringBundleThemeDescriptorBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        ),
                        dismissIntent)
            }
            2 -> {
                ItemViewHolder(
                        ViewBringBundleItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        )
                )
            }
            // two view types share the image/text layout
            3, 5 -> {
                ImageTextViewHolder(
                        ViewBringBundleImageTextBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        ),
                        picasso
                )
            }
            1 -> {
                SectionDescriptorViewHolder(
                        ViewBringBundleSectionDescriptorBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        )
                )
            }
            4 -> {
                PrimaryButtonViewHolder(
                        ViewBringBundlePrimaryButtonBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        ), activateBundleIntent)
            }
            6 -> {
                PaddingViewHolder(
                        layoutInflater.inflate(R.layout.view_dummy_item, parent, false)
                )
            }
            else -> throw RuntimeException("invalid view type mapped")
        }
    }

    class BundleDescriptorViewHolder(val binding: ViewBringBundleThemeDescriptorBinding,
                                     dismissIntent: Consumer<Boolean>) : BringBaseViewHolder<BundleDescriptorCell>(binding) {

        /**
         * Subscribes once per holder rather than once per render, so reusing a holder for another
         * position adds no extra subscription; each click is mapped to true and sent to
         * dismissIntent.
         */
        init {
            binding.btnClose.clicks().map { true }.subscribe(dismissIntent)
        }

        override fun render(cellItem: BundleDescriptorCell, payloads: Bundle) {
            cellItem.data.run {
                // A blank title shows as empty. Otherwise emoji processing is applied only when
                // BringEmojiCompat reports it is initialized and EmojiCompat has finished loading
                // successfully; in any other state, such as still loading or failed, the raw title
                // is shown.
                binding.tvTitle.text =
                        if (title.isBlank()) ""
                        else if (BringEmojiCompat.initialized && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) EmojiCompat.get().process(title)
                        else title
                binding.tvDescription.text = description

                // Margins come from the descriptor in dp and are converted with dip2px on each
                // render. The cast requires the layout params to be MarginLayoutParams; otherwise
                // render throws ClassCastException.
                binding.tvTitle.run {
                    (layoutParams as ViewGroup.MarginLayoutParams).run {
                        topMargin = marginTitleTop.dip2px()
                        marginStart = marginTitleStartEnd.dip2px()
                        marginEnd = marginTitleStartEnd.dip2px()
                    }
                }

                binding.tvDescription.run {
                    (layoutParams as ViewGroup.MarginLayoutParams).run {
                        topMargin = marginDescriptionTop.dip2px()
                        marginStart = marginDescriptionStartEnd.dip2px()
                        marginEnd = marginDescriptionStartEnd.dip2px()
                        bottomMargin = marginDescriptionBottom.dip2px()
                    }
                }
                // One color tints both texts and the close icon, the icon through a color filter.
                binding.tvTitle.setTextColor(textColor)
                binding.tvDescription.setTextColor(textColor)
                binding.btnClose.setColorFilter(textColor)
            }
        }
    }


    class SectionDescriptorViewHolder(val binding: ViewBringBundleSectionDescriptorBinding) : BringBaseViewHolder<SectionDescriptorCell>(binding) {

        override fun render(cellItem: SectionDescriptorCell, payloads: Bundle) {
            cellItem.run {
                data.run {
                    binding.tvSectionDescription.run {
                        // Visibility is set in both branches because holders are reused: a row
                        // with no description must hide a view that an earlier row made visible.
                        if (description.isNullOrBlank()) {
                            visibility = View.GONE
                        } else {
                            binding.tvSectionDescription.run {
                                text = description
                                visibility = View.VISIBLE
                                setTextColor(textColor)
                            }
                        }
                    }
                    binding.tvSectionTitle.run {
                        // Same rule for the title: a null or blank title hides the view.
                        if (title.isNullOrBlank()) {
                            visibility = View.GONE
                        } else {
                            binding.tvSectionTitle.run {
                                text = title
                                visibility = View.VISIBLE
                                setTextColor(textColor)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each click on the primary button sends true to the consumer given at construction, which the
     * adapter supplies as activateBundleIntent.
     */
    class PrimaryButtonViewHolder(val binding: ViewBringBundlePrimaryButtonBinding, registerIntent: Consumer<Boolean>) : BringBaseViewHolder<PrimaryButtonCell>(binding) {

        init {
            binding.btnActivatorPrimary.clicks().map { true }.subscribe(registerIntent)
        }

        override fun render(cellItem: PrimaryButtonCell, payloads: Bundle) {
            cellItem.run {
                primaryButton.run {
                    // Label and margins come from the cell's primaryButton; start and end share
                    // one dp value converted with dip2px, and the cast requires margin layout
                    // params.
                    binding.btnActivatorPrimary.run {
                        text = label
                        (layoutParams as ViewGroup.MarginLayoutParams).run {
                            marginStart = marginStartEnd.dip2px()
                            marginEnd = marginStartEnd.dip2px()
                        }
                    }
                }
            }
        }
    }

    class ItemViewHolder(val binding: ViewBringBundleItemBinding) : BringBaseViewHolder<ItemCell>(binding) {

        override fun render(cellItem: ItemCell, payloads: Bundle) {
            cellItem.run {
                item.run {
                    binding.tvIconName.text = title
                    // Decodes the icon from a Base64 string on every render; when decoding gives
                    // null, the image is cleared so a reused holder does not keep the previous
                    // row's icon.
                    val bitmap = icon.createBitmapFromBase64()
                    if (bitmap != null) {
                        binding.ivIcon.setImageBitmap(bitmap)
                    } else {
                        binding.ivIcon.setImageDrawable(null)
                    }
                }
            }
        }
    }

    class ImageTextViewHolder(val binding: ViewBringBundleImageTextBinding,
                              private val picasso: Picasso) : BringBaseViewHolder<ImageTextCell>(binding) {

        override fun render(cellItem: ImageTextCell, payloads: Bundle) {
            cellItem.run {
                imageText.run {
                    binding.tvName.text = title
                    // Picasso loads the image asynchronously into the ImageView; calling into
                    // again on a reused holder replaces the earlier request for that view.
                    picasso
                            .load(imageUrl)
                            .into(binding.ivImage)
                }
            }
        }
    }

    /**
     * Padding rows have no render step; this holder only wraps the inflated view_dummy_item
     * layout.
     */
    class PaddingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
