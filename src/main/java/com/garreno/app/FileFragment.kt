/*
 * Binds a lesson-file screen whose layout holds one required button, hosted inside a parent
 * fragment that may provide MediaInterface. onAttach captures that parent, onCreate reads a Lesson
 * and a DownloadItem from the arguments, and onCreateView inflates the layout and builds the
 * binding by hand. onViewCreated then attaches the click listener, so it depends on binding having
 * been set in onCreateView.
 */
package com.garreno.app

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.binding.ButtonBinding
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.Lesson
import com.google.android.material.button.MaterialButton
import player.ParcelableHelper
import com.garreno.app.ui.lesson.lesson_detail.MediaInterface
import app.handlers.ButtonClickListener
import androidx.viewbinding.ViewBindings

class FileFragment : Fragment() {

    var mediaInterface: MediaInterface? = null
    var binding: ButtonBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, and an activity is not. If the parent does not
        // implement MediaInterface, mediaInterface stays null.
        if (parentFragment is MediaInterface) {
            mediaInterface = parentFragment as MediaInterface
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // API 33 and above go through the helper. Older versions use getParcelable, where the
            // safe cast yields null for a missing key or another type. Both lookups key by the
            // class's full name, so the sender must use the same keys.
            val lesson = Build.VERSION.SDK_INT.let { version ->
                if (version >= Build.VERSION_CODES.TIRAMISU) {
                    ParcelableHelper.getLessonByKey(it, Lesson::class.java.name) as Lesson?
                } else {
                    it.getParcelable<Parcelable>(Lesson::class.java.name) as? Lesson
                }
            }

            val downloadItem = Build.VERSION.SDK_INT.let { version ->
                if (version >= Build.VERSION_CODES.TIRAMISU) {
                    ParcelableHelper.getDownloadItem(it, DownloadItem::class.java.name) as DownloadItem?
                } else {
                    it.getParcelable<Parcelable>(DownloadItem::class.java.name) as? DownloadItem
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_lesson_file, container, false)
        val button = ViewBindings.findChildViewById<MaterialButton>(view, R.id.button)
        // Inflation succeeded but the button id is absent, so the failure names that id's
        // resource.
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.button)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        binding = ButtonBinding(layout, button, 0)

        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is non-null here only because onCreateView has already assigned it. The 6 passed
        // to the listener is used as given.
        binding!!.button.setOnClickListener(ButtonClickListener(this, 6))
    }
}
