package ch.evtevex.bring.base.views

import androidx.annotation.DrawableRes
import ch.evtevex.bring.R

/**
 * Badges an item shows in [BringItemBadgesView]. When space runs out, badges with a lower
 * [priority] stay visible.
 */
enum class Badge(val priority: Int, @DrawableRes val iconId: Int) {
    URGENT(0, R.drawable.ic_badge_urgent_selector),
    NEW(1, R.drawable.ic_badge_new_selector),
    PHOTO(2, R.drawable.ic_badge_photo_selector),
    CONVENIENT(3, R.drawable.ic_badge_convenient_selector),
    OFFER(4, R.drawable.ic_badge_offer_selector)
}
