/*
 * Sets the catalog header greeting: a personal one when the cell has a non-blank user name,
 * otherwise an anonymous one.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui.catalog

import android.os.Bundle
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.onboarding.databinding.ViewListCompilationCatalogHeaderBinding
import ch.evtevex.bring.onboarding.listcompilation.ui.CatalogHeaderCell
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

internal class ListCompilationCatalogHeaderViewHolder constructor(val binding: ViewListCompilationCatalogHeaderBinding) : BringBaseViewHolder<CatalogHeaderCell>(binding) {
    /**
     * Payloads are ignored, so every call rewrites the greeting in full.
     */
    override fun render(cellItem: CatalogHeaderCell, payloads: Bundle) {
        // A name made only of whitespace falls through to the anonymous greeting.
        if (cellItem.userName.isNotNullOrBlank()) {
            // The name is trimmed first, so spaces around it never reach the greeting.
            binding.tvHiUser.text = getString(
                R.string.LIST_COMPILATION_CATALOG_HEADER_HI_USER,
                cellItem.userName.trim()
            )
        } else {
            binding.tvHiUser.text = getString(R.string.LIST_COMPILATION_CATALOG_HEADER_HI_ANONYMOUS)
        }
    }
}
