package profile

import androidx.lifecycle.ViewModel

/**
 * The profile screen's view model. The screen reads the user from the session, so it holds no
 * state of its own (its Koin definition resolves the repository and state handle without passing
 * them).
 */
class ProfileViewModel : ViewModel()
