/*
 * Response for one cycle-time prediction, with nullable fields and properties that are read-only
 * from outside. equals, hashCode and toString are written out by hand and cover all seven fields.
 * Two responses with the same values therefore compare equal and hash alike.
 */
package ch.evtevex.bring.suggestions.rest.retrofit.response

import org.joda.time.DateTime

class BringCycleTimePredictionResponse {
	var itemId: String? = null
		private set
	var listUuid: String? = null
		private set
	var cycle: Double = 0.toDouble()
		private set
	var currentCycle: Double = 0.toDouble()
		private set
	var country: String? = null
		private set
	var predictionMethod: PredictionMethod? = null
		private set
	var lastPurchase: DateTime? = null
		private set


	override fun equals(o: Any?): Boolean {
		if (this === o) return true

		when (o) {
			is BringCycleTimePredictionResponse -> {
				val that = o
				// The doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs
				// from -0.0, which matches the bit-based hash below.
				return itemId == that.itemId &&
						listUuid == that.listUuid &&
						java.lang.Double.compare(that.cycle, cycle) == 0 && java.lang.Double.compare(that.currentCycle, currentCycle) == 0 && country == that.country && predictionMethod == that.predictionMethod && lastPurchase == that.lastPurchase
			}
			else                                -> return false
		}
	}

	override fun hashCode(): Int {
		var result = itemId?.hashCode() ?: 0
		result = 31 * result + (listUuid?.hashCode() ?: 0)
		// Each double's 64 bits fold into an int by xoring the high and low halves; for example,
		// bits 0x0000000100000002 give 1 xor 2 = 3.
		var temp = java.lang.Double.doubleToLongBits(cycle)
		result = 31 * result + (temp xor temp.ushr(32)).toInt()
		temp = java.lang.Double.doubleToLongBits(currentCycle)
		result = 31 * result + (temp xor temp.ushr(32)).toInt()
		result = 31 * result + (country?.hashCode() ?: 0)
		result = 31 * result + (predictionMethod?.hashCode() ?: 0)
		result = 31 * result + (lastPurchase?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "BringCycleTimePredictionResponse(itemId=$itemId, listUuid=$listUuid, cycle=$cycle, currentCycle=$currentCycle, country=$country, predictionMethod=$predictionMethod, lastPurchase=$lastPurchase)"
	}


	enum class PredictionMethod {
		GENERAL, MACHINE_LEARNING, ML
	}
}
