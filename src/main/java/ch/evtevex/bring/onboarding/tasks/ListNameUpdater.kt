/*
 * Renames the current list unless the new name is blank or equals the present name. Those cases
 * emit false without calling updateBringList.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class ListNameUpdater(private val interactor: BringOnboardingTasksInteractor) :
  Function<String, Observable<Boolean>> {
  override fun apply(listName: String): Observable<Boolean> {
    val currentList = interactor.listsManager.localListStore.currentBringList
    if (listName.isBlank() || listName.isEmpty() || listName == currentList.listName) {
      return Observable.just(false)
    }
    Timber.d("Rename Initial list to $listName")

    // Keeps the list's UUID and theme; only the name changes.
    return interactor.listsManager
      .updateBringList(currentList.listUuid, listName, currentList.theme)
      .map(ListNameUpdateResultMapper)
      .toObservable()
  }
}
