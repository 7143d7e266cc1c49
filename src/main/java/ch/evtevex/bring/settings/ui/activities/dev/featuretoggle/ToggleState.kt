package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

/**
 * Where the active variant of a feature toggle type comes from; the type row's background shows it.
 */
enum class ToggleState {
    UNASSIGNED,
    SERVER_ASSIGNMENT,
    DEVELOPER_OVERWRITE,
    TOGGLE_OVERWRITE,
}
