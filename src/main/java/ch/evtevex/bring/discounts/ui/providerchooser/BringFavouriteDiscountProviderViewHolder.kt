/*
 * Builds the view holder for favourite provider rows; it adds nothing to the generic provider view
 * holder and passes its binding and Picasso on.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.discounts.databinding.ViewDiscountsProviderChooserItemBinding
import com.squareup.picasso.Picasso

class BringFavouriteDiscountProviderViewHolder : BringDiscountProviderGenericViewHolder {

    constructor(binding: ViewDiscountsProviderChooserItemBinding, picasso: Picasso) : super(binding, picasso)

}
