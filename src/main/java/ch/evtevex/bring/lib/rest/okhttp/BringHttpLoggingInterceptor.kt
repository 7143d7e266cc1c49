package ch.evtevex.bring.lib.rest.okhttp

/**
 * The logging interceptor stands in the networking package; older code imports it from here.
 */
typealias BringHttpLoggingInterceptor = ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
