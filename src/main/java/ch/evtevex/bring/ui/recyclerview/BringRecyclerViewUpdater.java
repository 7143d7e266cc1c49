/*
 * Turns a stream of complete cell lists into diff results for a RecyclerView. newCells pushes a
 * list into a relay. Each subscriber of cellsStream diffs that list against the last one it saw,
 * does the work off the main thread, and receives the result on the main thread.
 */
package ch.evtevex.bring.ui.recyclerview;

import androidx.recyclerview.widget.DiffUtil;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BringRecyclerViewUpdater<V>
{
	public static class BringRecyclerViewUpdates
	{
		public final List<BringRecyclerViewCell> currentCells;
		public final DiffUtil.DiffResult diffResult;

		public BringRecyclerViewUpdates(List<BringRecyclerViewCell> currentCells, DiffUtil.DiffResult diffResult)
		{
			this.currentCells = currentCells;
			this.diffResult = diffResult;
		}
	}

	private final PublishRelay<V> viewStateStream;
	private final PublishRelay<List<BringRecyclerViewCell>> cellsStream;

	public BringRecyclerViewUpdater()
	{
		this.viewStateStream = PublishRelay.create();
		this.cellsStream = PublishRelay.create();
	}

	/**
	 * Runs DiffUtil synchronously, so it belongs off the main thread. The new list becomes
	 * currentCells and is the base for the next comparison.
	 */
	public static BringRecyclerViewUpdates diffCells(List<BringRecyclerViewCell> oldCells, List<BringRecyclerViewCell> newCells)
	{
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BringRecyclerViewDiffer(oldCells, newCells));
		return new BringRecyclerViewUpdates(newCells, diffResult);
	}

	public Observable<BringRecyclerViewUpdates> cellsStream(List<BringRecyclerViewCell> initialCells)
	{
		// The seed has no diff result, and skip(1) drops scan's emission of it, so subscribers
		// only receive real diffs. Example: with [A, B] as the seed, newCells([A, C]) emits the
		// diff of [A, B] against [A, C], and [A, C] becomes the new base.
		final BringRecyclerViewUpdates initialCellState = new BringRecyclerViewUpdates(initialCells, null);

		return cellsStream.observeOn(Schedulers.computation())
				.scan(initialCellState, (BringRecyclerViewUpdates cellsState, List<BringRecyclerViewCell> newCells) -> diffCells(cellsState.currentCells, newCells))
				.skip(1)
				.observeOn(AndroidSchedulers.mainThread());
	}

	public void newCells(List<BringRecyclerViewCell> cells)
	{
		// A publish relay stores nothing, so lists sent before cellsStream is subscribed are never
		// diffed.
		cellsStream.accept(cells);
	}
}
