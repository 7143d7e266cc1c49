/*
 * Declares no methods; Dagger injects it by its qualified name.
 */
package ch.evtevex.bring.connect.rest.retrofit

interface RetrofitBringConnectReweService
