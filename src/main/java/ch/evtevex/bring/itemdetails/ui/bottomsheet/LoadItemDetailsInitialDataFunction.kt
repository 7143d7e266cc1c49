package ch.evtevex.bring.itemdetails.ui.bottomsheet

/**
 * Stores only the interactor. No behaviour is declared in this class.
 */
internal class LoadItemDetailsInitialDataFunction<T1, T2, T3, T4, T5, T6, R> constructor(private val interactor: BringItemDetailsInteractor
)
