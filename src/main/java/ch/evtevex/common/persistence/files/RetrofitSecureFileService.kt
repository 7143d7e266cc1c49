/*
 * Retrofit service type with no declared endpoints.
 */
package ch.evtevex.common.persistence.files

interface RetrofitSecureFileService
