/*
 * Shows the premium activator screen as a RecyclerView list. onCreateViewHolder turns each cell
 * type into a view holder, either from a plain layout looked up by id or from a view binding. Each
 * holder's render casts the cell to its own type and fills views from it. User actions leave the
 * list through four PublishRelays that the adapter owns and passes into the holders that need
 * them. A caller therefore subscribes once to the adapter's relays and gets events from every row,
 * including recycled ones.
 */
package ch.evtevex.bring.premium.activator.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.BringChangeDensityTransformXHIGH
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.extensions.underlineify
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorAnchorBinding
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorConfigurationBinding
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorProductOptionsBinding
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorProductSingleBinding
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorProfileBinding
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorStatusBinding
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorTermsAndConditionsBinding
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorTextBinding
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import java.util.concurrent.TimeUnit

/**
 * The same relay instances go to every holder created here, so an event from any row, new or
 * recycled, reaches whoever subscribed on the adapter.
 */
class BringPremiumActivatorAdapter(
    context: Context,
    private val picasso: Picasso
) :
    BringBaseRecyclerViewAdapter() {

    /**
     * Built once from the constructor context and used only by inflate() for the holders that look
     * up views by id; holders built from bindings inflate from parent.context instead.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Emits the ProductOptionConfig held by an options or single-product holder when its start
     * button is pressed; both holder kinds push into this one relay.
     */
    val productPurchase: PublishRelay<ProductOptionConfig> = PublishRelay.create()
    /**
     * Emits true on each tap on the restore text; the value itself carries no information.
     */
    val restorePurchase: PublishRelay<Boolean> = PublishRelay.create()
    val termsAndConditionsIntent: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Emits the type of whichever configuration button was tapped.
     */
    val configurationButtonIntent: PublishRelay<String> = PublishRelay.create()
	/**
	 * cellType is used as an index into values(), so the view type must be an ordinal of
	 * PremiumActivatorCellViewType; any other number throws an index exception here.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, cellType: Int): RecyclerView.ViewHolder {
		return when (PremiumActivatorCellViewType.values()[cellType]) {
			// LOADING and ERROR_LOADING use the same holder and differ only in layout.
			PremiumActivatorCellViewType.LOADING -> BringSimpleStateViewHolder(inflate(parent, R.layout.view_premium_activator_loading))
			PremiumActivatorCellViewType.ERROR_LOADING -> BringSimpleStateViewHolder(inflate(parent, R.layout.view_premium_activator_error))
			// HEADER and CONFIRMATION share TitleDescriptionViewHolder, so both layouts must
			// contain tvTitle and tvDescription, or findViewById fails when the holder is built.
			PremiumActivatorCellViewType.HEADER -> TitleDescriptionViewHolder(inflate(parent, R.layout.view_premium_activator_header))
			PremiumActivatorCellViewType.FEATURE -> FeatureViewHolder(inflate(parent, R.layout.view_premium_activator_feature))
            PremiumActivatorCellViewType.ACTIVATOR -> ActivatorViewHolder(ViewPremiumActivatorAnchorBinding.inflate(LayoutInflater.from(parent.context), parent, false), picasso)
            PremiumActivatorCellViewType.PRODUCT_OPTIONS -> ProductOptionsViewHolder(ViewPremiumActivatorProductOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false), productPurchase, restorePurchase)
            PremiumActivatorCellViewType.PRODUCT_SINGLE -> ProductSingleViewHolder(ViewPremiumActivatorProductSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false), productPurchase)
            PremiumActivatorCellViewType.TERMS_AND_CONDITIONS -> TermsAndConditionsViewHolder(ViewPremiumActivatorTermsAndConditionsBinding.inflate(LayoutInflater.from(parent.context), parent, false), termsAndConditionsIntent)
            PremiumActivatorCellViewType.PROFILE -> ProfileViewHolder(ViewPremiumActivatorProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false), picasso)
            PremiumActivatorCellViewType.CONFIRMATION -> TitleDescriptionViewHolder(inflate(parent, R.layout.view_premium_activator_confirmation))
            PremiumActivatorCellViewType.CONFIGURATION -> ConfigurationViewHolder(ViewPremiumActivatorConfigurationBinding.inflate(LayoutInflater.from(parent.context), parent, false), configurationButtonIntent)
            PremiumActivatorCellViewType.STATUS -> StatusViewHolder(ViewPremiumActivatorStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false), picasso)
            PremiumActivatorCellViewType.TEXT -> TextViewHolder(ViewPremiumActivatorTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
		}
	}

	/**
	 * attachToRoot is false because RecyclerView adds the view itself; parent only supplies the
	 * layout params.
	 */
	private fun inflate(parent: ViewGroup, layoutId: Int): View {
		return layoutInflater.inflate(layoutId, parent, false)
	}

	/**
	 * Open so that FeatureViewHolder can add its bullet on top of the same title and description
	 * rendering.
	 */
	open class TitleDescriptionViewHolder(itemView: View) : BringBaseViewHolder<TitleDescriptionCell>(itemView) {

		/**
		 * Views are looked up once per holder, not on every bind.
		 */
		private val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
		private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

		override fun render(cellItem: TitleDescriptionCell, payloads: Bundle) {
			cellItem.description.let { description ->
				tvDescription.text = description
			}

			cellItem.title.let { title ->
				tvTitle.text = title
			}

			// A null color leaves the color the TextView already has, which on a recycled holder
			// is the one from its last bind.
			cellItem.secondaryTextColor?.let { color ->
				tvDescription.setTextColor(color)
			}

			cellItem.primaryTextColor?.let { color ->
				tvTitle.setTextColor(color)
			}
		}
	}

	class ActivatorViewHolder(
        private val binding: ViewPremiumActivatorAnchorBinding,
        private val picasso: Picasso
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

        override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			// The cast throws if the cell is not an ActivatorCell, so the type chosen in
			// onCreateViewHolder must match the cell placed at that position.
			with(cellItem as ActivatorCell) {
                val tvActivatorTitle = binding.tvActivatorTitle
                val ivActivator = binding.ivActivator
				val title = title
				val imageUrl = imageUrl

				tvActivatorTitle.text = title
				binding.tvActivatorDescription.let { tvActivatorDescription ->
					tvActivatorDescription.text = description
					// One optional textColor is applied to both the title and the description.
					textColor?.let {
						tvActivatorTitle.setTextColor(it)
						tvActivatorDescription.setTextColor(it)
					}
				}

				// Cancels any load still pending on this ImageView from an earlier bind, so an old
				// image cannot arrive after the new one. With a blank URL nothing new is loaded,
				// and the view keeps its current drawable.
				picasso.cancelRequest(ivActivator)

				if (imageUrl.isNotNullOrBlank()) {
					// The transform is applied to the loaded image; if loading fails, the coffee
					// drawable is shown instead.
					picasso.load(imageUrl).transform(BringChangeDensityTransformXHIGH).error(R.drawable.ic_premium_activator_coffee).into(ivActivator)
				}
			}
		}
	}

	/**
	 * Shows one row per product option and a single start button that buys whichever option is
	 * currently selected.
	 */
	class ProductOptionsViewHolder(
        private val binding: ViewPremiumActivatorProductOptionsBinding,
        productPurchase: PublishRelay<ProductOptionConfig>,
        restorePurchase: PublishRelay<Boolean>
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
		/**
		 * Shared by render, row clicks and the button stream. While it is null, button clicks are
		 * dropped by the filter in init.
		 */
		private var selectedOption: ProductOptionConfig? = null
		/**
		 * Carries the id of a tapped option row to the stream in init that updates which rows are
		 * activated.
		 */
		private val optionClicked = PublishRelay.create<String>()

		init {
			addDisposable(binding.tvRestorePurchases.clicks().map { true }.subscribe(restorePurchase))

			// debounce emits only the last tap of a burst, 200 ms after the taps stop. This
			// happens on RxJava's computation scheduler by default, so productPurchase fires off
			// the main thread. selectedOption is read at that moment, not at the time of the tap.
			addDisposable(binding.btnStartTrial.clicks().debounce(200, TimeUnit.MILLISECONDS).filter { selectedOption != null }.map { selectedOption!! }.subscribe(productPurchase))

            // Marks only the option whose tag matches the clicked id as activated
            addDisposable(optionClicked.doOnNext { id ->
                for (view in binding.llProductOptions.children)
                    // view.tag was set to config.id in render; equality across String and Any tags
                    // compares by equals.
                    view.isActivated = (id == view.tag)
            }.subscribe())
        }

        /**
         * Rows are rebuilt on every bind, so the option list always mirrors the latest cell.
         */
        override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
            with(cellItem as ProductOptionsCell) {
                with(button) {
                    titleColor?.let {
                        binding.btnStartTrial.setTextColor(it)
                    }
                    binding.btnStartTrial.text = title
                    backgroundColor?.let { backgroundColor ->
                        ViewCompat.setBackgroundTintList(binding.btnStartTrial, ColorStateList.valueOf(backgroundColor))
                    }
                }

                primaryTextColor?.let {
                    binding.tvRestorePurchases.setTextColor(it)
                }

                // Clears the rows from the previous bind; without this, recycled holders would add
                // the options again.
                binding.llProductOptions.removeAllViews()

                // Example: options A (selected=false) and B (selected=true) give A not activated
                // and B activated, set selectedOption to B, and use B's buttonTextWhenSelected for
                // the button if it is set. If several options are selected, each is drawn
                // activated, but the last one wins for selectedOption and the button text.
                options.forEach { config ->
                    val view = layoutInflater.inflate(R.layout.view_premium_activator_product_option, binding.llProductOptions, false)

                    val tvTimeUnit = view.findViewById<TextView>(R.id.tvTimeUnit)
                    val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
                    val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
                    val tvBadge = view.findViewById<TextView>(R.id.tvBadge)

                    primaryTextColor?.let {
                        tvTimeUnit.setTextColor(it)
                        tvPrice.setTextColor(it)
                        tvBadge.setTextColor(it)
                    }

                    secondaryTextColor?.let {
                        tvDescription.setTextColor(it)
                    }

                    tvBadge.text = config.badge
                    tvBadge.visibility = when {
                        // The badge is hidden when it is null or blank; the description below
                        // follows the same rule.
                        config.badge.isNullOrBlank() -> View.GONE
                        else -> View.VISIBLE
                    }
                    tvDescription.visibility = when {
                        config.description.isNullOrBlank() -> View.GONE
                        else -> View.VISIBLE
                    }
                    tvDescription.text = config.description
                    tvTimeUnit.text = config.title
                    tvPrice.text = config.price

                    // On a tap, doOnNext records the selection and swaps the button text before
                    // the id reaches optionClicked, which then re-marks the activated state of
                    // every row.
                    view.clicks()
                            .map { config.id }
                            .doOnNext {
                                selectedOption = config
                                config.buttonTextWhenSelected?.let { text -> binding.btnStartTrial.text = text }
                            }
                            .subscribe(optionClicked)

                    // The tag must be the option id, or the activation loop in init cannot match
                    // the tapped row.
                    view.tag = config.id
                    view.isActivated = config.selected

                    if (config.selected) {
                        selectedOption = config
                        config.buttonTextWhenSelected?.let { text -> binding.btnStartTrial.text = text }
                    }

                    binding.llProductOptions.addView(view)
                }

            }
        }
	}

	/**
	 * Shows exactly one product; its start button buys that product, with the same 200 ms debounce
	 * as the options holder.
	 */
	class ProductSingleViewHolder(
        private val binding: ViewPremiumActivatorProductSingleBinding,
        productPurchase: PublishRelay<ProductOptionConfig>
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {
        private var selectedOption: ProductOptionConfig? = null

        init {
            addDisposable(binding.btnProductSingleStartTrial
				.clicks()
                .debounce(200, TimeUnit.MILLISECONDS)
                .filter { selectedOption != null }
                .map { selectedOption!! }
                .subscribe(productPurchase))
        }

        override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
            with(cellItem as ProductSingleCell) {
                with(button) {
                    titleColor?.let {
                        binding.btnProductSingleStartTrial.setTextColor(it)
                    }
                    binding.btnProductSingleStartTrial.text = title
                    backgroundColor?.let { backgroundColor ->
                        ViewCompat.setBackgroundTintList(binding.btnProductSingleStartTrial, ColorStateList.valueOf(backgroundColor))
                    }
                }

                // One optional primary color tints both the title and the description.
                primaryTextColor?.let {
                    binding.tvProductSingleTitle.setTextColor(it)
                    binding.tvProductSingleDescription.setTextColor(it)
                }

                binding.tvProductSingleTitle.text = productOption.title
                binding.tvProductSingleDescription.text = productOption.description

                // Set on every render, so after the first bind a button press always has an option
                // to emit.
                selectedOption = productOption
            }
        }
	}

	class TermsAndConditionsViewHolder(
        private val binding: ViewPremiumActivatorTermsAndConditionsBinding,
        termsAndConditionsIntent: PublishRelay<Boolean>
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {
        /**
         * Runs once per holder, not on each bind. Taps emit true to termsAndConditionsIntent.
         * Linkify turns web URLs already in the text into link spans, and LinkMovementMethod makes
         * those spans respond to taps.
         */
        init {
            val tvPremiumAgb = binding.tvPremiumAgb
            addDisposable(tvPremiumAgb.clicks().map { true }.subscribe(termsAndConditionsIntent))
            tvPremiumAgb.underlineify()
            Linkify.addLinks(tvPremiumAgb, Linkify.WEB_URLS)
            tvPremiumAgb.movementMethod = LinkMovementMethod.getInstance()
        }

		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
            with(cellItem as TermsAndConditionsCell) {
                textColor?.let {
                    binding.tvPremiumAgb.setTextColor(it)
                }
            }
		}
	}

	/**
	 * Loads the user's image into the profile view on each bind and sets the background view to
	 * the activated state.
	 */
	class ProfileViewHolder(
        private val binding: ViewPremiumActivatorProfileBinding,
        private val picasso: Picasso
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			with(cellItem as ProfileCell) {
                picasso.load(bringUser).into(binding.profile.ivProfile)
				binding.profile.ivProfileBackground.isActivated = true
			}
		}
	}

	/**
	 * Sets the description text on each bind; the optional textColor only changes the color when
	 * present.
	 */
	class TextViewHolder(private val binding: ViewPremiumActivatorTextBinding) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			with(cellItem as TextCell) {
                textColor?.let {
					binding.tvDescription.setTextColor(it)
				}

                binding.tvDescription.text = description
			}
		}
	}

	class ConfigurationViewHolder(
        private val binding: ViewPremiumActivatorConfigurationBinding,
        private val configurationButtonIntent: PublishRelay<String>
    ) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			with(cellItem as ConfigurationCell) {
                // Buttons are removed and built again on each bind, one per option. Each button
                // emits its option's type to configurationButtonIntent when tapped.
                binding.llConfigurationButtons.run {
                    removeAllViews()
                    options.forEach { button ->
                        val view = layoutInflater.inflate(R.layout.view_premium_activator_configuration_button, this, false) as Button
                        view.text = button.title
                        view.clicks().map { button.type }.subscribe(configurationButtonIntent)
                        addView(view)
                    }
                }
			}
		}
	}

	class StatusViewHolder(
        private val binding: ViewPremiumActivatorStatusBinding,
        private val picasso: Picasso
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
			// Fills title and description, applies one optional color to both, and then loads the
			// user image as ProfileViewHolder does.
			with(cellItem as StatusCell) {
                binding.tvDescription.text = description
                binding.tvTitle.text = title

				textColor?.let {
					binding.tvDescription.setTextColor(it)
					binding.tvTitle.setTextColor(it)
				}

				picasso.load(user).into(binding.include.ivProfile)
				binding.include.ivProfileBackground.isActivated = true
			}
		}
	}

	/**
	 * Adds a bullet image, tinted with the primary text color, to the title and description
	 * rendering.
	 */
	class FeatureViewHolder(
        itemView: View) : TitleDescriptionViewHolder(itemView) {

		private val ivFeatureBullet: ImageView = itemView.findViewById(R.id.ivFeatureBullet)

		override fun render(cellItem: TitleDescriptionCell, payloads: Bundle) {
			super.render(cellItem, payloads)

			// A new drawable instance is created on each bind, so tinting it affects only this
			// bullet. Without primaryTextColor, no drawable is set and the bullet keeps whatever
			// the layout or the last bind gave it.
			VectorDrawableCompat.create(resources, R.drawable.ic_premium_feature_bullet, theme)?.apply {
				cellItem.primaryTextColor?.let {
					setTint(it)
					ivFeatureBullet.setImageDrawable(this)
				}
			}
		}
	}


}
