package ch.evtevex.bring.base.mvp

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * MVP presenter whose [view] is never null: while no view is attached it is a view that does
 * nothing, so results that arrive after the screen left are dropped silently (what mosby's
 * MvpNullObjectBasePresenter did). Subscriptions added with [addDisposable] end on detach.
 */
abstract class BringNullObjectMvpBasePresenter<V : MvpView> : MvpPresenter<V> {

	private var viewReference: WeakReference<V>? = null
	private var nullView: V? = null
	private var disposables: CompositeDisposable? = null

	/**
	 * The attached view, or a view that does nothing.
	 */
	val view: V
		get() = viewReference?.get() ?: nullView ?: throw IllegalStateException(
			"No view has been attached to ${javaClass.simpleName} and its view type is not known"
		)

	val isViewAttached: Boolean
		get() = viewReference?.get() != null

	init {
		@Suppress("UNCHECKED_CAST")
		nullView = NullObjectViews.viewInterfaceOf(javaClass)?.let { NullObjectViews.create(it) } as V?
	}

	override fun attachView(view: V) {
		viewReference = WeakReference(view)
		if (nullView == null) {
			nullView = NullObjectViews.createLike(view)
		}
		disposables = CompositeDisposable()
	}

	override fun detachView() {
		viewReference?.clear()
		viewReference = null
		disposables?.dispose()
		disposables = null
	}

	@Deprecated("Use detachView() and destroy()", ReplaceWith("detachView()"))
	override fun detachView(retainInstance: Boolean) {
		detachView()
	}

	override fun destroy() {
	}

	/**
	 * Ends with the next detach; added while no view is attached, it is disposed at once.
	 */
	fun addDisposable(disposable: Disposable) {
		disposables?.add(disposable) ?: disposable.dispose()
	}

	/**
	 * Runs [action] with the view if one is attached.
	 */
	fun ifViewAttached(action: (V) -> Unit) {
		viewReference?.get()?.let(action)
	}
}
