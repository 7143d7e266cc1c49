package ch.evtevex.bring.misc.intro.rest

/**
 * Holds the Retrofit service and adds no behavior of its own.
 */
class BringIntroConfigurationService(val service: RetrofitBringIntroConfigurationService)
