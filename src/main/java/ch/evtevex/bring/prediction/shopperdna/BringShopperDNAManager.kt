/*
 * Holds the latest shopping behaviour state prediction in STREAM and refreshes it on sync and on
 * loading local state. When the feature toggle is on, sync turns each model the store emits into a
 * prediction for the current time and pushes it to STREAM. Otherwise, sync pushes the current
 * prediction and reports NotPerformed. loadLocalState first puts the cached model into the store,
 * so later calls to getCurrentShoppingBehaviourStatePrediction read that model.
 */
package ch.evtevex.bring.prediction.shopperdna

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.prediction.shopperdna.model.BringShoppingBehaviourModel
import ch.evtevex.bring.prediction.shopperdna.model.ShoppingBehaviourStatePrediction
import ch.evtevex.bring.prediction.shopperdna.store.BringLocalShopperDNAStore
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class BringShopperDNAManager @Inject constructor(
    private val localShopperDNAStore: BringLocalShopperDNAStore,
    private val userSettings: BringUserSettings,
    @Named("shopperDNA") private val toggleShopperDNA: BinaryFeatureToggle,
) : Syncable {
    override val syncedEntityName: String = "ShopperDNA"

    /**
     * A BehaviorRelay replays the latest prediction to each new subscriber and only holds a value
     * after sync or loadLocalState has pushed one.
     */
    val STREAM = BehaviorRelay.create<ShoppingBehaviourStatePrediction>()

    /**
     * toList waits for the store's stream to complete before reporting Success, and onErrorReturn
     * turns any stream error into a Failure value instead of an error signal.
     */
    override fun sync(): Single<SyncResult> =
        if (toggleShopperDNA.isFeatureEnabled()) {
            localShopperDNAStore
                .sync(userSettings.userIdentifier)
                .doOnNext { STREAM.accept(getShoppingBehaviourStatePredictionForModel(DateTime.now(), it)) }
                .toList()
                .map { SyncResult.Success }
                .cast(SyncResult::class.java)
                .onErrorReturn { SyncResult.Failure(it) }
        } else {
            // This push happens as soon as sync is called, not when the returned Single is
            // subscribed.
            STREAM.accept(getCurrentShoppingBehaviourStatePrediction(DateTime.now()))
            Single.just(SyncResult.NotPerformed)
        }

    override fun loadLocalState(): Single<out SyncResult> {
        // This runs when loadLocalState is called and falls back to an empty model if nothing is
        // cached, so the store's current model is never left null here.
        localShopperDNAStore.currentShoppingBehaviourModel =
            localShopperDNAStore.cachedJsonStorage.getCachedObjectOrDefault(
                "models/shopper-dna/",
                "model.json",
                BringShoppingBehaviourModel()
            )
        // doOnSuccess defers the push until the caller subscribes, by which time the cached model
        // above is already in place.
        return Single.just(SyncResult.Success)
            .doOnSuccess { STREAM.accept(getCurrentShoppingBehaviourStatePrediction(DateTime.now())) }
    }

    /**
     * Returns the default prediction, with state DISABLED and isUserModel false, when the toggle
     * is off or the store holds no model.
     */
    fun getCurrentShoppingBehaviourStatePrediction(timestamp: DateTime): ShoppingBehaviourStatePrediction {
        if (toggleShopperDNA.isEnabled) {
            val currentShoppingBehaviourModel = localShopperDNAStore.currentShoppingBehaviourModel
            return if (currentShoppingBehaviourModel != null) {
                getShoppingBehaviourStatePredictionForModel(timestamp, currentShoppingBehaviourModel)
            } else {
                ShoppingBehaviourStatePrediction()
            }
        } else {
            return ShoppingBehaviourStatePrediction()
        }
    }

    companion object {
        // Looks up the state for the UTC day of week and hour, falling back to IDLE.
        private fun getShoppingBehaviourStatePredictionForModel(
            timestampLocalTime: DateTime,
            model: BringShoppingBehaviourModel
        ): ShoppingBehaviourStatePrediction {
            // The model is keyed by UTC time, so for example Monday 00:30 at UTC+2 becomes Sunday
            // 22:30 UTC, giving dayOfWeek 7 (Joda counts Monday as 1) and hour 22.
            val dateTimeUtc = timestampLocalTime.withZone(DateTimeZone.UTC)
            val dayOfWeek = dateTimeUtc.dayOfWeek().get()
            val hourOfDayUtc = dateTimeUtc.hourOfDay

            // A missing day map, missing day or missing hour gives IDLE, which is distinct from
            // the DISABLED default.
            val state =
                model.weeklyBehaviour?.get(dayOfWeek)?.hourlyBehaviourState?.get(hourOfDayUtc)
                    ?: BringShoppingBehaviourModel.BehaviourState.IDLE

            Timber.i("current shopping behaviour state for dayOfWeek='$dayOfWeek' and hourOfDayUtc='$hourOfDayUtc: $state (userModel=${model.isUserModel})")
            return ShoppingBehaviourStatePrediction(model.isUserModel, state)
        }
    }
}
