/*
 * Binds an inline list activator cell to a row that shows the theme's activator text, list name
 * and image, and passes clicks on to an optional listener. render stores the cell's theme so that
 * a tap on the whole row, wired once in init, can report it. The dismiss button gets a new lambda
 * on each render that captures that render's theme. With a null listener, both clicks do nothing.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import ch.evtevex.bring.R
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

internal class BringListActivatorViewHolder(v: View, private val listener: BringListActivatorViewHolderClicks?)
	: BringBaseViewHolder<InlineListActivatorCell>(v), View.OnClickListener {

	/**
	 * Null until the first render, so a row tap before then reports nothing. It is overwritten on
	 * each render, so a recycled holder reports its current theme.
	 */
	private var activatorTheme: BringTheme? = null
	private val listName: TextView = v.findViewById(R.id.bringListName)
	private val activator: TextView = v.findViewById(R.id.bringListActivator)
	private val themeImage: ImageView = v.findViewById(R.id.themeImage)
	private val dismissButton: ImageButton = v.findViewById(R.id.dismissButton)

	init {
		v.setOnClickListener(this)
	}

	override fun render(cellItem: InlineListActivatorCell, payloads: List<Any>) {
		val theme = cellItem.inlineListActivator.inlineActivatorTheme
		activatorTheme = theme
		activator.text = theme.themeActivator.inlineActivator
		listName.text = theme.themeActivator.inlineActivatorListname
		themeImage.setImageResource(theme.themeImage)
		// Setting the listener on each render replaces the previous one, so a recycled row
		// dismisses the theme of the cell it now shows, not an earlier one.
		dismissButton.setOnClickListener{
			listener?.onDismissedListActivator(theme)
		}
	}

	override fun onClick(v: View) {
		activatorTheme?.let{ listener?.onClickedListActivator(it) }
	}

	interface BringListActivatorViewHolderClicks {
		fun onClickedListActivator(activatorTheme: BringTheme)
		fun onDismissedListActivator(activatorTheme: BringTheme)
	}
}
