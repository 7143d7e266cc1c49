/*
 * Wraps a BundleDescriptor as a list cell of view type 0.
 */
package ch.evtevex.bring.bundles.activator

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class BundleDescriptorCell(val data: BundleDescriptor) : BringRecyclerViewCell {

	/**
	 * Rows match by title alone.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BundleDescriptorCell && data.title == other.data.title
    }

	/**
	 * Only description is compared; color or margin changes count as unchanged.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BundleDescriptorCell && data.description == other.data.description
    }

    override val viewType: Int = 0
}
