package ch.evtevex.bring.activities

import androidx.activity.OnBackPressedCallback
import ch.evtevex.bring.discounts.ui.common.BringDiscountGenericCell
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent

// back press callback that does nothing
internal val BringMainViewActivity.onBackPressedCallbackHandler: (OnBackPressedCallback) -> Unit
    get() = { }

// maps a discount cell to the event that shows its info
internal val BringMainViewActivity.onDiscountDetailClickHandler: (BringDiscountGenericCell.DiscountCell) -> ViewDiscountInfoEvent
    get() = {
        ViewDiscountInfoEvent(it.discount, it.bringItem, it.currentDiscountStatus, it.providerLogoUrl, it.showCurrencySymbol, it.currency, it.cellType)
    }
