package ch.evtevex.bring.onboarding.tasks

/**
 * An event the onboarding tasks screen sends to its presenter.
 */
interface BringMviEvent {

    /**
     * Sent once the screen is shown, so the presenter loads what the tasks need.
     */
    object Init : BringMviEvent
}
