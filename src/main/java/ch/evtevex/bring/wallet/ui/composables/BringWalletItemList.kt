/*
 * Shows wallet cells in a horizontally scrolling row. Each cell becomes a fixed-size loyalty card
 * or voucher composable, and the empty state draws nothing. A tap on either card wraps that card's
 * model in a WalletItemClickEvent and passes it to the caller's onClick. Vouchers also record an
 * impression whenever the visibility check reports them visible, using the tracking manager passed
 * in. Loyalty cards send no tracking.
 */
package ch.evtevex.bring.wallet.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ch.evtevex.bring.R
import ch.evtevex.bring.base.tracking.composable.checkVisibilityInAndroidView
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.common.ui.WalletCell
import ch.evtevex.bring.wallet.ui.event.WalletItemClickEvent
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import com.squareup.picasso.Picasso
import kotlin.collections.mapOf

/**
 * Keeps no state except the remembered scroll position. The caller supplies the cells in display
 * order, the Picasso instance used for voucher images, and the tracking manager.
 */
@Composable
fun BringWalletItemList(
    items: ArrayList<WalletCell>,
    onClick: (WalletItemClickEvent) -> Unit,
    picasso: Picasso,
    walletTrackingManager: BringWalletTrackingManager
) {
    // The row's 14dp side padding plus each card's 2dp side padding puts the first card 16dp from
    // the row edge. Two neighbouring cards sit 4dp apart (2dp + 2dp).
    LazyRow(
        modifier = Modifier.fillMaxSize(),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(start = 14.dp, end = 14.dp)
    ) {
        // Cells are composed lazily as they scroll into view. No key is given, so each cell is
        // identified by its position in the list.
        items(items) { item ->
            when (item) {
                is WalletCell.BringWalletLoyaltyCardCell ->
                    BringLoyaltyCard(
                        modifier = Modifier
                            .padding(start = 2.dp, end = 2.dp)
                            .height(88.dp)
                            .width(144.dp)
                            .clickable {
                                // The event carries the same loyaltyCard object that the card
                                // displays.
                                onClick(
                                    WalletItemClickEvent.LoyaltyCardClicked(
                                        item.loyaltyCard
                                    )
                                )
                            },
                        loyaltyCard = item.loyaltyCard,
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.textcolor_primary),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        isEditing = false
                    )

                is WalletCell.BringWalletVoucherCell ->
                    BringVoucher(
                        modifier = Modifier
                            .padding(start = 2.dp, end = 2.dp)
                            .height(88.dp)
                            .width(200.dp)
                            .checkVisibilityInAndroidView(threshold = 0.5f, onVisibilityChanged = { visible ->
                                if (visible) {
                                    // Voucher impression: ads go to the ad tracker, others to the sampled tracking
                                    val voucher = item.voucher
                                    val campaign = voucher.campaign
                                    val uuid = voucher.uuid
                                    // An impression is recorded only when both campaign and uuid
                                    // pass isNotNullOrBlank. If either fails, neither tracker is
                                    // called.
                                    if (campaign.isNotNullOrBlank() && uuid.isNotNullOrBlank()) {
                                        if (voucher.isAd) {
                                            // The ad tracker gets the event name with voucherId
                                            // and campaign supplied as placeholder replacements.
                                            walletTrackingManager.voucherAdTracker.trackEvent(
                                                "ImpressionVoucherOnMain",
                                                TrackingPlaceholderReplacements(
                                                    mapOf("voucherId" to uuid, "campaign" to campaign)
                                                )
                                            )
                                        } else {
                                            // The sampled path takes a category, the campaign, an
                                            // event name written with a hyphen, and the voucher
                                            // uuid as positional arguments.
                                            walletTrackingManager.trackingManager.enqueueSampleDBBringTracking(
                                                "Content",
                                                campaign,
                                                "Impression-VoucherOnMain",
                                                uuid
                                            )
                                        }
                                    }
                                }
                            })
                            .clickable {
                                // Click handling does not depend on the tracking conditions above,
                                // so a voucher without a campaign or uuid still emits
                                // VoucherClicked.
                                onClick(
                                    WalletItemClickEvent.VoucherClicked(
                                        item.voucher
                                    )
                                )
                            },
                        picasso = picasso,
                        voucher = item.voucher,
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.textcolor_primary),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 1.em
                        ),
                        showIcon = false,
                        compactTitle = true
                    )

                // The empty state emits no composable, so it takes up no width in the row.
                WalletCell.EmptyState -> Unit
            }
        }
    }
}
