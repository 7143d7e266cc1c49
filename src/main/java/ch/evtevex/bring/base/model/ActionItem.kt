/*
 * Pairs a string resource with a drawable resource for one action entry.
 */
package ch.evtevex.bring.base.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ActionItem(@StringRes val actionItemText: Int,
                      @DrawableRes val actionItemIcon: Int)
