/*
 * Shows the quiz's closing page, with a greeting from the lesson in the arguments and a completion
 * line naming the user by first name. It must be a child of QuizFragment, because it reads the
 * user through the parent's castState.
 */
package com.garreno.app.ui.lesson.quiz

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garreno.app.R
import app.ui.binding.TwoTextBinding
import com.garreno.persistence.model.Lesson

class QuizResultFragment : Fragment() {

    private var binding: TwoTextBinding? = null

    private var lesson: Lesson? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // Android 13 and later use the typed getParcelable, while older versions read the
            // untyped one and cast, so lesson stays null when "question" holds no Lesson.
            lesson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("question", Lesson::class.java)
            } else {
                arguments.getParcelable<Parcelable>("question") as? Lesson
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = TwoTextBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no binding after its view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the parent fragment is not a QuizFragment.
        val parent = parentFragment as QuizFragment
        // Only the first word of the user's name is shown
        val firstName = parent.castState.user?.name?.let {
            // Keeps the text before the first space, so "A B" gives "A"; a name without a space
            // stays whole, and a missing user or name gives null.
            if (it.contains(" ")) it.substring(0, it.indexOf(" ")) else it
        }

        binding!!.subtitleText.setText(getString(R.string.quiz_complete, firstName))
        binding!!.titleText.setText(lesson?.greetings)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
