package ch.evtevex.bring.utils.rx

object ApplySchedulers {
    /**
     * Must be assigned before its first read, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiScheduler2: io.reactivex.rxjava3.core.Scheduler

    lateinit var ioScheduler2: io.reactivex.rxjava3.core.Scheduler
}
