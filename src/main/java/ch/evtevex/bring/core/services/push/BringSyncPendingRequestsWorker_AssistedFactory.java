/*
 * Builds a BringSyncPendingRequestsWorker for androidx.work callers by combining the runtime
 * Context and WorkerParameters with the list sync manager and crash reporting taken from injected
 * providers on each create call.
 */
package ch.evtevex.bring.core.services.push;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;

/**
 * Erzeugt {@link BringSyncPendingRequestsWorker}-Instanzen mit den injizierten Abhaengigkeiten.
 */
public final class BringSyncPendingRequestsWorker_AssistedFactory implements BringSyncPendingRequestsWorker.Factory {

	/**
	 * Stored as providers rather than as instances, so each dependency is only looked up when a
	 * worker is actually created.
	 */
	private final javax.inject.Provider<BringListSyncManager> bringListSyncManager;
	private final javax.inject.Provider<BringCrashReporting> crashReporting;

	@javax.inject.Inject
	public BringSyncPendingRequestsWorker_AssistedFactory(
			final javax.inject.Provider<BringListSyncManager> bringListSyncManager,
			final javax.inject.Provider<BringCrashReporting> crashReporting) {
		this.bringListSyncManager = bringListSyncManager;
		this.crashReporting = crashReporting;
	}

	@Override
	public ListenableWorker create(final Context context, final WorkerParameters workerParameters) {
		// Calls get on both providers on every invocation; whether this yields shared or fresh
		// objects depends on how those providers are scoped.
		return new BringSyncPendingRequestsWorker(context, workerParameters, bringListSyncManager.get(),
				crashReporting.get());
	}
}
