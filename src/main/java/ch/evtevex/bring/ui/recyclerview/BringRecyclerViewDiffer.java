/*
 * Adapts an old and a new list of cells to DiffUtil's callback so a diff can be computed between
 * them. Each comparison is handed to the old cell, which is given the new cell from the matching
 * position.
 */
package ch.evtevex.bring.ui.recyclerview;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class BringRecyclerViewDiffer extends DiffUtil.Callback
{
	private final List<BringRecyclerViewCell> oldCells;
	private final List<BringRecyclerViewCell> newCells;

	public BringRecyclerViewDiffer(List<BringRecyclerViewCell> oldCells, List<BringRecyclerViewCell> newCells)
	{
		this.oldCells = oldCells;
		this.newCells = newCells;
	}

	@Override
	public int getOldListSize()
	{
		return oldCells.size();
	}

	@Override
	public int getNewListSize()
	{
		return newCells.size();
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
	{
		BringRecyclerViewCell oldCell = oldCells.get(oldItemPosition);
		BringRecyclerViewCell newCell = newCells.get(newItemPosition);

		// Cells of different view types are never the same item, so the cell's own comparison only
		// ever sees a cell of equal view type.
		boolean itemsTheSame = oldCell.getViewType() == newCell.getViewType();

		if (itemsTheSame)
		{
			itemsTheSame = oldCell.areItemsTheSame(newCell);
		}

		return itemsTheSame;
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
	{
		BringRecyclerViewCell oldCell = oldCells.get(oldItemPosition);
		BringRecyclerViewCell newCell = newCells.get(newItemPosition);

		// DiffUtil asks this only for pairs it has already judged to be the same item.
		return oldCell.contentsTheSame(newCell);
	}

	@Override
	public Object getChangePayload(int oldItemPosition, int newItemPosition)
	{
		BringRecyclerViewCell oldCell = oldCells.get(oldItemPosition);
		BringRecyclerViewCell newCell = newCells.get(newItemPosition);

		// DiffUtil calls this for same items whose contents differ. A null payload makes the
		// adapter rebind the whole row.
		Object changePayload = oldCell.getChangePayload(newCell);
		return changePayload;
	}
}
