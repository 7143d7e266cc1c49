/*
 * Describes the navigation action from the product filter screen to the more-filter screen, which
 * carries the chosen filter type as its only argument. Callers get a NavDirections from the
 * companion factory. The private action class supplies the action id and packs filterType into a
 * Bundle whenever arguments is read.
 */
package ch.evtevex.bring.connect.ui.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.filter.BringConnectMoreFilterFragment.Type
import java.io.Serializable

/**
 * The private constructor allows no instances; only the companion factory is used.
 */
class BringConnectFilterProductFragmentDirections private constructor() {
  companion object {
    fun actionBringConnectFilterProductFragmentToBringConnectMoreFilterFragment(filterType:
        Type): NavDirections =
        ActionBringConnectFilterProductFragmentToBringConnectMoreFilterFragment(filterType)
  }

  /**
   * As a data class, two actions with the same filterType are equal.
   */
  private data class ActionBringConnectFilterProductFragmentToBringConnectMoreFilterFragment(
    val filterType: Type
  ) : NavDirections {
    override val actionId: Int get() =
        R.id.action_bringConnectFilterProductFragment_to_bringConnectMoreFilterFragment

    /**
     * A new Bundle is built on each read under the key "filterType". If Type is an enum, it takes
     * the Serializable branch, because every Java enum is Serializable.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
        result.putParcelable("filterType", this.filterType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
        result.putSerializable("filterType", this.filterType as Serializable)
      } else {
        // Reached only when Type is neither Parcelable nor Serializable, so the check fails at
        // runtime, not at compile time.
        throw UnsupportedOperationException(Type::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
