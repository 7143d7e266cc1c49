/*
 * Gives the interactor's step classes the notification activity, which they use for dialogs and
 * finishing.
 */
package ch.evtevex.bring.activities.messages

class BringUserNotificationsNavigator(val activity: BringUserNotificationsActivity)
