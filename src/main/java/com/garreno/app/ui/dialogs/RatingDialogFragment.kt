/*
 * A dialog for giving a star rating to the lesson passed in its navigation arguments. Picking
 * stars stores a RateLessonRequest in the view model's rateRequest. When responseRate emits,
 * submitRating posts a fragment result and closes the dialog. Title and description text come from
 * the session configs, with string resources as fallback.
 */
package com.garreno.app.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs

import app.rating.RatingDialogFragmentArgs
import app.ui.binding.DialogRatingBinding
import app.util.media.loadImage
import app.session.SessionManager2
import org.koin.core.component.get

import com.garreno.app.R
import com.garreno.app.base.BaseDialogFragment
import com.garreno.persistence.model.RateLessonRequest

import org.koin.androidx.viewmodel.ext.android.viewModel

class RatingDialogFragment : BaseDialogFragment() {
    private var _binding : DialogRatingBinding? = null
    /**
     * Only valid after onCreateView assigns _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!


    private val navArgs by navArgs<RatingDialogFragmentArgs>()
    private val viewModel: RatingDialogViewModel by viewModel()
    /**
     * Lazy, so SessionManager2 is fetched from Koin on first use in onViewCreated.
     */
    private val koinDependency = lazy { get<SessionManager2>() }

    fun submitRating(){
        val bundle = bundleOf(
            "is_force_rating" to navArgs.isForceRating
        )
        // Listeners on this key learn whether the rating was forced.
        setFragmentResult("request_key_lesson_rating",bundle)
        navController.value.popBackStack()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        _binding =  DialogRatingBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Android requires requestFeature before the window's content is added, so it runs before
        // the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A forced rating cannot be dismissed by back press or an outside touch.
        isCancelable = !navArgs.isForceRating
        viewModel.responseRate.observe(viewLifecycleOwner) {
            submitRating()
        }
        binding.closeButton.setOnClickListener {
            // Closes without posting a fragment result, unlike submitRating.
            navController.value.navigateUp()
        }

        // isEdit is true when the lesson already has a rating, whose id becomes rating_id. For
        // example, a lesson with rating id 7 and a four-star tap gives isEdit true, rating 4,
        // rating_id 7.
        binding.ratingBar.setOnFocusRating { intValue ->
            viewModel.rateRequest.value = (
                RateLessonRequest(
                    isEdit = navArgs.lesson?.rating != null,
                    lesson_id = navArgs.lesson?.id,
                    rating = intValue,
                    rating_id = navArgs.lesson?.rating?.id

                )
            )

        }
        binding.lessonImage.loadImage(navArgs.lesson?.thumb.toString(), null, R.drawable.image_filler)
        // A config title is used when present; otherwise the string resource is shown.
        binding.titleText.text= koinDependency.value?.getConfigs()?.features?.title_rating ?: resources.getString(R.string.restingPagedPageLimitInfinity_1_1_1)
        binding.descriptionText.text= koinDependency.value?.getConfigs()?.features?.desc_rating ?: resources.getString(R.string.message_body_websocket_close_code)

        // An unrated lesson starts with zero stars.
        binding.ratingBar.updateStars(navArgs.lesson?.rating?.rating ?: 0)
        binding.itemRow.getLinearRoot().setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.background_secondary_language))
    }




    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
