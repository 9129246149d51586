/*
 * Lets the user pick the kind of post to create and forwards that choice, with a community tag, to
 * the create-post screen. onCreate resolves the tag once, first from a parcelable stored under
 * "CommunityTag" in the fragment arguments and otherwise from the navigation args. onCreateView
 * inflates the binding and stores it in the base class's field, and onViewCreated casts it back to
 * set the toolbar title and two click listeners. Each listener navigates with a fixed type, the
 * resolved tag and a flag that is true only when the tag exists and its private value is true.
 */
package com.garreno.app.ui.main.community.create_post.select_post_type

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.FragmentSelectPostTypeBinding
import com.garreno.persistence.model.CommunityTag
import navargs.SelectPostTypeFragmentArgs

class SelectPostTypeFragment: BaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    //region param
    private val navArgs: SelectPostTypeFragmentArgs by navArgs()
    private var communityTag: CommunityTag? = null
    private var selectedType: String? = null

    /** This screen's binding, kept in BaseFragment's field. */
    private var binding: androidx.viewbinding.ViewBinding?
        get() = _binding
        set(value) {
            _binding = value
        }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tag passed in the arguments wins over the navigation argument
        arguments?.let { bundle ->
            (if (Build.VERSION.SDK_INT >= 33) {
                // API 33 added the typed getParcelable overload. Older levels use the deprecated
                // call with a safe cast, which gives null for a value of another type, so the code
                // falls back to navArgs.
                bundle.getParcelable("CommunityTag", CommunityTag::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("CommunityTag") as? CommunityTag
            })?.let {
                communityTag = it
            } ?: run {
                communityTag = navArgs.tag
            }
        } ?: run {
            communityTag = navArgs.tag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentBinding = FragmentSelectPostTypeBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast only holds because onCreateView has already put a FragmentSelectPostTypeBinding
        // into binding before this runs.
        setupToolbar((binding as FragmentSelectPostTypeBinding).header.toolbar, getString(R.string.new_post_select_post_type))
        (binding as FragmentSelectPostTypeBinding).secondTypeLayout.setOnClickListener {
            navigate(SelectPostTypeFragmentDirections.actionSelectPostTypeFragmentToCreatePostFragment(CommunityTag.POST, communityTag, communityTag?.private == true))
        }

        (binding as FragmentSelectPostTypeBinding).firstTypeLayout.setOnClickListener {
            navigate(SelectPostTypeFragmentDirections.actionSelectPostTypeFragmentToCreatePostFragment(CommunityTag.VIDEO, communityTag, communityTag?.private == true))
        }
    }
}
