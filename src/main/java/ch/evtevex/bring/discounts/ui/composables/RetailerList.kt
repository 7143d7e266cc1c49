/*
 * Shows discount retailers as cards in a horizontally scrolling row, where each card's minimum
 * width is a share of the screen width that depends on how many cells there are. Provider cells
 * render a retailer card and report impressions and clicks to the tracking manager, with the click
 * event name depending on whether the provider is favoured. The tracking call runs before
 * onProviderClick. The action cell renders a "more offers" card with no tracking, which calls
 * onMoreOffersClick.
 */
package ch.evtevex.bring.discounts.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.base.tracking.composable.checkVisibilityInAndroidView
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.ui.retailer.RetailerCell
import java.util.ArrayList

@Composable
fun RetailerList(
  items: ArrayList<RetailerCell>,
  onProviderClick: (BringDiscountProvider) -> Unit,
  onMoreOffersClick: () -> Unit,
  discountsTrackingManager: BringDiscountsTrackingManager,
  modifier: Modifier = Modifier
) {
  // Cards get wider the fewer retailers there are to show
  val screenWidth =
    LocalConfiguration.current.screenWidthDp * (when (items.size) {
      // A single cell takes almost the whole screen: on a 400dp screen its minimum width is 380dp.
      1 -> 0.95f
      // items.size includes any action cell, so one provider plus the action cell also lands here,
      // giving 180dp each on a 400dp screen.
      2 -> 0.45f
      else -> 0.37f
    })
  // The scroll state is remembered across recompositions, so the scroll position survives redraws
  // but not leaving the composition.
  LazyRow(
    modifier = modifier.fillMaxSize(),
    state = rememberLazyListState(),
    contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    items(items) { cell ->
      when (cell) {
        is RetailerCell.BringRetailerCardCell -> {
          val mappingDigest = cell.mappingDigest
          val provider = cell.provider

          // The logo falls back from discountLogoUrl to chooserLogoUrl to landingPageLogoUrl,
          // using the first one that is not null. Favoured providers are highlighted and tracked
          // as favourite clicks; all others are tracked as available clicks.
          RetailerCard(
            onClick = {
              if (provider.isFavoured) {
                discountsTrackingManager.trackDiscountCount(
                  mappingDigest.count,
                  "ProviderChooserClickFavourite",
                  provider.providerId
                )
              } else {
                discountsTrackingManager.trackDiscountCount(
                  mappingDigest.count,
                  "ProviderChooserClickAvailable",
                  provider.providerId
                )
              }
              onProviderClick(provider)
            },
            modifier = Modifier
              .widthIn(min = screenWidth.dp)
              .checkVisibilityInAndroidView(0.01f) { isVisible: Boolean ->
                if (isVisible) {
                  // Only the visible case is reported, so a card scrolling out of view sends no
                  // event.
                  discountsTrackingManager.trackDiscountCount(
                    mappingDigest.count,
                    "ProviderChooserImpression",
                    provider.providerId
                  )
                }
              },
            showMoreOffers = false,
            imageUrl =
              provider.discountLogoUrl ?: (provider.chooserLogoUrl ?: provider.landingPageLogoUrl),
            highlighted = provider.isFavoured,
            backgroundColor = provider.providerColor,
            offerCount = mappingDigest.count
          )
        }

        // The "more offers" card gets onMoreOffersClick as its positional onClick argument.
        RetailerCell.BringRetailerActionCell -> RetailerCard(
          onMoreOffersClick,
          modifier = Modifier.widthIn(min = screenWidth.dp),
          showMoreOffers = true
        )
      }
    }
  }
}
