/*
 * Checks which connected Wear OS nodes lack the app and opens its Play Store page on those nodes.
 * onResume starts two asynchronous requests: which nodes advertise the wear capability, and which
 * nodes are connected. Each result lands in a lateinit field, and verifyNodeAndUpdateUI does
 * nothing until both are set. Once both are set, it either reports that no devices are connected
 * or compares the two sets, and then finishes the activity. A capability-change listener and a
 * pending-toast subscription both live only between onResume and onPause.
 */
package ch.evtevex.bring.settings.ui.activities.dev

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.wear.remote.interactions.RemoteActivityHelper
import ch.evtevex.bring.base.dialogs.BringToastService
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.settings.databinding.ActivityBringWearBinding
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

// Run this Activity to connect you phone with your Wearable

class BringWearActivity : DaggerAppCompatActivity() {
	object DeeplinkIntents {
		@InternalDeeplink
		@JvmStatic
		fun intentForInternalBringWearActivity(context: Context): Intent =
			Intent(context, BringWearActivity::class.java)

		@Deeplink
		@JvmStatic
		fun taskStackForBringWearActivity(context: Context): TaskStackBuilder =
			buildTaskStackForDeeplink(context, BringWearActivity::class.java)
	}

	/**
	 * Inflated on first access, which is setContentView in onCreate; NONE skips lazy's locking.
	 */
	private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringWearBinding.inflate(layoutInflater) }

	/**
	 * Filled from the capability request or listener; an unset value means the result has not
	 * arrived yet.
	 */
	private lateinit var wearNodesWithApp: Set<Node>
	private lateinit var allConnectedNodes: List<Node>
	private var toastDisposable: Disposable? = null

	@Inject lateinit var toastService: BringToastService

	/**
	 * On a capability change, this stores the new capable set and re-requests connected nodes, so
	 * the comparison runs against fresh data.
	 */
	private val capabilityListener = CapabilityClient.OnCapabilityChangedListener { capabilityInfo ->
		Timber.d("onCapabilityChanged(): $capabilityInfo")
		wearNodesWithApp = capabilityInfo.nodes
		findAllWearDevices()
		verifyNodeAndUpdateUI()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding.root)
		// The view stays hidden; the text is still set before the activity finishes.
		viewBinding.tvInformation.visibility = View.GONE
	}

	override fun onPause() {
		super.onPause()
		Wearable.getCapabilityClient(this)
			.removeListener(capabilityListener, "ch.evtevex.bring.wear2")
		toastDisposable?.dispose()
	}

	override fun onResume() {
		super.onResume()
		Wearable.getCapabilityClient(this)
			.addListener(capabilityListener, "ch.evtevex.bring.wear2")

		// This subscription is disposed in onPause.
		toastDisposable = toastService.subscribeForPendingToast(this)

		Timber.d("findWearDevicesWithApp()")
		// A failed or null result becomes an empty set rather than leaving the field unset, so the
		// check can still proceed.
		Wearable.getCapabilityClient(this)
			.getCapability("ch.evtevex.bring.wear2", CapabilityClient.FILTER_ALL)
			.addOnCompleteListener { task ->
				wearNodesWithApp = if (task.isSuccessful) {
					Timber.d("Capability request succeeded.")
					task.result?.nodes ?: emptySet()
				} else {
					Timber.d("Capability request failed to return any results.")
					emptySet()
				}
				Timber.d("Capable Nodes: $wearNodesWithApp")
				verifyNodeAndUpdateUI()
			}

		// This runs in parallel with the capability request, and whichever callback completes
		// second triggers the real check.
		findAllWearDevices()
	}

	fun findAllWearDevices() {
		Timber.d("findAllWearDevices()")
		Wearable.getNodeClient(this)
			.connectedNodes
			.addOnCompleteListener { task ->
				allConnectedNodes = if (task.isSuccessful) {
					Timber.d("Node request succeeded.")
					// A failure is treated like "no devices", which leads to the no-devices
					// message.
					task.result ?: emptyList()
				} else {
					Timber.d("Node request failed to return any results.")
					emptyList()
				}
				verifyNodeAndUpdateUI()
			}
	}

	fun openPlayStoreOnWearDevicesWithoutApp() {
		Timber.d("openPlayStoreOnWearDevicesWithoutApp()")
		// Nodes are matched by id. For example, connected A, B and C with B capable gives A and C.
		val nodesWithoutApp: List<Node> = allConnectedNodes
			.filterNot { connectedNode ->
				wearNodesWithApp.any { connectedNode.id == it.id }
			}

		// The non-empty branch means at least one connected node is missing the app.
		if (nodesWithoutApp.isEmpty().not()) {
			"You are missing the Wear app on all your Wear Devices, please click on the button below to install it on those device(s)"
				.also { Timber.d(it) }
				.also { viewBinding.tvInformation.text = it }
			Timber.d("Number of nodes without app: ${nodesWithoutApp.size}")

			Intent(Intent.ACTION_VIEW)
				.addCategory(Intent.CATEGORY_BROWSABLE)
				.setData(Uri.parse("market://details?id=ch.evtevex.bring"))
				.apply {
					val remoteActivityHelper = RemoteActivityHelper(applicationContext)
					nodesWithoutApp.forEach { node ->
						val future = remoteActivityHelper.startRemoteActivity(this, node.id)
						Futures.addCallback(
							future,
							object : FutureCallback<Void?> {
								// Nothing to do when the Play Store was opened on the device
								override fun onSuccess(result: Void?) {}

								override fun onFailure(t: Throwable) {
									toastService.requestToastDialog(ToastDialogType.GENERIC_ERROR)
								}
							},
							ContextCompat.getMainExecutor(this@BringWearActivity)
						)
					}
				}
		} else {
			// Every connected node already advertises the capability, so there is nothing to
			// install.
			getString(R.string.WEAR_ALREADY_INSTALLED)
				.also { Timber.d(it) }
				.also { viewBinding.tvInformation.text = it }
				.run { toastService.requestToastDialog(ToastDialogType.GENERIC_SUCCESS, this) }
		}
	}

	fun verifyNodeAndUpdateUI() {
		// Both asynchronous results must be present before the two sets are compared.
		if (!this::wearNodesWithApp.isInitialized || !this::allConnectedNodes.isInitialized) {
			Timber.d("Waiting on Results for both connected nodes and nodes with app")
		} else {

			// An empty connected list shows the no-devices message instead of comparing the sets.
			if (allConnectedNodes.isEmpty()) {
				getString(R.string.WEAR_NO_DEVICES_CONNECTED)
					.also { Timber.d(it) }
					.also { viewBinding.tvInformation.text = it }
					.also { toastService.requestToastDialog(ToastDialogType.GENERIC_ERROR, it) }
			} else {
				openPlayStoreOnWearDevicesWithoutApp()
			}

			// The activity finishes once both results are in, whichever branch ran; it does not
			// wait for the remote-start futures.
			this.finish()
		}
	}
}
