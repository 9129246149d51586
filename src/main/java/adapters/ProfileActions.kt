package adapters

/**
 * What the profile's custom buttons report to (ProfileFragment): a button's click goes through
 * ActionClickListener (action 17), which runs the button's action from the fragment behind this
 * listener.
 */
interface ProfileActions
