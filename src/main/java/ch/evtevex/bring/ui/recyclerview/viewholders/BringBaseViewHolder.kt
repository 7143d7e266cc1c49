/*
 * Provides a generic RecyclerView view holder base that cell-specific holders extend. An adapter
 * that only knows the base cell type calls renderInternal, which casts the cell to the subclass's
 * type C and hands it to the abstract render. The helper methods resolve strings, plurals, colors
 * and drawables through the item view's context, or through the resources and theme captured at
 * construction. Rx subscriptions can be gathered into one shared CompositeDisposable through
 * addDisposable.
 */
package ch.evtevex.bring.ui.recyclerview.viewholders

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.extensions.LayoutContainer

@Suppress("LongParameterList")
abstract class BringBaseViewHolder<C : BringRecyclerViewCell>(override val containerView: View)
	: RecyclerView.ViewHolder(containerView), LayoutContainer {

	/**
	 * Holds every Disposable passed to addDisposable, so they can be managed as one group.
	 */
	private val disposables = CompositeDisposable()

	/**
	 * The resources and theme are captured once, so getVectorDrawable always inflates against this
	 * item view's theme.
	 */
	private val resources: Resources = itemView.context.resources
	private val theme: Resources.Theme = itemView.context.theme
	protected val context: Context = itemView.context

	/**
	 * The cast is not checked here, so the cell passed in must match the C of the concrete
	 * subclass.
	 */
	fun renderInternal(cellItem: BringRecyclerViewCell, payloads: List<Any>) {
		@Suppress("UNCHECKED_CAST")
		this.render(cellItem as C, payloads)
	}

	/**
	 * payloads carries partial-update data from the adapter, and the default empty list means a
	 * full bind.
	 */
	abstract fun render(cellItem: C, payloads: List<Any> = emptyList())

	/**
	 * VectorDrawableCompat inflates the vector resource with the captured theme and returns null
	 * if inflation fails.
	 */
	protected fun getVectorDrawable(@DrawableRes drawableResId: Int): Drawable? {
		return VectorDrawableCompat.create(resources, drawableResId, theme)
	}

	/**
	 * The list is spread into varargs, so listOf(3, "a") formats exactly like getString(res, 3,
	 * "a").
	 */
	protected fun getString(@StringRes stringRes: Int, formatArgs: List<Any>): String {
		return containerView?.context?.getString(stringRes, *formatArgs.toTypedArray())!!
	}
	
	protected fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
		return containerView?.context?.getString(stringRes, *formatArgs)!!
	}

	/**
	 * The quantity is passed twice, once to pick the plural form and once as the only format
	 * argument. So "%d items" with quantity 5 gives "5 items".
	 */
	protected fun getQuantityString(@PluralsRes pluralsRes: Int, quantity: Int): String {
		return containerView?.resources?.getQuantityString(pluralsRes,
				quantity,
				quantity)!!
	}

	/**
	 * ContextCompat resolves the resource to a packed ARGB color int through the item view's
	 * context.
	 */
	@ColorInt
	protected fun getColor(@ColorRes colorRes: Int): Int {
		return ContextCompat.getColor(
				containerView.context,
				colorRes)
	}

	protected fun getDrawable(@DrawableRes drawableRes: Int): Drawable? {
		return AppCompatResources.getDrawable(containerView.context, drawableRes)
	}

	protected fun addDisposable(disposable: Disposable) {
		disposables.add(disposable)
	}
	
	/**
	 * The drawables are passed in left, top, right and bottom order at their intrinsic bounds. Any
	 * argument left null leaves that side empty.
	 */
	protected fun setDrawableInTextView(textView: TextView, startDrawable: Drawable? = null, topDrawable: Drawable? = null, endDrawable: Drawable? = null, bottomDrawable: Drawable? = null) {
		textView.setCompoundDrawablesWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable)
	}
}
