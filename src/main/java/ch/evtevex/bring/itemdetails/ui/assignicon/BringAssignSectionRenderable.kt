/*
 * Wraps a BringSection with its open state and render style for the shared section header and
 * footer holders. Its identity is the section id alone, so two renderables of one section with
 * different isOpen or renderStyle are equal.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

import ch.evtevex.bring.base.views.recyclerview.BringSectionViewHolderRenderable
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.core.listcontent.model.BringSection

data class BringAssignSectionRenderable(
    val section: BringSection,
    override val isOpen: Boolean,
    override val renderStyle: SectionRenderStyle,
) : BringSectionViewHolderRenderable {

  override val key: String = section.sectionId

  override val name: String = section.name

  override val isRecentlySection: Boolean = false

  /**
   * Equality by key lets indexOf locate a section even after its isOpen flag has been toggled in
   * another copy.
   */
  override fun equals(other: Any?): Boolean {
    return if (other is BringAssignSectionRenderable) {
      other.key == key
    } else {
      // For any other type this falls back to reference equality, which is false.
      super.equals(other)
    }
  }

  override fun hashCode(): Int = key.hashCode()
}
