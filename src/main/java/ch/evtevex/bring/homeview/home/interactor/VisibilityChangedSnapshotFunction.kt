/*
 * Maps each visibility event to a fresh list content snapshot; apply returns Any, so
 * visibilityChanged casts it.
 */
package ch.evtevex.bring.homeview.home.interactor

class VisibilityChangedSnapshotFunction(private val interactor: BringHomeDiscountsInteractor) : io.reactivex.rxjava3.functions.Function<Unit, Any> {
    override fun apply(unit: Unit): Any {
        return interactor.listContentManager.getListContentSnapshotAsync()
    }
}
