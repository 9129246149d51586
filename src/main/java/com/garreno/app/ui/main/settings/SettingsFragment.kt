/*
 * Builds the settings screen from the configs in castState. Rows are hidden when their config
 * values are empty, and support buttons from the config are added as extra rows. Each fixed row
 * gets a SettingsClickListener chosen by an index. All of this runs in onViewCreated, against the
 * binding inflated in onCreateView.
 */
package com.garreno.app.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import app.ui.binding.ItemRowBinding
import com.garreno.app.databinding.SettingsFragmentBinding
import java.net.MalformedURLException
import java.net.URL as WebUrl
import android.widget.Toast
import app.util.IntentUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.ui.SettingsClickListener
import settings.ui.OrdersViewModel as SettingsViewModel

class SettingsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel : SettingsViewModel by viewModel()

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: SettingsFragmentBinding
        get() = _binding as SettingsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar = binding.toolbar.toolbar, title = getString(R.string.settings_label))

        /*
        Hide unwanted setting items
         */
        binding.faqTv.isGone = castState.getConfigs()?.faq_tv.isNullOrEmpty()
        binding.faqSection.isGone = castState.getConfigs()?.faq.isNullOrEmpty()
        // Contact us is hidden only when both email and WhatsApp are empty; if configs is null,
        // every one of these rows is hidden.
        binding.contactUsSection.isGone = ( castState.getConfigs()?.email_contact.isNullOrEmpty() &&  castState.getConfigs()?.whatsapp.isNullOrEmpty())



        // Custom Buttons
        val viewsToRemove =  binding.buttonsLayout.children.filter { it.tag == "custom_button" }.toList()
        // Rows already tagged custom_button are removed first, so the loop below doesn't add them
        // twice; the list was copied before removal, so the children aren't changed while they are
        // being walked.
        viewsToRemove.forEach {
            binding.buttonsLayout.removeView(it)
        }
        // Missing configs or features give an empty list and no custom rows.
        val customButtons = castState.getConfigs()?.features?.support_buttons ?: arrayListOf()
        // index counts valid buttons only, so rows go in at positions 0, 1, 2 and so on, at the
        // top of buttonsLayout in config order.
        for ((index, button) in customButtons.filter { it.isValid() }.withIndex()) {
            val item = ItemRowBinding.inflate(LayoutInflater.from( binding.root.context),  binding.buttonsLayout)
            (item.firstView as android.widget.TextView).text = button.title
            val container = item.root
            item.secondView.setOnClickListener {
                try {
                    // A url that java.net.URL can't parse, a missing one included, lands in the
                    // catch and is shown as a toast instead of being opened.
                    IntentUtils.openUrl(requireActivity(), WebUrl(button.action?.url ?: "").toString())
                } catch (e: MalformedURLException) {
                    Toast.makeText(requireContext(), button.action?.url, Toast.LENGTH_SHORT).show()
                }
            }
            container.id = View.generateViewId()
            // This tag is what the removal step above looks for.
            container.tag = "custom_button"
            binding.buttonsLayout.addView(container, index)
        }

        /*
        Click events of different menu items
         */
        val config = castState.getConfigs()

        // All rows share the config read once above, and only the index tells their listeners
        // apart; it doesn't follow row order, since TV FAQ is 3 and contact us is 4.
        fun onClickNavigate(index: Int) = SettingsClickListener(config, this, index)

        fun settingsClick() = onClickNavigate(DEFAULT_INDEX)

        fun privacyPolicyClick() = onClickNavigate(1)

        fun faqClick() = onClickNavigate(2)

        fun contactUs() = onClickNavigate(4)

        fun tvFaqClick() = onClickNavigate(3)

        binding.engineeringSection.setOnClickListener(settingsClick())

        binding.privacyPolicySection.setOnClickListener(privacyPolicyClick())

        binding.faqSection.setOnClickListener(faqClick())

        binding.contactUsSection.setOnClickListener(contactUs())

        binding.faqTv.setOnClickListener(tvFaqClick())
    }
}
