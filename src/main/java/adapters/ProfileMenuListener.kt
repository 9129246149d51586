package adapters

/**
 * What the profile menu's rows report to (ProfileFragment): a row's click goes through
 * ActionClickListener (action 18), which opens the entry from the fragment behind this listener.
 */
interface ProfileMenuListener
