/*
 * Shows the Braze dev state as a flat list of label and value rows under a top bar with a back
 * button, rebuilt whenever the view model's state emits.
 */
package ch.evtevex.bring.settings.ui.activities.dev.braze

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Lists the Braze state of the view model: user, gate inputs (country, language, SDK flag) and one
 * row per banner placement.
 */
@Composable
fun BringBrazeDevScreen(viewModel: BringBrazeDevViewModel, onBackPress: () -> Unit) {
    // The no-argument collectAsState reads a StateFlow, so the first frame already shows its
    // current value and each emission recomposes the list.
    val state by viewModel.state.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.title,
                navigationIcon = {
                    IconButton(onClick = onBackPress, content = ComposableSingletons.BringBrazeDevScreenKt.backIcon)
                },
            )
        },
    ) { paddingValues ->
        val rows = listOf(
            "User name" to (state.userName ?: "-"),
            "Email" to (state.email ?: "-"),
            "Country" to state.country,
            "Language" to state.language,
            "Braze public id" to (state.publicId ?: "-"),
            "SDK enabled" to state.isSdkEnabled.toString(),
            "Country supported" to state.isCountrySupported.toString(),
        ) + state.bannerPlacements.map { (placement, available) ->
            "Banner ${placement.name}" to if (available) "available" else "not available"
        }
        // The Scaffold's padding keeps the first row below the top bar. The seven fixed rows come
        // first, then one row per banner placement in the order bannerPlacements iterates; null
        // fields read as "-" and flags as true or false.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Rows carry no key, so items are tracked by their position.
            items(rows) { (label, value) ->
                BrazeDevRow(label = label, value = value)
                // A divider follows every row, the last one included.
                Divider()
            }
        }
    }
}

/**
 * For a placement named X that is not available, this renders the caption Banner X over the value
 * not available.
 */
@Composable
private fun BrazeDevRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Column {
            Text(text = label, style = MaterialTheme.typography.caption)
            Text(text = value, style = MaterialTheme.typography.body1, fontWeight = FontWeight.Medium)
        }
    }
}
