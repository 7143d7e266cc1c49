package ch.evtevex.bring.base.views.composables

import android.view.LayoutInflater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import ch.evtevex.bring.base.databinding.ContentBaseStateOfflineBinding

@Composable
fun OfflineState(
    modifier: Modifier,
    onRefresh: () -> Unit,
) {
    // The view is made scrollable so the offline layout stays reachable when it is taller than the
    // screen. The offline layout comes from its view binding, inflated once and bound on update.
    AndroidView(
        factory = { context -> ContentBaseStateOfflineBinding.inflate(LayoutInflater.from(context)).root },
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .then(modifier)
            .fillMaxSize(),
        update = { view ->
            ContentBaseStateOfflineBinding.bind(view).btnTryAgain.setOnClickListener { onRefresh() }
        },
    )
}
