/*
 * Routes clicks from many screens through one View.OnClickListener. The integer action picks a
 * branch, and target and argument carry that branch's receiver and payload, each cast to the type
 * the branch expects. Most branches take a listener from a view holder or adapter, cast it to a
 * concrete fragment, and call that fragment's navigation, transition or state methods. Nothing
 * checks the types when the listener is built, so a wrong pairing of action code with target and
 * argument types fails only at click time, with a ClassCastException. Any code outside 0 to 22
 * goes to the snackbar branch.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import com.amplifyframework.devmenu.DevMenuFileIssueFragment
import com.garreno.app.R
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.lesson.attachments.AttachmentsFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.lesson.quiz.question.QuestionFragment
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.profile.model.ProfileMenuItem
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.Answer
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.Configs
import com.garreno.persistence.model.CustomButton
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.DownloadsByProduct
import com.garreno.persistence.model.HomeMenuItem
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.Notification
import com.garreno.persistence.model.PollResult
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.Subscription
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.transition.MaterialSharedAxis
import androidx.navigation.ui.AppBarConfiguration
import java.util.Locale
import app.attachments.AttachmentViewHolder
import app.ui.productdetail.LessonViewHolder
import ui.home.ProductViewHolder
import community.CommunityItem
import app.util.media.shareToWhatsApp
import dialogs.OptionRowViewHolder
import dialogs.OptionViewHolder
import nav.downloads.ActionDownloadsToDownloadsByProductNav
import downloads.DownloadsByProductViewHolder
import app.util.IntentUtils
import com.garreno.app.ui.main.home_menu.HomeMenuAdapter
import androidx.navigation.ActionOnlyNavDirections
import notebook.NoteViewHolder
import app.ui.notifications.NotificationViewHolder
import pdfviewer.ActionAttachmentsToPdfViewer
import polls.PollResultDetailViewHolder
import polls.PollResultViewHolder
import app.ui.productdetail.LessonAdapter
import profile.CustomButtonViewHolder
import profile.ProfileMenuViewHolder
import quiz.AnswerViewHolder
import subscriptions.SubscriptionViewHolder

/**
 * Shared click listener; [action] selects which handler runs, using [target] and [argument].
 */
class ActionClickListener(
    @JvmField val action: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : View.OnClickListener {

    /**
     * Each branch reads only target and argument. The clicked view v is passed on only by the
     * library-callback branches, action 1 and the default.
     */
    override fun onClick(v: View) {
        // The action codes are fixed integers that the code creating each listener must match.
        // Renumbering a branch means updating every place that builds an ActionClickListener with
        // that code.
        when (action) {
            0 -> {
                // Action 0 is toolbar Up handling. The drawer-like openable layout opens only when
                // one is configured and matchDestinations accepts the current destination against
                // the top-level set. In every other case, including a null current destination,
                // the controller navigates up.
                val navController = target as androidx.navigation.NavController
                val configuration = argument as AppBarConfiguration

                val currentDestination = navController.currentDestination
                val openable = configuration.openableLayout
                if (openable != null && currentDestination != null && matchDestinations(
                        currentDestination,
                        configuration.topLevelDestinations
                    )
                ) {
                    openable.open()
                } else {
                    navController.navigateUp()
                }
            }
            1 -> {
                // Action 1 hands the fragment, context and clicked view to
                // LibraryCallbacks.copyIssueBody.
                LibraryCallbacks.copyIssueBody(target as DevMenuFileIssueFragment, argument as Context, v)
            }
            2 -> {
                val fragment = target as PasswordRecoveryInfosFragment
                val user = argument as User
                // The user is saved before the login handler is looked up. The lookup uses a safe
                // cast on the grandparent fragment, so when that fragment is not an AuthFragment
                // the user is still stored but no login action runs.
                fragment.castState.saveUser(user)
                val authFragment = fragment.parentFragment?.parentFragment as? AuthFragment
                authFragment?.handleLoginAction()
            }
            3 -> {
                // Action 3 receives a nullable Configs. A non-empty WhatsApp number opens a
                // WhatsApp share with the configured message. Otherwise the branch falls back to
                // an email intent.
                val config = target as Configs?
                val fragment = argument as PasswordRecoveryInfosFragment

                val whatsapp = config?.whatsapp
                if (!whatsapp.isNullOrEmpty()) {
                    if (config != null) {
                        val number = config.whatsapp
                        if (number != null) {
                            shareToWhatsApp(fragment.requireActivity(), number, config.whatsapp_msg)
                        }
                    }
                } else {
                    // When config or its email_contact is null, toString() yields the text "null".
                    // The array therefore always holds exactly one recipient string.
                    val emails = arrayOf(config?.email_contact.toString())
                    val subject = fragment.getString(R.string.contact_email_subject)
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // SENDTO with a bare mailto: URI limits the chooser to email apps. The
                    // resolveActivity check keeps startActivity from being called when no app can
                    // handle the intent.
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, emails)
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                        fragment.startActivity(intent)
                    }
                }
            }
            4 -> {
                // Actions 4 and 5 do the same thing for two option view holder types: pass the
                // chosen BottomSheetDialogOption to the holder's listener. Nothing happens when
                // that listener is null.
                val holder = target as OptionViewHolder
                val item = argument as BottomSheetDialogOption
                val listener = holder.listener
                if (listener != null) {
                    holder.bindingAdapterPosition
                    listener.onOptionSelected(item)
                }
            }
            5 -> {
                val holder = target as OptionRowViewHolder
                val item = argument as BottomSheetDialogOption
                val listener = holder.listener
                if (listener != null) {
                    holder.bindingAdapterPosition
                    listener.onOptionSelected(item)
                }
            }
            6 -> {
                // Action 6 opens an attachment. The extension comes from the file URL and is
                // lowercased, so "PDF" and "pdf" both choose the PDF path. Every other extension
                // goes straight to openAttachment.
                val holder = target as AttachmentViewHolder
                val attachment = argument as Attachment
                val listener = holder.listener
                if (listener != null) {
                    val fragment = listener as AttachmentsFragment
                    if (MimeTypeMap.getFileExtensionFromUrl(attachment.file.toString())
                            .lowercase(Locale.getDefault()) == "pdf"
                    ) {
                        // Both X-axis transitions are assigned before navigating, so they are in
                        // place when this fragment leaves and when it returns. The value true
                        // makes the exit move forward, false makes the reenter move backward, and
                        // each lasts 300 ms.
                        MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
                            duration = 300
                            fragment.exitTransition = this
                        }
                        MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
                            duration = 300
                            fragment.reenterTransition = this
                        }

                        // A null share flag counts as false. A PDF is therefore shown in the
                        // in-app viewer unless share is explicitly true.
                        val shouldShare = attachment.share ?: false
                        if (shouldShare) {
                            fragment.openAttachment(attachment)
                        } else {
                            // The viewer gets the lesson's downloadItem only when the lesson is
                            // marked downloaded. In other cases it gets null plus the attachment's
                            // remote link.
                            fragment.navigateIfDestinationExists(
                                navController = fragment.navController,
                                directions = ActionAttachmentsToPdfViewer(
                                    downloadItem = if (fragment.isLessonDownloaded) fragment.downloadItem else null,
                                    lesson = fragment.lesson,
                                    title = attachment.title,
                                    link = attachment.file,
                                    attachmentExternal = attachment
                                )
                            )
                        }
                    } else {
                        fragment.openAttachment(attachment)
                    }
                }
            }
            7 -> {
                // Action 7 selects a quiz answer. Re-clicking the answer that is already selected,
                // as judged by id, changes nothing.
                val holder = target as AnswerViewHolder
                val selectedAnswer = argument as Answer
                val listener = holder.listener
                if (listener != null) {
                    holder.bindingAdapterPosition
                    val fragment = listener as QuestionFragment
                    val question = fragment.selectedAnswer
                    val currentAnswer = question.value
                    if (currentAnswer?.id != selectedAnswer.id) {
                        if (question.value != null) {
                            // This lookup runs before question.value is cleared, so it finds the
                            // row of the previous selection, provided the adapter's selectedAnswer
                            // mirrors question.value. The `?: 0` fallback applies only when the
                            // chain yields null. A missing match gives -1 from indexOfFirst.
                            val answerIndex = fragment.question?.answers?.indexOfFirst { answer ->
                                answer.id == fragment.adapter?.selectedAnswer?.id
                            }
                            question.value = null
                            fragment.adapter?.notifyItemChanged(answerIndex ?: 0)
                        }

                        // Selecting an answer resets the revealed result and the answered flag.
                        // The new choice then has to be confirmed again.
                        fragment.showResult.value = false
                        question.value = selectedAnswer
                        fragment.wasAnswered = false

                        // This second lookup happens after the new answer is stored, so it finds
                        // the row of the newly selected answer. Redrawing both the old and the new
                        // rows keeps exactly one row highlighted.
                        val index = fragment.question?.answers?.indexOfFirst { answer ->
                            answer.id == fragment.adapter?.selectedAnswer?.id
                        }
                        fragment.adapter?.notifyItemChanged(index ?: 0)

                        // The parent fragment is cast without a check, so this branch requires the
                        // QuestionFragment to sit inside a QuizFragment. The retry button is
                        // relabeled as a confirm button and the next button is enabled.
                        val quizFragment = fragment.parentFragment as QuizFragment
                        val sharedViewModel = quizFragment.binding
                        sharedViewModel.retryButton.text = quizFragment.getString(R.string.confirm_answer)
                        quizFragment.setNextButtonEnabled(true)
                    }
                }
            }
            8 -> {
                // Actions 8 and 9 pass the poll id, converted with toInt(), to the holder's
                // listener. A null id or a null listener leaves the click without effect.
                val pollResult = target as PollResult
                val holder = argument as PollResultViewHolder
                val pollId = pollResult.id?.toInt()
                if (pollId != null) {
                    val listener = holder.listener
                    if (listener != null) {
                        listener.handleAction(pollId)
                    }
                }
            }
            9 -> {
                val pollResult = target as PollResult
                val holder = argument as PollResultDetailViewHolder
                val pollId = pollResult.id?.toInt()
                if (pollId != null) {
                    val listener = holder.listener
                    if (listener != null) {
                        listener.handleAction(pollId)
                    }
                }
            }
            10 -> {
                // Action 10 navigates from the downloads list to the per-product downloads screen
                // and passes the clicked group as the navigation argument.
                val holder = target as DownloadsByProductViewHolder
                val item = argument as DownloadsByProduct
                val listener = holder.listener
                if (listener != null) {
                    holder.bindingAdapterPosition
                    val fragment = listener as DownloadsFragment
                    fragment.navigateIfDestinationExists(
                        navController = fragment.navController,
                        directions = ActionDownloadsToDownloadsByProductNav(item)
                    )
                }
            }
            11 -> {
                // Action 11 reads the listener from the holder's adapter, not from the holder
                // itself.
                val holder = target as LessonViewHolder
                val lesson = argument as Lesson
                val listener = holder.adapter.listener
                if (listener != null) {
                    holder.bindingAdapterPosition
                    listener.openLesson(lesson)
                }
            }
            12 -> {
                // Action 12 forwards the product to the holder's listener.
                val holder = target as ProductViewHolder
                val item = argument as Product
                val listener = holder.listener
                if (listener != null) {
                    holder.bindingAdapterPosition
                    listener.onProduct(item)
                }
            }
            13 -> {
                // Action 13 receives the adapter itself and calls its item callback directly, with
                // no null check.
                val holder = target as HomeMenuAdapter
                val menuItem = argument as HomeMenuItem
                holder.onItemClick.invoke(menuItem)
            }
            14 -> {
                // Action 14 opens a notification. Z-axis transitions are set first, the same way
                // as the X-axis pair in action 6.
                val holder = target as NotificationViewHolder
                val notification = argument as Notification
                val listener = holder.clickHandler
                if (listener != null) {
                    holder.bindingAdapterPosition
                    val fragment = listener as NotificationsFragment
                    MaterialSharedAxis(MaterialSharedAxis.Z, true).apply {
                        duration = 300
                        fragment.exitTransition = this
                    }
                    MaterialSharedAxis(MaterialSharedAxis.Z, false).apply {
                        duration = 300
                        fragment.reenterTransition = this
                    }

                    val url = notification.url
                    val uri = Uri.parse(url.toString())
                    // The host test is a case-sensitive substring match, so any host containing
                    // "live" or "timeline" qualifies. For example, such a host with the path
                    // ending in segment 42 sets postDetailTrigger to 42 instead of following the
                    // link.
                    if (uri?.host?.contains("live", false) == true || uri?.host?.contains("timeline", false) == true) {
                        val lastPathSegment = uri.lastPathSegment
                        if (lastPathSegment != null) {
                            // The last path segment must be a decimal integer; anything else
                            // leaves the click without effect.
                            val productId = lastPathSegment.toIntOrNull()
                            if (productId != null) {
                                fragment.viewModel.postDetailTrigger.value = productId
                            }
                        }
                    } else {
                        // Every other URL, including a null one, is handed unchanged to the main
                        // fragment's deep-link handler, with no push payload.
                        fragment.getParentMainFragment()?.handleDeepLink(
                            deeplink = url,
                            pushPayload = null
                        )
                    }
                }
            }
            15 -> {
                // Action 15 opens the lesson through the adapter's listener, cast to
                // ProductDetailFragment.
                val adapter = target as LessonAdapter
                val lesson = argument as Lesson
                val listener = adapter.listener
                if (listener != null) {
                    val fragment = listener as ProductDetailFragment
                    fragment.openLesson(lesson)
                }
            }
            16 -> {
                // Action 16 deletes a download through the main fragment. A null DownloadItem
                // means there is nothing to delete, and the click is ignored.
                val downloadItem = target as DownloadItem?
                val adapter = argument as LessonAdapter
                if (downloadItem != null) {
                    val listener = adapter.listener
                    if (listener != null) {
                        val fragment = listener as ProductDetailFragment
                        fragment.getParentMainFragment()?.deleteDownload(downloadItem)
                    }
                }
            }
            17 -> {
                // Action 17 forwards the custom button's action value to the main fragment's
                // generic handleAction.
                val holder = target as CustomButtonViewHolder
                val menuItem = argument as CustomButton
                val listener = holder.listener
                if (listener != null) {
                    val profileFragment = listener as ProfileFragment
                    profileFragment.getParentMainFragment()?.handleAction(menuItem.action)
                }
            }
            18 -> {
                // Action 18 handles the profile menu. The Y-axis transitions are set for every
                // item, including items that only open an external URL or do nothing.
                val holder = target as ProfileMenuViewHolder
                val menuItem = argument as ProfileMenuItem
                val listener = holder.listener
                if (listener != null) {
                    val profileFragment = listener as ProfileFragment
                    MaterialSharedAxis(MaterialSharedAxis.Y, true).apply {
                        duration = 300
                        profileFragment.exitTransition = this
                    }
                    MaterialSharedAxis(MaterialSharedAxis.Y, false).apply {
                        duration = 300
                        profileFragment.reenterTransition = this
                    }
                    when (menuItem) {
                        ProfileMenuItem.SUBSCRIBE -> {
                            // SUBSCRIBE opens the configured signature URL in an external app.
                            // When configs or the URL is null, nothing happens.
                            profileFragment.castState.getConfigs()?.url_signature?.let {
                                IntentUtils.openUrl(profileFragment.requireActivity(), it)
                            }
                        }
                        ProfileMenuItem.MY_LIST -> {
                            // The navigateIfDestinationExists branches move from the profile
                            // screen through its own actions and go through that helper, not a
                            // direct navigate call.
                            profileFragment.navigateIfDestinationExists(
                                navController = profileFragment.navController,
                                directions = ActionOnlyNavDirections(R.id.action_profileFragment_to_favoritesFragment)
                            )
                        }
                        ProfileMenuItem.MY_ACTIVITY -> {
                            // MY_ACTIVITY opens the user's calendar URL. A missing user or URL
                            // leaves the click without effect.
                            profileFragment.castState.user?.url_calendar?.let {
                                IntentUtils.openUrl(profileFragment.requireActivity(), it)
                            }
                        }
                        ProfileMenuItem.CERTIFICATES -> {
                            profileFragment.navigateIfDestinationExists(
                                navController = profileFragment.navController,
                                directions = ActionOnlyNavDirections(R.id.action_profileFragment_to_certificatesFragment)
                            )
                        }
                        ProfileMenuItem.MY_PURCHASES -> {
                            profileFragment.navigateIfDestinationExists(
                                navController = profileFragment.navController,
                                directions = ActionOnlyNavDirections(R.id.action_profileFragment_to_myPurchasesFragment)
                            )
                        }
                        ProfileMenuItem.MY_SUBSCRIPTIONS -> {
                            profileFragment.navigateIfDestinationExists(
                                navController = profileFragment.navController,
                                directions = ActionOnlyNavDirections(R.id.action_profileFragment_to_mySubscriptionsFragment)
                            )
                        }
                        ProfileMenuItem.MY_NOTEBOOK -> {
                            // MY_NOTEBOOK navigates on the parent main fragment's controller
                            // straight to a destination id. It uses neither the profile controller
                            // nor navigateIfDestinationExists.
                            profileFragment.getParentMainFragment()?.navController
                                ?.navigate(R.id.myNotebookFragment, null, null, null)
                        }
                        else -> {}
                    }
                }
            }
            19 -> {
                // Action 19 passes the subscription to the holder's click callback.
                val holder = target as SubscriptionViewHolder
                val subscription = argument as Subscription
                holder.onItemClick.invoke(subscription)
            }
            20 -> {
                // Action 20 is the settings counterpart of action 17. Here the fragment itself
                // arrives as target, with no holder.
                val fragment = target as SettingsFragment
                val menuItem = argument as CustomButton
                fragment.getParentMainFragment()?.handleAction(menuItem.action)
            }
            21 -> {
                // Action 21 passes the note to the holder's click callback.
                val holder = target as NoteViewHolder
                val note = argument as Note
                holder.onItemClick.invoke(note)
            }
            22 -> {
                val holder = target as CommunityItem
                val commentInput = argument as CommentInput
                // Action 22 trims the comment text before passing it on. Text made only of
                // whitespace therefore arrives as an empty string, and no check for empty text is
                // made here.
                val commentText =
                    commentInput.getEditText().text.toString().trim()
                holder.invoke(commentText)
            }
            else -> {
                // Every unmatched code is treated as a snackbar action and delegated to
                // LibraryCallbacks.snackbarAction. Passing an unknown code with other types fails
                // in these casts.
                LibraryCallbacks.snackbarAction(target as Snackbar, argument as View.OnClickListener, v)
            }
        }
    }
}
