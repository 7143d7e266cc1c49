package ch.evtevex.bring.base.recyclerview

/**
 * Calculate magic index for item with GridLayoutManager.
 * Bit flags: 1 = top row, 2 = start column, 4 = end column, 8 = bottom row.
 */
fun calculateIndexForGridRecycleView(position: Int, listSize: Int, spanCount: Int): Int {

    // First position of the last row. With listSize 7 and spanCount 3 this is 6.
    val numberOfLastRow = (listSize - 1) / spanCount * spanCount
    // In the same case the range is 5 until 7, so 5 and 6 get the bottom flag. For a full last
    // row, listSize 6, it is 3 until 6.
    val numberOfItemInLastRowMinus1 = numberOfLastRow - (if (listSize % spanCount == 0) 0 else 1)
    val lastRowIndicesRange = numberOfItemInLastRowMinus1 until listSize

    return when {

        // 9 is top (1) plus bottom (8) for a single row.
        position < spanCount && position in lastRowIndicesRange -> 9

        position < spanCount -> 1

        position in lastRowIndicesRange -> 8

        else -> 0
    }
        .let {
            // Handle case: left corner of recycler view on grid
            if (position % spanCount == 0)
                it or 2
            else
                it
        }
        .let {
            // Handle case: right corner of recycler view on grid
            if (position % spanCount == spanCount - 1 || position == listSize - 1)
                // The last item gets the end flag even when its row is not full.
                it or 4
            else
                it
        }

}

/**
 * Calculate magic index for item with Horizontal and Vertical RecyclerView:
 * 10 = first item, 20 = last item, 30 = only item, 40 = any other item.
 */
fun calculateMagicIndexForHorizontalRecycleView(position: Int, listSize: Int): Int {
    return when {
        // Checked before position == 0 so a single item gives 30, not 10.
        listSize == 1 && position == 0 ->
	        30
        position == 0 ->
	        10
        position == listSize - 1 -> {
            20
        }
        else -> 40
    }
}
