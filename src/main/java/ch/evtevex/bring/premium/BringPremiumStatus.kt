/*
 * Holds premium state and derives checks from two optional expiry timestamps compared with the
 * current local time. The hard expiry decides whether premium is active. A passed soft expiry
 * while still active means expiry is near.
 */
package ch.evtevex.bring.premium

import org.joda.time.LocalDateTime

class BringPremiumStatus(
   @JvmField val groupTrackingName: String?,
   @JvmField val isEligibleForPremium: Boolean,
   @JvmField val premiumFeatureSoftExpiry: LocalDateTime?,
   @JvmField val premiumFeatureHardExpiry: LocalDateTime?,
) {
   /**
    * Computed once at construction from the hard expiry, with an unpadded day, the full month name
    * and a four-digit year; empty when there is no hard expiry.
    */
   @JvmField
   val expiryFormatted: String = premiumFeatureHardExpiry?.toString("d. MMMM yyyy") ?: ""

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      }
      if (other !is BringPremiumStatus) {
         return false
      }
      if (groupTrackingName != other.groupTrackingName) {
         return false
      }
      if (isEligibleForPremium != other.isEligibleForPremium) {
         return false
      }
      if (premiumFeatureSoftExpiry != other.premiumFeatureSoftExpiry) {
         return false
      }
      if (premiumFeatureHardExpiry != other.premiumFeatureHardExpiry) {
         return false
      }
      return true
   }

   override fun hashCode(): Int {
      // Null fields add 0, and the four fields fold in with a factor of 31, matching the fields
      // that equals compares.
      var result = (groupTrackingName?.hashCode() ?: 0) * 31
      result = (result + isEligibleForPremium.hashCode()) * 31
      result = (result + (premiumFeatureSoftExpiry?.hashCode() ?: 0)) * 31
      return result + (premiumFeatureHardExpiry?.hashCode() ?: 0)
   }

   fun isPremiumActive(): Boolean {
      // Null gives false; the strict isAfter means an expiry equal to now already counts as
      // inactive.
      return premiumFeatureHardExpiry != null && premiumFeatureHardExpiry.isAfter(LocalDateTime.now())
   }

   override fun toString(): String {
      return "BringPremiumStatus(groupTrackingName=" + groupTrackingName + ", isEligibleForPremium=" +
            isEligibleForPremium + ", premiumFeatureSoftExpiry=" + premiumFeatureSoftExpiry +
            ", premiumFeatureHardExpiry=" + premiumFeatureHardExpiry + ")"
   }

   fun willExpireSoon(): Boolean {
      // For example, a soft expiry yesterday with a hard expiry tomorrow gives true. Once the hard
      // expiry has passed, it gives false.
      return premiumFeatureSoftExpiry != null && premiumFeatureSoftExpiry.isBefore(LocalDateTime.now()) && isPremiumActive()
   }
}
