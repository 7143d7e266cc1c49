/*
 * Shows a text given as an Int, with an enum ordinal as view type. Diffing treats equal Ints as
 * the same item, while equality also checks the view type.
 */
package ch.evtevex.bring.base.recyclerview.cells

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

class TextResourceCell(type: Enum<*>, val text: Int) : BringRecyclerViewCell {

   override val viewType: Int = type.ordinal;

   override val itemId: Long
      get() = hashCode().toLong()

   override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
      return other is TextResourceCell && other.text == text
   }

   override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
      // there are no dynamic strings, so this is always true
      return true
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is TextResourceCell && viewType == other.viewType && text == other.text
   }

   /**
    * Combines view type and text so that equal cells share an itemId; for example, viewType 2 and
    * text 7 give 2 * 31 + 7 = 69.
    */
   override fun hashCode(): Int = viewType.hashCode() * 31 + text.hashCode()

   override fun toString(): String = "TextResourceCell(viewType=$viewType, text=$text)"
}
