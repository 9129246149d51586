package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/** Item animator of the home tag chips (durations set by the home screen). */
class HomeTagsAnimator : DefaultItemAnimator()
