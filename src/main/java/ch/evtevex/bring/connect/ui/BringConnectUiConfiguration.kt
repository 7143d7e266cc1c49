package ch.evtevex.bring.connect.ui

import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.Px

/**
 * No field has a default, so every caller sets each value. depositHideVisibility holds a View
 * visibility constant such as View.INVISIBLE, not a flag.
 */
data class BringConnectUiConfiguration(
  @LayoutRes
  val connectProductLayoutId: Int,

  // View in the adapter that displays the counter
  @IdRes
  val productCountViewId: Int,

  // The color of the ProductList Recyclerview Background
  @ColorInt
  val recyclerViewBackgroundColor: Int,

  // Whether the +/- buttons need a border (e.g. Listenansicht)
  val addRemoveButtonsNeedBorder: Boolean,

  val isStepperFixed: Boolean,

  // Whether to show a explicit "show details" button in the search results / suggestions list
  val hasExplicitDetailsButton: Boolean,

  // should the deposit icon be visibly hidden
  val depositHideVisibility: Int,

  // Whether to show the explicit "Buy" button in our search results
  val hasExplicitBuyButton: Boolean,

  val recyclerViewHeight: Int,

  val searchViewInsets: Int,

  val hasScrollingFeature: Boolean,

  @Px
  val mappingBottomMargin : Int
)
