package app.postdetail

/**
 * The screen behind the post detail's adapter (PostDetailFragmentV2); PostActionListener casts it
 * back to that fragment for each action, so it declares nothing itself.
 */
interface PostDetailListener
