/*
 * Marks which side a partner list came from; stored rows are parsed back by constant name, so
 * renaming a constant breaks them.
 */
package ch.evtevex.bring.partners.model

import androidx.annotation.Keep

@Keep
enum class BringLinkedPartnerListOrigin {
    BRING,
    PARTNER
}
