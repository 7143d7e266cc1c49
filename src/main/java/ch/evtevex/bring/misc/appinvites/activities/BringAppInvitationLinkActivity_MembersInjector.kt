/*
 * Groups sync jobs into one ordered Rx run, builds a support email intent that carries device
 * details, and starts share and store-rating intents. A group is built by wrapping each syncable's
 * sync single with logging and error-to-result conversion. concatAndMergeSyncSingles then
 * subscribes to the wrapped singles one after another on the io scheduler and folds their results
 * into a single success or failure. Log lines are indented with one tab per nesting level. The
 * share helpers all end in a chooser started for a result with the caller's request code.
 */
package ch.evtevex.bring.misc.appinvites.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import ch.evtevex.bring.R
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intro.activities.ResourceOrString
import ch.evtevex.bring.networking.sync.BringSyncResult
import ch.evtevex.bring.networking.sync.BringSyncable
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import timber.log.Timber

fun buildSyncGroupForBringSyncGroups(
	syncerFlowName: String,
	singles: List<Single<out BringSyncResult>>,
	level: Int
): Single<BringSyncResult> {
	return concatAndMergeSyncSingles(syncerFlowName, singles, level)
}

fun buildSyncGroupForBringSyncables(
	syncerFlowName: String,
	syncers: Set<BringSyncable>,
	level: Int = 0
): Single<BringSyncResult> {
	// Passing null as the list id makes every syncer run its full sync() rather than syncList.
	return buildSyncGroupForBringSyncables(syncerFlowName, syncers, null, level)
}

fun Moshi.Builder.buildWithBaseAdapters(): Moshi = add(KotlinJsonAdapterFactory()).build()

/**
 * This extension returns SyncNotPerformed straight away, without doing any work.
 */
fun BringSyncable.checkForChanges(): Single<out BringSyncResult> = Single.just(BringSyncResult.SyncNotPerformed)

fun concatAndMergeSyncSingles(
	syncerFlowName: String,
	syncers: List<Single<out BringSyncResult>>,
	level: Int
): Single<BringSyncResult> {
	// concat subscribes to the next single only after the previous one succeeds. If any result is
	// a SyncFailed value, the whole group becomes SyncFailed. An empty list yields an empty result
	// list and so SyncSuccessful. The final onErrorReturn catches raw errors from singles that
	// were not already converted into results.
	return Single.concat(syncers)
		.subscribeOn(Schedulers.io())
		.doOnSubscribe { logSyncInfo("SYNC GROUP $syncerFlowName started", level) }
		.doOnComplete { logSyncInfo("SYNC GROUP $syncerFlowName finished", level) }
		.doOnError { logSyncError(it, "SYNC GROUP $syncerFlowName failed", level) }
		.toList()
		.map { results ->
			if (results.any { it is BringSyncResult.SyncFailed }) {
				BringSyncResult.SyncFailed(RuntimeException("SYNC GROUP $syncerFlowName failed"))
			} else {
				BringSyncResult.SyncSuccessful
			}
		}
		.onErrorReturn { BringSyncResult.SyncFailed(it) }
}

fun Moshi.getAdapterForStringList(): JsonAdapter<List<String>> = adapter(Types.newParameterizedType(
	List::class.java,
	String::class.java
))

fun nordaDexEmailIntent(
	context: Context,
	bringUserSettings: BringUserSettings,
	subject: String,
	to: String
): Intent {
	val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
	// These are the system-wide display metrics, not the metrics of the app's own resource
	// configuration.
	val metrics = Resources.getSystem().displayMetrics
	val d = "-".repeat(40) +
		"\n" +
		"App Version: " +
		try {
			val pInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 0)
			// longVersionCode exists from API 28 (P). Older devices only have the int versionCode,
			// which is widened to long here.
			val versionNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				pInfo!!.longVersionCode
			} else {
				pInfo!!.versionCode.toLong()
			}
			// This gives text such as "1.4.2(305)". A blank version name shows as "n/a(305)".
			pInfo.versionName.orNA() + '(' + versionNumber + ')'
		} catch (e: PackageManager.NameNotFoundException) {
			"n/a"
		}
	// The body starts with four blank lines so the user can type above a line of 40 dashes, with
	// the device report below it.
	intent.putExtra(
		Intent.EXTRA_TEXT, "\n" +
			"\n" +
			"\n" +
			"\n" +
			d +

			"\nAndroid Version: " +
			Build.VERSION.RELEASE.orNA() +
			"\nKernel: " +
			System.getProperty("os.version").orNA() +
			"\nHardware:  " +
			Build.MANUFACTURER.orNA() +
			'-' +
			Build.BRAND.orNA() +
			'-' +
			Build.MODEL.orNA() +

			"\nDisplay:  " +
			metrics.heightPixels +
			'x' +
			metrics.widthPixels +
			'-' +
			metrics.densityDpi +
			"dpi-" +
			metrics.density +
			" (scaled:" +
			metrics.scaledDensity +
			')' +

			"\nAccount: " +
			bringUserSettings.email.orDefaultIfBlank("anonymous") +
			"\nLanguage: " +
			Locale.getDefault().language.orNA() +
			'(' +
			Locale.getDefault().country.orNA() +
			')' +
			"\nuc: " +
			bringUserSettings.appRunCount
	)
	intent.putExtra(Intent.EXTRA_SUBJECT, subject)
	intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
	return intent
}

/**
 * This is true when resId is set to something other than -1, or when url is set. For example,
 * resId -1 with a null url gives false, and a null receiver also gives false.
 */
fun ResourceOrString?.hasValue(): Boolean = this?.let {
	(it.resId != null && it.resId != -1) || it.url != null
} ?: false

fun BringSyncable.loadLocalState(): Single<out BringSyncResult> = Single.just(BringSyncResult.SyncNotPerformed)

/**
 * With level 2 the message gets two leading tabs, so nested groups appear indented under the
 * BringSync tag.
 */
fun logSyncError(error: Throwable, message: String, level: Int) = Timber.tag("BringSync").e(
	error,
	(0 until level).joinToString("") { "\t" } +
		message
)

fun logSyncInfo(message: String, level: Int) = Timber.tag("BringSync").i(
	(0 until level).joinToString("") { "\t" } +
		message +
		" (" +
		Thread.currentThread().name +
		')'
)

/**
 * Both null and blank strings become "n/a".
 */
fun String?.orNA(): String = this.orDefaultIfBlank("n/a")

fun rateIntentForUrl(context: Context, url: String?): Intent {
	// The package name is appended directly to url, so url must already end with the query prefix
	// that the store expects.
	return Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s%s", url, context.packageName))).apply {
		addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
	}
}

fun startDeeplinkShareIntent(activity: Activity, requestCode: Int, text: String) {
	val sendIntent = Intent()
	sendIntent.action = Intent.ACTION_SEND
	sendIntent.type = "text/plain"
	sendIntent.putExtra(Intent.EXTRA_TEXT, text)
	sendIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
	startShare(activity, requestCode, sendIntent)
}

fun startShare(activity: Activity, requestCode: Int, shareIntent: Intent) {
	// The chooser's result comes back to the activity's onActivityResult with requestCode.
	activity.startActivityForResult(
		Intent.createChooser(shareIntent, activity.getString(R.string.SHARE_CHOOSER_TITLE)),
		requestCode
	)
}

/**
 * This uses the same plain-text share path as deep links.
 */
fun startShareText(activity: Activity, requestCode: Int, shareText: String) =
	startDeeplinkShareIntent(
		activity,
		requestCode,
		shareText
	)

fun startTellYourFriendsShare(activity: Activity, dynamicLink: String, requestCode: Int) {
	// The dynamic link is inserted into the formatted share text resource.
	val shareText = activity.getString(R.string.RECOMMEND_FRIEND_ACTIVATOR_SHARE_TEXT_ANDROID, dynamicLink)
	startDeeplinkShareIntent(activity, requestCode, shareText)
}

fun BringSyncable.syncList(listUuid: String): Single<BringSyncResult> = Single.just(BringSyncResult.SyncNotPerformed)

/**
 * concatenate the observables of the provided syncables while providing logs and appropriate error handling
 */
fun buildSyncGroupForBringSyncables(
	syncerFlowName: String,
	syncers: Set<BringSyncable>,
	listUuid: String? = null,
	level: Int = 0
): Single<BringSyncResult> {
	val observables: MutableList<Single<out BringSyncResult>> = ArrayList(syncers.size)
	for (syncer in syncers) {
		// A null or blank listUuid triggers a full sync; otherwise only that list is synced.
		// Converting errors into SyncFailed values keeps concat going with the remaining syncers
		// instead of aborting the group.
		val observable = (if (listUuid == null || listUuid.isBlank()) syncer.sync() else syncer.syncList(listUuid))
			.subscribeOn(Schedulers.io())
			.doOnSubscribe { logSyncInfo("${syncer.javaClass.simpleName} started", level) }
			// log successful sync
			.doOnSuccess { logSyncInfo("${syncer.javaClass.simpleName} finished: $it", level) }
			// log syncer errors
			.doOnError { logSyncError(it, "SYNC GROUP $syncerFlowName: syncer failed", level) }
			.onErrorReturn { BringSyncResult.SyncFailed(it) }
		observables.add(observable)
	}
	return concatAndMergeSyncSingles(syncerFlowName, observables, level)
}
