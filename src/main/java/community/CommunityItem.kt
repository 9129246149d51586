package community

/** What a comment box's send button calls with the trimmed text (ActionClickListener 22). */
typealias CommunityItem = (String) -> Unit
