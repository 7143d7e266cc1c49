/*
 * Callback the presenter uses to make the screen open sharing.
 */
package ch.evtevex.bring.activators.recommend

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BringRecommendFriendActivatorView : MvpView {

    fun startShareIntent()

}
