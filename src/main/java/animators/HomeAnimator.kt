package animators

import androidx.recyclerview.widget.DefaultItemAnimator

/** Item animator of the home category list (durations set by the home screen). */
class HomeAnimator : DefaultItemAnimator()
