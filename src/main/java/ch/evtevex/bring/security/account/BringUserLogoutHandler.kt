/*
 * Wraps an injected Context, which BringAuthenticationManager uses to start BringLogoutActivity.
 */
package ch.evtevex.bring.security.account

import android.content.Context

import javax.inject.Inject

class BringUserLogoutHandler @Inject constructor(@JvmField val context: Context)
