/*
 * Wraps a list of OkHttp interceptors as one injectable type.
 */
package ch.evtevex.bring.networking.okhttp.interceptors

import okhttp3.Interceptor

class BringInterceptors(val interceptors: List<Interceptor>)
