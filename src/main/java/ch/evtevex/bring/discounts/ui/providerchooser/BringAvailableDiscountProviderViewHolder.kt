package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.discounts.databinding.ViewDiscountsProviderChooserItemBinding
import com.squareup.picasso.Picasso

class BringAvailableDiscountProviderViewHolder : BringDiscountProviderGenericViewHolder {

	// Not meant to be called; always fails before reaching the super constructor.
	constructor() : this(throw NullPointerException(), throw NullPointerException())

	/**
	 * Binding and Picasso pass straight to the generic holder; this subclass declares nothing
	 * beyond its constructors.
	 */
	constructor(binding: ViewDiscountsProviderChooserItemBinding, picasso: Picasso) : super(binding, picasso)
}
