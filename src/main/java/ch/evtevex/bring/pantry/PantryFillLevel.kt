/*
 * Value type for a pantry fill level with hand-written equality. The ratio is compared through
 * Double.compareTo and hashed with Double.hashCode, which keeps equals and hashCode consistent.
 */
package ch.evtevex.bring.pantry

class PantryFillLevel(
    val ratio: Double,
    val colorRes: Int, //The color with which the filllevel is drawn
    val level: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PantryFillLevel) return false
        if (colorRes != other.colorRes) return false
        if (level != other.level) return false
        // compareTo treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
        return ratio.compareTo(other.ratio) == 0
    }

    override fun hashCode(): Int {
        var result = colorRes.hashCode()
        result = result * 31 + level.hashCode()
        return result * 31 + ratio.hashCode()
    }

    override fun toString(): String =
        "PantryFillLevel(colorRes=$colorRes, level=$level, ratio=$ratio)"
}
