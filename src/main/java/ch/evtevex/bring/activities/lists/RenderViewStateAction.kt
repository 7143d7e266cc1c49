/*
 * Presenter view action that passes one fixed view state to the view's render call.
 */
package ch.evtevex.bring.activities.lists

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class RenderViewStateAction(private val state: BringCreateListViewState) : MvpBasePresenter.ViewAction<BringCreateListView> {
    override fun run(bringCreateListView: BringCreateListView) {
        bringCreateListView.render(state)
    }
}
