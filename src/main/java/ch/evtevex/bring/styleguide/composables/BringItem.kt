/*
 * Draws one item card in one of two layouts. When sizing is List it is a horizontal row; any other
 * sizing gives a ConstraintLayout tile that is either fixed-height (Tile) or square (the else
 * case). Both layouts clip a rounded background and show the optional bitmap, the name in bold
 * white and the optional description. Every DiscountIndicator in badges is then drawn in the same
 * outer Box, on top of the card at its top-end corner.
 */
package ch.evtevex.bring.styleguide.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import ch.evtevex.bring.R

/**
 * Sizes are Float dp values, turned into Dp with .dp where they are used.
 */
private const val LIST_HEIGHT = 54f
private const val LIST_ICON_SIZE = 36f
/**
 * With the 48dp tile icon centred above the 56dp guideline, the icon gets 4dp of space above and
 * below it.
 */
private const val FIXED_HEIGHT = 108f
private const val TILE_ICON_SIZE = 48f
private const val ICON_GUIDELINE_POSITION = 56f

private const val CARD_CORNER_RADIUS = 8f

@Composable
fun BringItem(
    modifier: Modifier,
    backgroundColor: Color,
    bitmap: ImageBitmap?,
    itemName: String,
    description: String?,
    sizing: BringItemSizing,
    badges: List<BringItemBadge>,
) {
    // The outer Box holds the card and the badges, so the badges drawn after the card sit on top
    // of it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        if (sizing == BringItemSizing.List) {
            // clip comes before background, so the RectangleShape fill is already cut to the 8dp
            // rounded corners.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LIST_HEIGHT.dp)
                    .clip(RoundedCornerShape(CARD_CORNER_RADIUS.dp))
                    .background(backgroundColor, RectangleShape)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap,
                        contentDescription = itemName,
                        modifier = Modifier.size(LIST_ICON_SIZE.dp),
                    )
                }
                // weight(1f) gives the text column only the width left beside the icon, so long
                // text is ellipsized instead of pushing the row wider; the 12dp gap is added only
                // when there is an icon.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = if (bitmap != null) 12.dp else 0.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = itemName,
                        color = colorResource(R.color.white_100),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = MaterialTheme.typography.body1.fontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // A null description leaves the name as the only child, and Arrangement.Center
                    // then centres it vertically in the 54dp row.
                    description?.let {
                        Text(
                            text = it,
                            color = colorResource(R.color.white_100),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = MaterialTheme.typography.body1.fontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        } else {
            // The set is keyed on whether bitmap and description are present, not on their values,
            // because the visibility rules below only read those two flags.
            val set = remember(bitmap != null, description != null) {
                ConstraintSet {
                    // These ids must match the layoutId strings given to the children below, or
                    // those children are not placed by these constraints.
                    val itemImage = createRefFor("itemImage")
                    val itemName = createRefFor("itemName")
                    val itemDescription = createRefFor("itemDescription")
                    // The name is pinned to this fixed 56dp line and not to the image, so it sits
                    // at the same height whether or not there is a bitmap.
                    val guideline = createGuidelineFromTop(ICON_GUIDELINE_POSITION.dp)
                    constrain(itemImage) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(itemName.top)
                        width = Dimension.wrapContent
                        // Invisible keeps the image reference's space in the layout, unlike Gone.
                        visibility = if (bitmap != null) Visibility.Visible else Visibility.Invisible
                    }
                    constrain(itemName) {
                        top.linkTo(guideline)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The name and the description are linked to each other, so they share the
                        // space between the guideline and the bottom of the tile; a Gone
                        // description takes no space.
                        bottom.linkTo(itemDescription.top)
                        width = Dimension.fillToConstraints
                    }
                    constrain(itemDescription) {
                        top.linkTo(itemName.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.wrapContent
                        visibility = if (description != null) Visibility.Visible else Visibility.Gone
                    }
                }
            }
            // Tile gives a full-width tile 108dp high; every other sizing makes the tile square,
            // with its width set by the caller's modifier.
            val tileModifier = when (sizing) {
                BringItemSizing.Tile -> Modifier
                    .fillMaxWidth()
                    .height(FIXED_HEIGHT.dp)

                else -> Modifier
                    .aspectRatio(1f)
            }
            // The 4dp padding comes after clip and background, so it insets the content while the
            // coloured card keeps its full size.
            ConstraintLayout(
                constraintSet = set,
                modifier = tileModifier
                    .clip(RoundedCornerShape(CARD_CORNER_RADIUS.dp))
                    .background(backgroundColor, RectangleShape)
                    .padding(4.dp),
            ) {
                // The image is left out when there is no bitmap; its reference in the set still
                // keeps the space it reserves.
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap,
                        contentDescription = itemName,
                        modifier = Modifier
                            .layoutId("itemImage")
                            .padding(horizontal = 16.dp)
                            .size(TILE_ICON_SIZE.dp),
                    )
                }
                // Full width with centred text lets a long name wrap onto two lines, with
                // automatic hyphenation, before it is cut off with an ellipsis.
                Text(
                    text = itemName,
                    modifier = Modifier
                        .layoutId("itemName")
                        .fillMaxWidth(),
                    color = colorResource(R.color.white_100),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = MaterialTheme.typography.body1.fontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTextStyle.current.copy(hyphens = Hyphens.Auto),
                )
                // Unlike in the list row, the description here uses normal weight and can take up
                // to two lines.
                description?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .layoutId("itemDescription")
                            .fillMaxWidth(),
                        color = colorResource(R.color.white_100),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = MaterialTheme.typography.body1.fontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
        // Badges are painted in list order; each DiscountIndicator is placed at the same top-end
        // spot, so several of them would be drawn on top of one another.
        badges.forEach { badge ->
            when (badge) {
                is BringItemBadge.DiscountIndicator -> {
                    // padding comes before size, so the 6dp is an outer margin and only the
                    // 20x14dp box is filled with the badge colour at 80% alpha.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .size(width = 20.dp, height = 14.dp)
                            .background(
                                color = colorResource(R.color.add2list_indicator_badge_background).copy(alpha = 0.8f),
                                shape = RoundedCornerShape(4.dp),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The 14dp icon fills the badge height and is tinted with the colour
                        // carried by the badge; its null content description marks it as
                        // decorative.
                        Icon(
                            painter = painterResource(R.drawable.ic_discounted),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = badge.iconColor,
                        )
                    }
                }
            }
        }
    }
}
