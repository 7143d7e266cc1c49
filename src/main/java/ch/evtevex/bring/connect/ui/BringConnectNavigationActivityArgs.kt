/*
 * Reads three navigation arguments from a Bundle into an immutable NavArgs holder. All three keys
 * are required, and listUuid must also be non-null, or fromBundle throws IllegalArgumentException
 * naming the argument.
 */
package ch.evtevex.bring.connect.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class BringConnectNavigationActivityArgs(
      private val navigationToId: Int,
      private val popUpToInclusive: Int,
      private val listUuid: String
) : NavArgs {

   companion object {
      /**
       * JvmStatic lets Java callers use fromBundle as a static method of the class.
       */
      @JvmStatic

      fun fromBundle(bundle: Bundle): BringConnectNavigationActivityArgs {
         // The class loader is set before any read, so the bundle unparcels its values with this
         // module's classes.
         bundle.setClassLoader(BringConnectNavigationActivityArgs::class.java.classLoader)
         val __navigationToId : Int
         if (bundle.containsKey("navigationToId")) {
            __navigationToId = bundle.getInt("navigationToId")
         } else {
            throw IllegalArgumentException("Required argument \"navigationToId\" is missing and does not have an android:defaultValue")
         }
         val __popUpToInclusive : Int
         if (bundle.containsKey("popUpToInclusive")) {
            __popUpToInclusive = bundle.getInt("popUpToInclusive")
         } else {
            throw IllegalArgumentException("Required argument \"popUpToInclusive\" is missing and does not have an android:defaultValue")
         }
         val __listUuid : String?
         if (bundle.containsKey("listUuid")) {
            // A present key can still hold a null string, so the value is checked a second time
            // after the read.
            __listUuid = bundle.getString("listUuid")
            if (__listUuid == null) {
               throw IllegalArgumentException("Argument \"listUuid\" is marked as non-null but was passed a null value.")
            }
         } else {
            throw IllegalArgumentException("Required argument \"listUuid\" is missing and does not have an android:defaultValue")
         }
         return BringConnectNavigationActivityArgs(__navigationToId, __popUpToInclusive, __listUuid)
      }
   }
}
