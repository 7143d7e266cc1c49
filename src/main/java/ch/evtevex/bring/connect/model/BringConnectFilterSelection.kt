package ch.evtevex.bring.connect.model

internal data class BringConnectFilterSelection(
    val name: String,
    val selected: Boolean,
)
