package ch.evtevex.bring.base.views.recyclerview

/**
 * Calculate the position in a Grid Recycle View
 *
 *
 * The result is increased by 1000 for the first row, 2000 for the last row and
 * 3000 if the item is in both. It is further increased by 100 for the left column
 * and 200 for the right column.
 *
 * @param position the position of the item
 * @param numItems the number of items in grid
 * @param numCols  the number of columns
 *
 * @return the encoded position of this item in grid
 */
fun calculateIndexForGridRecycleView(position: Int, numItems: Int, numCols: Int): Int {
	var index = 0 // NOSONAR index init makes it more readable
	// Index of the first item in the last row. With 7 items and 3 columns, (6 / 3) * 3 = 6.
	val indexOfLastRow = (numItems - 1) / numCols * numCols
	val bLastRow = indexOfLastRow <= position && (numItems - 1) >= position
	val bFirstPos = position < numCols
	// Example: position 0 of 7 items in 3 columns gives 1000 + 100 = 1100.
	if (bFirstPos && bLastRow) {
		index += 3000
	}
	else if (bFirstPos) {
		index += 1000
	}
	else if (bLastRow) {
		index += 2000
	}

	var bLeftCell = false
	var bRightCell = false
	// numCols must be above 0. With one column both checks match and add 300.
	if (position % numCols == 0) {
		bLeftCell = true
		index += 100
	}
	if (position % numCols == numCols - 1) {
		bRightCell = true
		index += 200
	}
	if (bLeftCell || bRightCell) {
		index += 0
	}
	return index
}
