/*
 * Shows a screen that asks the user to confirm their email, with the message built from an HTML
 * string resource filled in with the current user's email. On view creation it observes the view
 * model's resend result and flips the Boolean in the view model's resend trigger once; each tap on
 * the title flips it again. The back press and the icon both post the navigation email as a
 * fragment result and then navigate up, while the action button only navigates up.
 */
package com.garreno.app.ui.main.email_confirmation

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.garreno.app.R
import com.garreno.app.base.BaseFragment
import com.garreno.app.databinding.EmailConfirmationFragmentBinding
import com.garreno.persistence.model.Post
import confirmation.EmailConfirmationArgs
import html.HtmlHelper
import app.observers.FragmentResourceObserver as ResourceObserver
import com.garreno.persistence.model.User
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailConfirmationFragment : BaseFragment() {

  companion object {
    const val ZERO = 0
  }

  private val viewModel: EmailConfirmationViewModel by viewModel()

  private val navArgs: EmailConfirmationArgs by navArgs()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = EmailConfirmationFragmentBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // On API 24 and up the formatted text goes through HtmlHelper, and older versions use the
    // one-argument Html.fromHtml, so both paths show the same HTML string.
    requireBinding().message.text = when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
        HtmlHelper.fromHtml(getString(R.string.email_confirm_text, castState.currentUser()?.email))
      }
      else -> {
        Html.fromHtml(getString(R.string.email_confirm_text, castState.currentUser()?.email))
      }
    }

    viewModel.responseResendEmail.observe(viewLifecycleOwner, object :
      ResourceObserver<User, User>(this) {
      // Nothing is done with the returned user on success.
      override fun onSuceess(data: User?) {
      }
    })

    // Because the callback is tied to viewLifecycleOwner, it is removed with the view, and while
    // it is active a system back press posts the result just like the icon does.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        submitAndClose()
      }
    })

    requireBinding().icon.setOnClickListener {
      submitAndClose()
    }

    requireBinding().actionButton.setOnClickListener {
      navController.navigateUp()
    }

    requireBinding().title.setOnClickListener {
      // value == false maps null to false, false to true and true to false, so every tap sets a
      // changed value and observers receive a new emission.
      viewModel.responseResendEmailMutable.value = viewModel.responseResendEmailMutable.value == false
    }

    // This runs once per view creation: from null it becomes false, and after a view is recreated
    // it flips whatever value the view model kept.
    viewModel.responseResendEmailMutable.value = viewModel.responseResendEmailMutable.value == false
  }

  fun requireBinding(): EmailConfirmationFragmentBinding = _binding as EmailConfirmationFragmentBinding

  fun submitAndClose() {
    // The bundle key is the Post class name, and it carries the email from the navigation
    // arguments to whichever fragment listens on this request key.
    setFragmentResult("request_key_confirm_email", bundleOf(Post::class.java.name to navArgs.email))
    navController.navigateUp()
  }
}
