/*
 * Base holder for one cell type. It caches context, resources and theme from the item view, keeps
 * a CompositeDisposable for subscriptions tied to the holder, and offers resource lookups.
 * Subclasses implement render, which the adapter calls with the cell and a payload Bundle.
 * hasPayloadOrEmpty lets render choose which parts to redraw. The companion adds TextView and
 * Observable helpers for binding.
 */
package ch.evtevex.bring.base.recyclerview

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Optional

abstract class BringBaseViewHolder<C : BringRecyclerViewCell>(val viewHolderView: View)
    : RecyclerView.ViewHolder(viewHolderView) {
    val disposables: CompositeDisposable
    val resources: Resources
    val theme: Resources.Theme
    val context: Context

    /**
     * Uses the binding's root view as the item view.
     */
    constructor(viewBinding: ViewBinding) : this(viewBinding.root)

    init {
        disposables = CompositeDisposable()
        resources = itemView.context.resources
        theme = itemView.context.theme
        context = itemView.context
    }

    fun setDrawableInTextView(textView: TextView, left: Drawable? = null, right: Drawable? = null) {
        // Top and bottom drawables are always cleared, and drawables are drawn at their intrinsic
        // size.
        textView.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null)
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun getColor(@ColorRes colorResId: Int): Int {
        return viewHolderView.context.getColor(colorResId)
    }

    fun getDimens(@DimenRes dimenResId: Int): Int {
        // getDimensionPixelSize rounds the value to whole pixels.
        return viewHolderView.context.resources.getDimensionPixelSize(dimenResId)
    }

    fun getDrawable(@DrawableRes drawableResId: Int): Drawable? {
        // AppCompatResources also inflates vector drawables.
        return AppCompatResources.getDrawable(viewHolderView.context, drawableResId)
    }

    fun getString(@StringRes stringResId: Int, vararg formatArgs: Any?): String {
        return viewHolderView.context.getString(stringResId, *formatArgs)
    }

    /**
     * The adapter passes its first Bundle payload, or Bundle.EMPTY when there is none.
     */
    abstract fun render(cell: C, payloads: Bundle = Bundle.EMPTY)

    companion object {
        @JvmStatic
        fun hasPayloadOrEmpty(payloads: Bundle, key: String): Boolean {
            // An empty bundle means a full bind, so every part renders. Otherwise only parts whose
            // key is present render. Example: a payload holding only "title" gives true for
            // "title" and false for "image".
            return payloads.isEmpty || payloads.containsKey(key)
        }

        @JvmStatic
        fun TextView.setTextOrGone(string: String?) {
            val visibility: Int
            // Blank or null text hides the view and leaves the old text in place. Non-blank text
            // is set and the view is shown.
            if (string.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                text = string
                visibility = View.VISIBLE
            }
            setVisibility(visibility)
        }

        /**
         * Maps each emission to the current cell, skipping emissions while the cell is null, and
         * then through [transform], which reads the cell as its receiver. cell() is read on each
         * emission, so a recycled holder reports its latest cell.
         */
        @JvmStatic
        fun <T : Any, C : Any, R : Any> Observable<T>.mapCellIfNotNull(cell: () -> C?, transform: C.() -> R): Observable<R> {
            // Optional is needed because RxJava forbids null values.
            return map { Optional.ofNullable(cell()) }
                    .filter { it.isPresent }
                    .map { it.get().transform() }
        }

        /**
         * Maps each emission to the current cell, skipping emissions while the cell is null.
         */
        @JvmStatic
        fun <T : Any, C : Any> Observable<T>.mapCellIfNotNull(cell: () -> C?): Observable<C> =
            mapCellIfNotNull(cell) { this }
    }
}
