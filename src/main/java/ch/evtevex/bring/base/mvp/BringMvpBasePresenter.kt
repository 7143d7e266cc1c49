package ch.evtevex.bring.base.mvp

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BringMvpBasePresenter<V : MvpView> : MvpBasePresenter<V>() {

  var disposables: CompositeDisposable? = null

  /**
   * Before the first attachView, disposables is null and the disposable is silently dropped.
   */
  fun addDisposable(disposable: Disposable) {
    disposables?.add(disposable)
  }

  final override fun attachView(view: V) {
    super.attachView(view)
    // Each attach gets a new container because a disposed CompositeDisposable disposes anything
    // added to it later.
    disposables = CompositeDisposable()
  }

  final override fun detachView() {
    super.detachView()
    disposables?.dispose()
  }

  /**
   * Runs [action] with the view if one is attached; mosby's own ifViewAttached is protected, this
   * one serves the presenter's helpers outside the class too.
   */
  fun ifViewAttached(action: (V) -> Unit) {
    ifViewAttached(false, action)
  }

  /**
   * Like [ifViewAttached]; throws IllegalStateException when no view is attached and
   * [exceptionIfViewNotAttached] is true.
   */
  fun ifViewAttached(exceptionIfViewNotAttached: Boolean, action: (V) -> Unit) {
    ifViewAttached(exceptionIfViewNotAttached, ViewAction<V> { view -> action(view) })
  }

}
