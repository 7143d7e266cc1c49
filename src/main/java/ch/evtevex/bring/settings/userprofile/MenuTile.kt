/*
 * Holds one menu entry for a tile: its menu item, display name and drawable icon.
 */
package ch.evtevex.bring.settings.userprofile

import androidx.annotation.DrawableRes
import ch.evtevex.bring.base.SafeText

data class MenuTile(val menuItem: BringUserProfileMenuItem,
                    val name: SafeText,
                    @DrawableRes val icon: Int)
