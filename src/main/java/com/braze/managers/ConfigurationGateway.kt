/*
 * Builds, in one constructor, the full set of storages and managers the SDK uses for one user id
 * and API key. Both values are read once at construction and passed down, so the components made
 * here are tied to that pair. Each object is created after everything it takes as an argument: the
 * central manager feeds many later ones, and the request chain is built from the timeout up to the
 * queue. Construction ends by setting the dispatch flag under a lock and building the event
 * handler last, from the user and device caches.
 */
package com.braze.managers

import android.app.AlarmManager
import android.content.Context

import com.braze.configuration.BrazeConfigurationProvider

/**
 * Parameters without val are read only while the object is built, and several are copied into the
 * properties below.
 */
class ConfigurationGateway(
    applicationContext: Context,
    offlineUserStorageProvider: com.braze.configuration.e,
    configurationProvider: BrazeConfigurationProvider,
    externalEventPublisher: com.braze.events.e,
    deviceIdProvider: e0,
    registrationDataProvider: g0,
    pushDeliveryManager: i0,
    ditEnabled: Boolean,
    admMessagingRegistrationEnabled: Boolean,
    val deviceDataProvider: d0,
    val offlineEnabled: Boolean,
) : h0 {

    val context = applicationContext
    val configurationProvider = configurationProvider
    val deviceIdProvider = deviceIdProvider
    val pushDeliveryManager = pushDeliveryManager
    /**
     * Read once at construction and held as a String, so this value does not follow any later
     * change in the storage provider.
     */
    val userId: String = offlineUserStorageProvider.a()
    val apiKey: String = configurationProvider.brazeApiKey.a
    /**
     * Created in a property initializer, which Kotlin runs before the init block below, so
     * appStorage already exists when eventManager and the user cache receive it.
     */
    val appStorage = com.braze.storage.a0(applicationContext)

    val eventManager: com.braze.events.d
    val brazeStorageManager: com.braze.storage.e0
    val syncManager: y
    val dispatchManager: com.braze.dispatch.f
    val sessionManager: r
    val deviceStorage: z
    val contentCardManager: k0
    val sdkMetadataStorage: com.braze.storage.z
    val sdkFlagStorage: com.braze.storage.y
    val inAppMessageStorage: com.braze.storage.b0
    val brazeManager: m
    val geofenceManager: BrazeGeofenceManager
    val featureFlagManager: k
    val inAppMessageManager: a0
    val contentCardsManager: h
    val locationStorage: com.braze.storage.x
    val versionStorage: com.braze.storage.p
    val requestManager: com.braze.requests.h
    val requestQueue: com.braze.requests.framework.g
    val triggerManager: com.braze.triggers.managers.f
    /**
     * Declared lateinit because the value is chosen in the if/else of init; both branches assign
     * both caches before eventHandler reads them.
     */
    lateinit var userCache: com.braze.storage.h0
    lateinit var deviceCache: com.braze.storage.r
    val eventHandler: com.braze.events.a

    init {
        val requestUtils = com.braze.requests.util.a(applicationContext)
        // The shared event manager goes to most components constructed below, so it must be
        // created first.
        eventManager = com.braze.events.d(appStorage, true)

        // All managers and storages are instantiated here. Note that the ordering
        // matters.
        brazeStorageManager = com.braze.storage.e0(applicationContext, apiKey, eventManager)
        // Takes the storage manager made just above; reading a val before it is assigned in init
        // does not compile in Kotlin.
        syncManager = y(brazeStorageManager, eventManager, applicationContext, userId, apiKey)
        s0(brazeStorageManager, eventManager, applicationContext)
        val registrationStorage = com.braze.storage.g0(applicationContext, userId, apiKey)

        // Session storage wraps the registration storage, and the session manager below takes this
        // session storage, so the three must be built in that order.
        val sessionStorage = com.braze.storage.s(registrationStorage, eventManager)
        val dispatchRetryPolicy = com.braze.dispatch.a(applicationContext)
        dispatchManager = com.braze.dispatch.f(applicationContext, eventManager, dispatchRetryPolicy)
        // The timeout and the start-based timeout switch are passed as their values at
        // construction, not as the configuration provider itself.
        sessionManager = r(
            applicationContext,
            sessionStorage,
            eventManager,
            externalEventPublisher,
            applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager,
            configurationProvider.sessionTimeoutSeconds,
            configurationProvider.isSessionStartBasedTimeoutEnabled()
        )
        val sessionDataStorage = com.braze.storage.f0(applicationContext, userId, apiKey)
        val sessionEventStorage = com.braze.storage.v(
            sessionDataStorage,
            eventManager
        )
        deviceStorage = z(sessionEventStorage)
        contentCardManager = k0(applicationContext, apiKey, userId, eventManager, brazeStorageManager)
        sdkMetadataStorage = com.braze.storage.z(applicationContext, userId, apiKey)
        val contentCardsStorage = n(applicationContext, eventManager, brazeStorageManager)
        sdkFlagStorage = com.braze.storage.y(applicationContext, apiKey, userId)
        inAppMessageStorage = com.braze.storage.b0(applicationContext, userId, apiKey)
        // Depends on the session manager, device storage, content card pieces and flag storage
        // built above, and is passed to the managers that follow, so it must sit between the two
        // groups.
        brazeManager = m(
            applicationContext,
            userId,
            apiKey,
            sessionManager,
            eventManager,
            configurationProvider,
            brazeStorageManager,
            deviceStorage,
            contentCardsStorage,
            appStorage,
            contentCardManager,
            pushDeliveryManager,
            sdkFlagStorage
        )
        geofenceManager = BrazeGeofenceManager(
            applicationContext,
            apiKey,
            brazeManager,
            configurationProvider,
            brazeStorageManager,
            eventManager
        )
        featureFlagManager = k(
            applicationContext,
            brazeManager,
            configurationProvider
        )
        inAppMessageManager = a0(
            applicationContext,
            apiKey,
            userId,
            eventManager,
            externalEventPublisher,
            brazeStorageManager,
            brazeManager
        )
        contentCardsManager = h(
            applicationContext,
            apiKey,
            userId,
            eventManager,
            externalEventPublisher,
            brazeStorageManager,
            brazeManager
        )
        locationStorage = com.braze.storage.x(applicationContext, userId, brazeManager)
        // Receives a version string written here as a literal, along with the user id, key and
        // central manager.
        versionStorage = com.braze.storage.p(
            applicationContext,
            userId,
            apiKey,
            brazeManager,
            "37.0.0"
        )
        // The request path is built inside out: the timeout goes into the connector, the connector
        // into the executor, the executor and the storages above into the transport, and the
        // transport into the queue.
        val connectionTimeout = com.braze.communication.c.a
        val httpConnector = com.braze.communication.b(connectionTimeout)
        val requestExecutor = com.braze.communication.e(httpConnector)
        val requestTransport = com.braze.requests.u(
            requestExecutor,
            eventManager,
            externalEventPublisher,
            locationStorage,
            brazeStorageManager,
            versionStorage,
            brazeManager,
            requestUtils
        )
        requestManager = com.braze.requests.h(eventManager, brazeManager)
        // The handler receives this gateway while init is still running, so requestQueue,
        // triggerManager, the caches and eventHandler are not yet assigned when it gets the
        // reference.
        val dispatchHandler = com.braze.dispatch.h(this)
        requestQueue = com.braze.requests.framework.g(
            dispatchHandler,
            requestTransport,
            ditEnabled,
            offlineEnabled
        )
        // Takes the request queue, so it must be built after it; its h property is also passed
        // separately to the event handler.
        triggerManager = com.braze.triggers.managers.f(
            applicationContext,
            brazeManager,
            eventManager,
            externalEventPublisher,
            configurationProvider,
            userId,
            apiKey,
            requestQueue
        )

        // An empty id takes the first branch, which passes null for both the user id and the API
        // key to the two caches; any other id passes both values.
        if (userId == "") {
            // Without a user id, the caches are stored for the default user
            userCache = com.braze.storage.h0(applicationContext, registrationDataProvider, appStorage, null, null)
            deviceCache = com.braze.storage.r(applicationContext, null, null)
        } else {
            userCache = com.braze.storage.h0(
                applicationContext,
                registrationDataProvider,
                appStorage,
                userId,
                apiKey
            )
            deviceCache = com.braze.storage.r(applicationContext, userId, apiKey)
        }

        // Holding the dispatch manager's monitor keeps setting the l flag and the calls that
        // follow together, relative to any other code that synchronizes on the same object.
        synchronized(dispatchManager) {
            dispatchManager.l = admMessagingRegistrationEnabled
            dispatchManager.b()
            if (admMessagingRegistrationEnabled) {
                dispatchManager.f()
            } else {
                dispatchManager.c()
            }
        }

        // Create the EventHandler after the user's cache has been generated
        eventHandler = com.braze.events.a(
            applicationContext,
            featureFlagManager,
            eventManager,
            brazeManager,
            userCache,
            deviceCache,
            triggerManager,
            triggerManager.h,
            deviceStorage,
            geofenceManager,
            externalEventPublisher,
            configurationProvider,
            versionStorage,
            inAppMessageStorage,
            brazeStorageManager,
            inAppMessageManager,
            pushDeliveryManager,
            contentCardsManager
        )
    }
}
