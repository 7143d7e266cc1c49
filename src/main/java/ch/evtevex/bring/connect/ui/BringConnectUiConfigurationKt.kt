@file:JvmName("BringConnectUiConfigurationKt")

package ch.evtevex.bring.connect.ui

import android.graphics.Color
import android.view.View
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.utils.extensions.dip2px

/**
 * Builds a new instance on each read. recyclerViewHeight is 250 converted with dip2px, while
 * searchViewInsets stays a raw 6 and mappingBottomMargin is 0 px.
 */
val uiConfigurationForConnectProductExperiment: BringConnectUiConfiguration
  get() = BringConnectUiConfiguration(
    connectProductLayoutId = R.layout.view_bring_connect_product,
    productCountViewId = R.id.tvConnectProductCount,
    recyclerViewBackgroundColor = Color.WHITE,
    addRemoveButtonsNeedBorder = false,
    isStepperFixed = false,
    hasExplicitDetailsButton = true,
    depositHideVisibility = View.INVISIBLE,
    hasExplicitBuyButton = false,
    recyclerViewHeight = 250.dip2px(),
    searchViewInsets = 6,
    hasScrollingFeature = true,
    mappingBottomMargin = 0
  )
