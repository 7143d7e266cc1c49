/*
 * Pairs a list of tag strings with a branding drawable resource id; CHEFKOCH is the only constant.
 */
package ch.evtevex.bring.templates.ui.templateapply

import androidx.annotation.DrawableRes
import ch.evtevex.bring.R

enum class BringBrandingConfig(@JvmField val tags: List<String>, @JvmField @DrawableRes val brandingImage: Int) {
    CHEFKOCH(listOf("bring_recipe_parser", "chefkoch.de"), R.drawable.template_chefkoch_branding);
}
