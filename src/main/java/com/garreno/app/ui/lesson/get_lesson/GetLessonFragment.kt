/*
 * Works out which lesson to load, fetches its data, and then routes the user to the screen that
 * matches the lesson's action type. onCreate chooses the lesson in this order: a numeric
 * "lesson_id_string" argument, then a parcelable "Lesson" argument, then the nav args' lesson or a
 * lesson built from the nav args' id. Each onResume asks the view model to load that lesson. The
 * observer waits for a result that is not LOADING before calling navigateToLesson. Cases that
 * return to the previous screen first send a result under "request_key_get_lesson" and then pop
 * the back stack.
 */
package com.garreno.app.ui.lesson.get_lesson

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.garreno.app.base.BaseFragment
import app.ui.binding.FrameBinding
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.SeenRequest
import com.garreno.persistence.model.html_lesson.LessonDetail
import com.garreno.persistence.repository.local.MyDatabase
import app.util.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import lessonnav.GetLessonFragmentArgs
import lessonnav.LessonDetailDirections
import lessonnav.OpenUrlDirections
import lessonnav.ToQuizDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.FragmentResultBus

class GetLessonFragment : BaseFragment() {

    companion object {
        /**
         * Id sent to the view model and in SeenRequest when a lesson or its id is null.
         */
        private const val DEFAULT_INDEX = 0
    }

    private val viewModel by viewModel<GetLessonViewModel>()
    private val navArgs by navArgs<GetLessonFragmentArgs>()
    private var lesson: Lesson? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setForwardTransitions()

        // A missing or non-numeric string gives null and moves on to the other sources. For
        // example, "42" yields Lesson(id = 42).
        val lessonId = arguments?.getString("lesson_id_string")?.toIntOrNull()
        lesson = if (lessonId == null) {
            val lessonArg = arguments?.let {
                // API 33 and later use the typed getParcelable. Older versions use a safe cast, so
                // a value of another type counts as absent.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("Lesson", Lesson::class.java)
                } else {
                    it.getParcelable<Parcelable>("Lesson") as? Lesson
                }
            }
            if (lessonArg != null) {
                // The return below leaves onCreate before the outer assignment finishes, so the
                // field must be set here.
                lesson = lessonArg
                return
            }
            navArgs.lesson ?: Lesson(id = navArgs.lessonId)
        } else {
            Lesson(id = lessonId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FrameBinding.inflate(inflater, container, false).also {
            _binding = it
        }
        return view.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this fragment loads and routes the lesson again.
        viewModel.getLessonData(
            requireContext(),
            lesson?.id ?: DEFAULT_INDEX
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any status other than LOADING routes, including a result with null data. Null data sends
        // an empty result and pops back.
        viewModel.lessonData.observe(viewLifecycleOwner) { data ->
            if ((data as Resource<*>).status != Status.LOADING) navigateToLesson(data.data as Lesson?)
        }

        viewModel.responseSeenLesson.observe(viewLifecycleOwner) {}
    }

    fun navigateToLesson(lesson: Lesson?) {
        // A null lesson or a null action sends an empty bundle, which carries no "Lesson" entry.
        if (lesson?.action == null) {
            FragmentResultBus.send(bundleOf(), this, "request_key_get_lesson")
            navController.popBackStack()
            return
        }
        when (lesson.action?.type) {
            "QUIZ" -> navigateIfDestinationExists(navController, ToQuizDirections(lesson))
            "FILE",
            "HTML",
            "SOUND" -> {
                prepareToNavigate(lesson)
            }
            "VIDEO" -> {
                // While the video player is active, the lesson is handed back to the previous
                // screen instead of opening the detail screen.
                if (videoPlayer.isActive()) {
                    FragmentResultBus.send(
                        bundleOf("Lesson" to lesson),
                        this,
                        "request_key_get_lesson"
                    )
                    navController.popBackStack()
                } else {
                    prepareToNavigate(lesson)
                }
            }
            "EXTERNAL_URL" -> {
                // External links count as seen with a full score of 100 before they open.
                postLessonScore(lesson)

                val url = lesson.action?.url
                // With a null url, the browser branch still pops back. The in-app branch does
                // nothing, and this fragment stays on screen.
                if (lesson.isToOpenInBrowser) {
                    url?.let { IntentUtils.openUrl(requireActivity(), it) }
                    navController.popBackStack()
                } else {
                    url?.let {
                        navigateIfDestinationExists(
                            navController,
                            OpenUrlDirections(url, false)
                        )
                    }
                }
            }
            else -> {
                // Covers unknown types and an action whose type is null.
                FragmentResultBus.send(
                    bundleOf("Lesson" to lesson),
                    this,
                    "request_key_get_lesson"
                )
                navController.popBackStack()
            }
        }
    }

    private fun postLessonScore(lesson: Lesson) {
        // A null id is logged as the text "null".
        analytics.logEvent(lesson.id.toString(), "lesson")

        viewModel.postSeenLesson(
            SeenRequest(
                lesson.id ?: DEFAULT_INDEX,
                null,
                100F,
            )
        )
    }

    private fun prepareToNavigate(lesson: Lesson) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The database write runs on the IO dispatcher. Navigation is then handed to
            // launchOnResumed and is not called directly from this IO coroutine.
            val daoLesson = MyDatabase.getDatabase(requireContext()).lessonDetailDao()
            daoLesson.insertLessonDetail(
                LessonDetail(lesson.id, lesson.description)
            )
            // The description is saved under the lesson id above and set to null in the copy
            // placed in the navigation arguments.
            launchOnResumed {
                navigateIfDestinationExists(
                    navController,
                    LessonDetailDirections(
                        lesson.copy(description = null),
                        -1,
                        viewModel.downloadItem
                    )
                )
            }
        }
    }
}
