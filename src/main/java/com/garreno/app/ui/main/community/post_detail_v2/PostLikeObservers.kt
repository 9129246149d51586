package com.garreno.app.ui.main.community.post_detail_v2

// Observers of PostDetailFragmentV2's like and unlike of the post. The like button has already
// shown the new state (PostActionListener copies it into the list and currentPost), and a switchMap
// result runs its request only while observed, so the observers keep the requests going and change
// nothing on screen.

/** Like of the post. */
class PostLikeObserver(private val fragment: PostDetailFragmentV2) : (Any?) -> Unit {
    override fun invoke(any: Any?) {}
}

/** Unlike of the post. */
class PostUnlikeObserver(private val fragment: PostDetailFragmentV2) : (Any?) -> Unit {
    override fun invoke(any: Any?) {}
}
