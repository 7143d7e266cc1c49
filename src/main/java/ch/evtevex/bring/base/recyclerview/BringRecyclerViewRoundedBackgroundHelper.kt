package ch.evtevex.bring.base.recyclerview

import android.graphics.drawable.GradientDrawable

/**
 * Each corner takes an x and a y radius, so configuredCornerRadii should hold two values for the
 * spread array to reach eight.
 */
val emptyCornerRadii = floatArrayOf(0f, 0f)

/**
 * True only when every bit of flag is set in value; a flag of 0 is always true.
 */
fun checkFlag(value: Int, flag: Int): Boolean = (value and flag) == flag

/**
 * Applies the configured corner radii to the corners marked in the magic index.
 *
 * Magic index bit flags: 1 = top row, 2 = start column, 4 = end column, 8 = bottom row.
 */
fun GradientDrawable.renderRoundedCornerWithMagicIndex(magicIndex: Int, configuredCornerRadii: FloatArray) {
    // Rule for the top-left corner
    val topStartCorner = if (checkFlag(magicIndex, 1) && checkFlag(magicIndex, 2)) configuredCornerRadii else emptyCornerRadii
    // Rule for the top-right corner
    val topEndCorner = if (checkFlag(magicIndex, 1) && checkFlag(magicIndex, 4)) configuredCornerRadii else emptyCornerRadii
    // A bottom corner needs both the bottom-row bit (8) and the matching column bit.
    val bottomStartCorner = if (magicIndex.isBottomStartCornerRounded()) configuredCornerRadii else emptyCornerRadii
    // Same test as the start corner, written negated.
    val bottomEndCorner = if (!magicIndex.isBottomEndCornerRounded()) emptyCornerRadii else configuredCornerRadii
    // Corner radii are ordered top-left, top-right, bottom-right, bottom-left
    cornerRadii = floatArrayOf(*topStartCorner, *topEndCorner, *bottomEndCorner, *bottomStartCorner)
}


/**
 * Get bottom end corner radius for Horizontal list recycler view
 */
fun Int.getBottomEndCornerForHorizontalRecyclerView(cornerRadius: Float) = when (this) {
    // Rule for the bottom-right corner: last or only item
    20, 30 -> {
        // Only magic indices 20 (last) and 30 (only) round this corner; 40 and any other value
        // give 0f.
        cornerRadius
    }
    else -> {
        0f
    }
}

/**
 * Get bottom start corner radius for Horizontal list recycler view
 */
fun Int.getBottomStartCornerForHorizontalRecyclerView(cornerRadius: Float) = when (this) {
    // Rule for the bottom-left corner: first or only item
    10, 30 -> {
        // Only magic indices 10 (first) and 30 (only) round this corner.
        cornerRadius
    }
    else -> {
        0f
    }
}

/**
 * Check if bottom end corner is marked as rounded or not
 */
fun Int.isBottomEndCornerRounded() = checkFlag(this, 8) &&
    checkFlag(this, 4)

/**
 * Check if bottom start corner is marked as rounded or not
 */
fun Int.isBottomStartCornerRounded() = checkFlag(this, 8) &&
    checkFlag(this, 2)
