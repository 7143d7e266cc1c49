/*
 * Holds the immutable state rendered by the image selection view: an ordered list of cells.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import java.util.ArrayList

data class BringTemplateSelectImageViewState(val cells: ArrayList<BringRecyclerViewCell>)
