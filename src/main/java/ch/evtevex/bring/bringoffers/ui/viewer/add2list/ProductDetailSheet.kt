/*
 * Renders a sheet for a brochure discount that either adds the item to a shopping list with a
 * chosen quantity or removes it when it is already listed. ProductDetailSheet owns the quantity as
 * saveable state and passes it to the stateless QuantityStepper, which reports each step back
 * through onQuantityChange. The new value then flows into the card description and into
 * onAddToList. The inList flag selects the whole mode: card and badge colors, whether the card is
 * clickable, and which footer is shown. Apart from its own quantity, the sheet changes nothing
 * itself and reports every action through its three callbacks.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.add2list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.bring.R
import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.styleguide.composables.BringItem
import ch.evtevex.bring.styleguide.composables.BringItemBadge
import ch.evtevex.bring.styleguide.composables.BringItemSizing
import ch.evtevex.bring.styleguide.composables.buttons.DestructiveButton
import ch.evtevex.bring.styleguide.composables.buttons.PrimaryButton

/**
 * Add-to-shopping-list sheet.
 *
 * Layout: 16dp symmetric horizontal inset, 16dp top and 27dp bottom gap. Inside:
 *  - Close button as a 32x32 section_background circle with a 20x20 icon centered (right-aligned).
 *  - 16dp gap.
 *  - Optional product image.
 *  - 24dp gap (when an image is shown).
 *  - Item card.
 *  - 42dp gap.
 *  - Bottom action row: quantity stepper + primary button (fills remaining width),
 *    side by side with a 16dp gap — pass [inList] = true to render the destructive
 *    "delete from list" button instead.
 *
 * The quantity state is held in this composable.
 */
@Composable
fun ProductDetailSheet(
    discount: BrochureDiscount,
    dividerImage: ImageBitmap?,
    /**
     * Image of the specific selected article, shown in the BringItem component.
     */
    productImage: ImageBitmap?,
    unit: String?,
    listStyle: BringListStyle,
    /** Off-list state shows quantity stepper; on-list state swaps the footer to a delete button. */
    inList: Boolean,
    selectedSpecification: String?,
    onDismiss: () -> Unit,
    onAddToList: (BrochureDiscount, quantity: Int) -> Unit,
    onRemoveFromList: (BrochureDiscount, specification: String?) -> Unit,
) {
    // Starts at 1, matching the stepper's default lower bound. rememberSaveable keeps the chosen
    // count across recomposition and configuration changes, and since it has no keys it is not
    // reset when the discount or inList arguments change.
    var quantity by rememberSaveable { mutableIntStateOf(1) }
    // Only LIST maps to the list sizing; every other style falls back to Tile, which below means a
    // fixed 122dp square card instead of 90% of the available width.
    val itemSizing = when (listStyle) {
        BringListStyle.LIST -> BringItemSizing.List
        else -> BringItemSizing.Tile
    }

    // navigationBarsPadding comes before the 16dp paddings, so the system bar inset is added to
    // them rather than replacing them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 27.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Right-aligned 32x32 section_background circle with a 20x20 close icon,
        // centered inside a 48dp clickable area.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The outer 48dp box is the tap target, larger than the visible 32dp circle.
            // Indication is null so no ripple is drawn, and each tap calls onDismiss directly.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(colorResource(R.color.section_background), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = stringResource(R.string.BROCHURE_CLOSE),
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.close_button_icon),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The large top image comes from dividerImage, not productImage. With no bitmap, both the
        // image and its trailing 24dp spacer are skipped, so only the 16dp gap separates the close
        // button from the card.
        if (dividerImage != null) {
            // ContentScale.Fit keeps the whole bitmap visible inside the 200dp-high box instead of
            // cropping it.
            Image(
                bitmap = dividerImage,
                contentDescription = discount.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }

        // While the item is off the list, the card doubles as an add button and sends the same
        // current quantity as the primary button; when inList is true its click is disabled. In
        // list mode the description shows selectedSpecification, otherwise it is rebuilt from the
        // quantity, so each stepper change recomposes it.
        BringItem(
            modifier = Modifier
                .then(
                    if (itemSizing == BringItemSizing.List) Modifier.fillMaxWidth(0.9f) else Modifier.size(122.dp),
                )
                .clickable(enabled = !inList) { onAddToList(discount, quantity) },
            bitmap = productImage,
            itemName = discount.name,
            description = if (inList) selectedSpecification else formatDiscountSpecification(discount, unit, quantity),
            sizing = itemSizing,
            backgroundColor = if (inList) colorResource(R.color.bring_item_background_purchase) else colorResource(R.color.bring_item_background),
            badges = listOf(
                BringItemBadge.DiscountIndicator(
                    iconColor = colorResource(if (inList) R.color.red_600 else R.color.green_600),
                ),
            ),
        )

        Spacer(modifier = Modifier.height(42.dp))

        // Footer switch: in list mode only the delete action is offered and the current quantity
        // is not used, and removal passes selectedSpecification along with the discount.
        if (inList) {
            DestructiveButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.BROCHURE_DELETE_FROM_LIST_BUTTON_TITLE),
                false,
                onClick = { onRemoveFromList(discount, selectedSpecification) },
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The stepper holds no state. Its lambda writes back into quantity, and the
                // recomposition that follows feeds the new count to the stepper, the card
                // description and the add callback.
                QuantityStepper(
                    quantity = quantity,
                    onQuantityChange = { quantity = it },
                    modifier = Modifier.widthIn(min = 127.dp),
                )
                // weight(1f) gives the button all the width left after the stepper and the 16dp
                // gap.
                PrimaryButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.BROCHURE_ADD_TO_LIST_BUTTON_TITLE),
                    onClick = { onAddToList(discount, quantity) },
                )
            }
        }
    }
}

/**
 * 48dp high horizontal card, three children: minus icon | "{n}x" text | plus icon.
 *
 * - Minus/plus buttons are 48x48, text is 16sp Bold, centered.
 * - Buttons enter a disabled state at the lower bound ([minQuantity]) and upper bound ([maxQuantity]);
 *   disabled icons are tinted at `textcolor_primary` with 47% alpha.
 */
@Composable
fun QuantityStepper(
    quantity: Int,
    onQuantityChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    minQuantity: Int = 1,
    maxQuantity: Int = 99,
) {
    // The value is used as given; the bounds below only disable the buttons. With the defaults,
    // quantity 1 makes canDecrement false (1 > 1 fails) while canIncrement stays true. Quantity 99
    // disables plus instead.
    val clampedQuantity = quantity
    val canDecrement = clampedQuantity > minQuantity
    val canIncrement = clampedQuantity < maxQuantity

    // Content width is 8 + 48 + 48 + 48 + 8 = 160dp, which is above the 127dp minimum the sheet
    // passes.
    Row(
        modifier = modifier
            .height(48.dp)
            .background(
                color = colorResource(R.color.quantity_stepper_background),
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val iconTint = colorResource(R.color.textcolor_primary)
        // Disabled buttons reuse the primary text color at 0.47 alpha, and their clicks are also
        // switched off through the enabled flag.
        val disabledTint = iconTint.copy(alpha = 0.47f)

        // Each tap emits quantity - 1. At 5 it calls onQuantityChange(4), and nothing changes on
        // screen until the caller stores the value and recomposes.
        Icon(
            painter = painterResource(R.drawable.ic_sign_minus),
            contentDescription = "Decrease quantity",
            modifier = Modifier
                .size(48.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = canDecrement,
                ) { onQuantityChange(clampedQuantity - 1) },
            tint = if (canDecrement) iconTint else disabledTint,
        )

        // A fixed 48dp slot keeps both icons in place as the label changes length between one and
        // two digits.
        Box(
            modifier = Modifier.width(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Shows the count with an x suffix, so 3 renders as "3x". Only the font family is
            // taken from the theme's body1 style; size, weight and color are set here.
            Text(
                text = "${clampedQuantity}x",
                color = colorResource(R.color.textcolor_primary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = MaterialTheme.typography.body1.fontFamily,
                textAlign = TextAlign.Center,
            )
        }

        // Mirrors the minus button: it emits quantity + 1 and is disabled once the value reaches
        // maxQuantity, so with the default of 99 the largest value it can produce is 99.
        Icon(
            painter = painterResource(R.drawable.ic_sign_plus),
            contentDescription = "Increase quantity",
            modifier = Modifier
                .size(48.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = canIncrement,
                ) { onQuantityChange(clampedQuantity + 1) },
            tint = if (canIncrement) iconTint else disabledTint,
        )
    }
}
