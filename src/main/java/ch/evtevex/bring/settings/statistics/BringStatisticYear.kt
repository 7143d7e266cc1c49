package ch.evtevex.bring.settings.statistics

/**
 * The years a year-in-review exists for. [value] is the year as the backend, the "year" extra of
 * [BringStatisticsActivity] and the screen title use it.
 */
enum class BringStatisticYear(val value: String) {
    YEAR_2018("2018"),
    YEAR_2019("2019"),
    YEAR_2020("2020"),
    YEAR_2021("2021"),
    YEAR_2022("2022"),
    YEAR_2023("2023"),
    YEAR_2024("2024"),
    YEAR_2025("2025"),
    YEAR_2026("2026"),
}
