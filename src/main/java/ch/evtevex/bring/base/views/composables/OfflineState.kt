package ch.evtevex.bring.base.views.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import ch.evtevex.bring.base.databinding.ContentBaseStateOfflineBinding

@Composable
fun OfflineState(
    modifier: Modifier,
    onRefresh: () -> Unit,
) {
    // The view is made scrollable so the offline layout stays reachable when it is taller than the
    // screen.
    AndroidViewBinding(
        factory = ContentBaseStateOfflineBinding::inflate,
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .then(modifier)
            .fillMaxSize(),
        update = {
            btnTryAgain.setOnClickListener { onRefresh() }
        },
    )
}
