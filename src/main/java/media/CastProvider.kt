package media

/**
 * Cast dependency MainActivity receives by injection; its callers use no member of it (the
 * activity reaches the Cast framework through BaseActivity.castContext).
 */
class CastProvider
