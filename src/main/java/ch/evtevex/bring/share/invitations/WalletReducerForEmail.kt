package ch.evtevex.bring.share.invitations

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.homeview.home.reducer.DisableWalletReducer
import ch.evtevex.bring.homeview.home.reducer.WalletReducer
import ch.evtevex.bring.wallet.common.model.BringWallet
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate

// The captured value is the sender e-mail when used as a filter and the wallet interactor when used as a reducer factory
class WalletReducerForEmail(private val fromEmail: Any) :
    BiFunction<BringWallet, BringListContentEvent, Any>, Predicate<BringUser> {
    override fun test(user: BringUser): Boolean {
        // Throws ClassCastException if built with a non-String; the match is exact and
        // case-sensitive.
        return fromEmail as String == user.email
    }

    override fun apply(walletToUse: BringWallet, listContentEvent: BringListContentEvent): Any {
        val listContent = listContentEvent.listContent

        // The wallet is disabled only when both purchase and recently are empty; one non-empty
        // section keeps the given wallet.
        return if (listContent.purchase.isEmpty() && listContent.recently.isEmpty()) DisableWalletReducer else WalletReducer(walletToUse)
    }
}
