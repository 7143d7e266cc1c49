/*
 * Exposes the BriteDatabase that injection supplies through its constructor.
 */
package ch.evtevex.bring.ad.promotedsections.persistence

import com.squareup.sqlbrite2.BriteDatabase

import javax.inject.Inject

class BringRecommendationDao @Inject constructor(val briteDatabase: BriteDatabase)
