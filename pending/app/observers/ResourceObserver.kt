/*
 * Lets one Observer class serve many screens by branching on an integer code: onChanged switches
 * on type, casts target to the screen or activity that code expects, and casts the emitted value,
 * mostly to Resource<*>. Most branches read the resource status (SUCCESS, LOADING, ERROR) and
 * toggle loading, empty or error views, show coloured Snackbars, send fragment results or
 * navigate. Branch 1 also writes session state and analytics and opens a survey page, and branch 8
 * schedules a retry on failure. Codes 7 and any code above 11 (or negative) hand the value to
 * static handlers on the fragment classes.
 */
package app.observers

import app.core.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.AuthResource
import com.garreno.app.api.Resource
import com.garreno.app.databinding.FragmentGetLessonBinding
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.PurchaseContent
import com.garreno.persistence.model.QuizPage
import com.garreno.persistence.model.Rating
import com.garreno.persistence.model.TVConnectionResponse
import com.garreno.persistence.model.User
import com.google.android.material.snackbar.Snackbar
import java.math.BigDecimal
import java.util.Currency
import logging.AppLogger
import results.FragmentResultBus
import tabs.TabsCallback

/**
 * The type code picks the branch and therefore the class target must be; a mismatched pair fails
 * with ClassCastException at the first cast in onChanged, before any UI is touched.
 */
class ResourceObserver(
    val target: Any,
    val type: Int
) : Observer<Any> {

    /**
     * Statuses a branch does not list fall into its else arm and are ignored, so, for example, a
     * LOADING emission reaching codes 1, 4 or 6 changes nothing.
     */
    override fun onChanged(value: Any) {
        when (type) {
            // Code 0 passes the raw value on unchanged, with no status handling here.
            0 -> (target as SimpleCallback).handle(value)

            // Code 1 runs on MainActivity and reacts only to a successful user load; LOADING and
            // ERROR are ignored.
            1 -> {
                val activity = target as MainActivity
                val resource = value as Resource<*>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // A SUCCESS carrying no User stops here, so no session, analytics or
                        // survey work happens.
                        val user = resource.data as User? ?: return

                        val sessionManager = activity.sessionManager
                        AnalyticsTracker.setCrashlyticsUser(user)
                        // Publishing AUTHENTICATED before persisting the user under "logged_user"
                        // means observers of authState learn of the login even if later steps in
                        // this branch return early.
                        sessionManager.authState.value = AuthResource(AuthResource.AuthStatus.AUTHENTICATED, user)
                        sessionManager.settings.put(user, "logged_user")

                        // The flag is compared ignoring case; a null flags object or a null value
                        // makes the comparison false, so no purchase is logged.
                        if (user.flags?.facebookpixel.equals("convertido", ignoreCase = true)) {
                            val purchase = activity.settings.get(
                                PurchaseContent::class.java,
                                "purchase_content"
                            )
                            // Without a stored purchase_content entry nothing is logged and the
                            // pixel-delete source is left untouched.
                            if (purchase != null) {
                                val analytics = activity.analyticsLazy.value
                                val id = purchase.id.toString()
                                // A missing price becomes 0.0, so both events still fire with a
                                // zero value in BRL; e.g. price 49.9 gives BigDecimal 49.9 to the
                                // facebookLogger and value 49.9 to Firebase Analytics.
                                val price = purchase.price ?: 0.0
                                val type = purchase.content_type.toString()

                                val fbBundle = Bundle()
                                fbBundle.putInt("fb_num_items", 1)
                                fbBundle.putString("fb_content_type", type)
                                fbBundle.putString("fb_content_id", id)
                                fbBundle.putString("fb_currency", "BRL")
                                fbBundle.putString("origin", "app")
                                analytics.facebookLogger.logPurchase(
                                    BigDecimal.valueOf(price),
                                    Currency.getInstance("BRL"),
                                    fbBundle
                                )

                                val firebaseBundle = Bundle()
                                firebaseBundle.putString("currency", "BRL")
                                firebaseBundle.putDouble("value", price)
                                firebaseBundle.putString("origin", "app")
                                firebaseBundle.putString("content_type", type)
                                firebaseBundle.putString("content_id", id)
                                analytics.firebaseAnalytics.logEvent("purchase", firebaseBundle)

                                // Setting this source to true comes after both purchase events
                                // have been logged.
                                activity.viewModel.deleteFBPixelResponseSource.value = true
                            }
                        }

                        // A null or empty survey_url skips both the tab warm-up and the delayed
                        // launch.
                        val url = user.survey_url
                        if (!url.isNullOrEmpty()) {
                            val uri = Uri.parse(url)
                            // Warm up the custom tab session for the survey page
                            val tabsHolder = activity.customTabsHolder
                            val client = tabsHolder.client
                            if (client != null) {
                                // The session is created once and kept on the shared
                                // customTabsHolder, so later emissions reuse it instead of opening
                                // a new one; if no client is bound yet, warm-up is skipped but the
                                // launch below still runs.
                                if (tabsHolder.session == null) {
                                    tabsHolder.session = client.newSession(TabsCallback(tabsHolder))
                                }
                                val session = tabsHolder.session
                                if (session != null) {
                                    val bundle = Bundle()
                                    val sessionId = session.id
                                    if (sessionId != null) {
                                        // The session id is attached only when the session has
                                        // one, so the hint bundle may travel empty.
                                        bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId)
                                    }
                                    try {
                                        // mayLaunchUrl is only a prefetch hint to the bound
                                        // service; a RemoteException is swallowed because the real
                                        // launch below does not depend on it.
                                        session.service.mayLaunchUrl(session.callback, uri, bundle)
                                    } catch (_: RemoteException) {}
                                }
                            }

                            // The page opens 2.5 seconds later as a plain ACTION_VIEW intent;
                            // runCatching absorbs any failure, such as no app able to handle the
                            // URI, so login flow is not interrupted.
                            activity.mainHandler.postDelayed({
                                runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                            }, 2500)
                        }
                    }
                    else -> {}
                }
            }

            2 -> {
                // Code 2 drives LoginFragment through its login request.
                val fragment = target as LoginFragment
                val resource = value as Resource<*>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Logging runs only when at least one logger tree is planted, and it runs
                        // before the null check, so a SUCCESS with no data still logs.
                        val user = resource.data as User?
                        if (AppLogger.treeCount() > 0) {
                            user.toString()
                            AppLogger.log()
                        }
                        // A successful response without a User is treated as nothing having
                        // happened: no event, no navigation.
                        if (user == null) return

                        val analytics = fragment.analytics
                        val bundle = Bundle()
                        bundle.putString("origin", "app")
                        bundle.putString("method", "Android")
                        analytics.firebaseAnalytics.logEvent("login", bundle)

                        // The order matters: the user is saved, the main screen opened and
                        // navigation set up before the auth fragment receives its result and runs
                        // its login action.
                        fragment.castState.saveUser(resource.content as User?)
                        (fragment.requireActivity() as MainActivity).openMain()
                        (fragment.requireActivity() as MainActivity).setupNavigation()
                        // The "isLogged" result is posted under request_key_login only when an
                        // auth fragment is present; handleLoginAction is likewise skipped when it
                        // is null.
                        fragment.authFragment?.let {
                            FragmentResultBus.setResult(bundleOf("isLogged" to true), it, "request_key_login")
                        }
                        fragment.authFragment?.handleLoginAction()
                    }

                    // LOADING only shows the spinner; this branch's SUCCESS path never hides it.
                    Resource.Status.LOADING -> {
                        fragment.binding.loading.visibility = VISIBLE
                    }

                    // The spinner is hidden on every ERROR, but a message is shown only when an
                    // error object is present.
                    Resource.Status.ERROR -> {
                        val error = resource.error
                        if (AppLogger.treeCount() > 0) {
                            error.toString()
                            AppLogger.log()
                        }
                        fragment.binding.loading.visibility = GONE

                        if (error != null) {
                            val v = fragment.binding.loginBtn
                            val defaultMsg = fragment.getString(R.string.general_error)
                            // The server's errorMsg is preferred when an error body exists;
                            // otherwise the generic general_error string is used.
                            val msg = resource.errorBody?.let { it.errorMsg.toString() } ?: defaultMsg

                            Snackbar.make(v, msg, Snackbar.LENGTH_LONG).apply {
                                view.setBackgroundColor(ContextCompat.getColor(v.context, R.color.colorError))
                                setTextColor(ContextCompat.getColor(v.context, R.color.textOnColorError))
                                show()
                            }
                        }
                    }
                    else -> {}
                }
            }

            3 -> {
                // Code 3 handles the response to a lesson rating inside RatingDialogFragment.
                val dialogFragment = target as RatingDialogFragment
                val resource = value as Resource<*>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val rating = resource.data as Rating? ?: return
                        // The result bundle carries the saved Rating together with whether the
                        // rating was forced, read from the dialog's navigation arguments.
                        val resultBundle = bundleOf(
                            "rating" to rating,
                            "is_force_rating" to (dialogFragment.args.isForceRating)
                        )
                        FragmentResultBus.setResult(
                            resultBundle,
                            dialogFragment,
                            "request_key_lesson_rating"
                        )
                        // The result is posted before popping the back stack, so the listener
                        // under request_key_lesson_rating gets the rating even though the dialog
                        // closes right after.
                        dialogFragment.navController.value.popBackStack()
                    }
                    Resource.Status.LOADING -> {
                        // The not-null assertion throws if the dialog's binding is already null
                        // when a LOADING emission arrives.
                        dialogFragment.binding!!.itemRow.root.visibility = VISIBLE
                    }
                    Resource.Status.ERROR -> {
                        // An error closes the dialog through submitRating, as any rate response
                        // does; nothing is sent again.
                        dialogFragment.submitRating()
                    }
                    else -> {}
                }
            }

            4 -> {
                val lessonFragment = target as GetLessonFragment
                val resource = value as Resource<*>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Code 4: a SUCCESS without a Lesson leaves the fragment waiting and does
                        // not navigate.
                        val lesson = resource.data as Lesson? ?: return
                        lessonFragment.navigateToLesson(lesson)
                    }
                    Resource.Status.ERROR -> {
                        val error = resource.error
                        if (error != null) {
                            // On an ERROR with an error object the fragment is still told to
                            // navigate, with null, before the Snackbar is shown on its root.
                            lessonFragment.navigateToLesson(null)
                            val frame = (lessonFragment.binding as FragmentGetLessonBinding).root
                            val msg = lessonFragment.getString(R.string.error_loading_lesson)

                            val snack = Snackbar.make(frame, msg, Snackbar.LENGTH_LONG)
                            snack.view.setBackgroundColor(ContextCompat.getColor(frame.context, R.color.colorError))
                            snack.setTextColor(ContextCompat.getColor(frame.context, R.color.textOnColorError))
                            snack.show()
                        }
                    }
                    else -> {}
                }
            }

            5 -> {
                // Code 5 fills the quiz pager once the lesson and its questions arrive.
                val quizFragment = target as QuizFragment
                val resource = value as Resource<*>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val lesson = resource.data as Lesson? ?: return
                        // Either a null or an empty question list leads to the else arm, which
                        // hides both the spinner and the next button.
                        val questions = lesson.questions

                        if (!questions.isNullOrEmpty() && questions.size > 0) {
                            val fetchedQuestions = lesson.questions ?: arrayListOf()
                            val currentPages = quizFragment.adapter?.items ?: arrayListOf()
                            // New pages are appended after a copy of whatever the adapter already
                            // holds, so existing pages keep their positions.
                            val updatedPages = ArrayList<QuizPage>(currentPages)

                            for (question in fetchedQuestions) {
                                updatedPages.add(QuizPage("QUESTION", question = question))
                            }

                            // A single RESULT page, tagged with the fragment's resultId, always
                            // closes the list after the questions.
                            updatedPages.add(QuizPage("RESULT", div = quizFragment.resultId))

                            quizFragment.adapter?.apply {
                                items = updatedPages
                                // Example: with 1 existing page and 3 questions, updatedPages
                                // holds 1 + 3 + 1 = 5 pages and positions 1 to 4 are reported as
                                // inserted; if the adapter is null nothing is set or notified.
                                notifyItemRangeInserted(1, updatedPages.size - 1)
                            }

                            // The next button is shown only once pages exist to move through.
                            quizFragment.binding.loading.visibility = GONE
                            quizFragment.binding.nextBtn.visibility = VISIBLE
                        } else {
                            quizFragment.binding.loading.visibility = GONE
                            quizFragment.binding.nextBtn.visibility = GONE
                        }
                    }

                    Resource.Status.LOADING -> {
                        quizFragment.binding.loading.visibility = VISIBLE
                        quizFragment.binding.nextBtn.visibility = GONE
                    }

                    Resource.Status.ERROR -> {
                        // On ERROR the Snackbar is anchored on the pager and the user is left with
                        // neither spinner nor next button.
                        val pager = quizFragment.binding.pager
                        val msg = quizFragment.getString(R.string.error_loading_lesson)

                        Snackbar.make(pager, msg, Snackbar.LENGTH_LONG).apply {
                            view.setBackgroundColor(ContextCompat.getColor(pager.context, R.color.colorError))
                            setTextColor(ContextCompat.getColor(pager.context, R.color.textOnColorError))
                            show()
                        }

                        quizFragment.binding.loading.visibility = GONE
                        quizFragment.binding.nextBtn.visibility = GONE
                    }
                    else -> {}
                }
            }

            6 -> {
                // Code 6 runs on MainFragment and reports the outcome of a TV connection request.
                val contestFragment = target as MainFragment
                val resource = value as Resource<*>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val response = resource.data as TVConnectionResponse?
                        if (response != null) {
                            val binding = contestFragment.binding
                            val message = contestFragment.getString(R.string.exam_resume_message)
                            // When the bottom navigation is visible the Snackbar is anchored to it
                            // so the message appears above the bar rather than behind it.
                            val isBottomVisible = contestFragment.binding.bottomNavigation.visibility == VISIBLE

                            val activeRecycler = if (isBottomVisible) contestFragment.binding.bottomNavigation else null
                            val f = binding.frameLayout

                            Snackbar.make(f, message, Snackbar.LENGTH_LONG).apply {
                                view.setBackgroundColor(ContextCompat.getColor(f.context, R.color.colorAccent))
                                setActionTextColor(ContextCompat.getColor(f.context, R.color.textOnColorPrimary))
                                setTextColor(ContextCompat.getColor(f.context, R.color.textOnColorPrimary))
                                // Clearing the action button's background leaves only its coloured
                                // text; the lookup is null-safe in case the Snackbar layout lacks
                                // that view.
                                view.findViewById<Button?>(com.google.android.material.R.id.snackbar_action)?.background = null
                                if (activeRecycler != null) {
                                    setAnchorView(activeRecycler)
                                }
                                show()
                            }
                        }
                    }
                    // Any ERROR, with or without an error object, shows the short network message
                    // in the error colour with the same anchoring rule.
                    Resource.Status.ERROR -> {
                        val f = contestFragment.binding.frameLayout
                        val message = contestFragment.getString(R.string.network_connection_error_message)
                        val isBottomVisible = contestFragment.binding.bottomNavigation.visibility == VISIBLE

                        val activeRecycler = if (isBottomVisible) contestFragment.binding.bottomNavigation else null

                        Snackbar.make(f, message, Snackbar.LENGTH_SHORT).apply {
                            view.setBackgroundColor(ContextCompat.getColor(f.context, R.color.colorError))
                            setActionTextColor(ContextCompat.getColor(f.context, R.color.textOnColorPrimary))
                            setTextColor(ContextCompat.getColor(f.context, R.color.textOnColorPrimary))
                            view.findViewById<Button?>(com.google.android.material.R.id.snackbar_action)?.background = null
                            if (activeRecycler != null) {
                                setAnchorView(activeRecycler)
                            }
                            show()
                        }
                    }
                    else -> {}
                }
            }

            // Code 7 leaves all status handling for the community tag list to the fragment's
            // static handler.
            7 -> {
                val communityFragment = target as CommunityFragment
                CommunityFragment.onTagsStateChanged(communityFragment, value as Resource<*>)
            }

            8 -> {
                val postFragment = target as CreatePostFragment
                val resource = value as Resource<*>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Code 8 loads the tags offered when creating a post; a SUCCESS with no
                        // list returns early and leaves the loading layout visible.
                        var tags = resource.data as ArrayList<CommunityTag>? ?: return

                        // Users without access keep only tags whose can_users_use is exactly true;
                        // e.g. tags flagged true, false and null leave one tag.
                        if (!postFragment.castState.hasAccess()) {
                            val accessibleTags = ArrayList<CommunityTag>()
                            for (tag in tags) {
                                if (tag.can_users_use == true) {
                                    accessibleTags.add(tag)
                                }
                            }
                            tags = accessibleTags
                        }

                        // A fresh copy is stored on the view model, so later changes to the
                        // filtered list are not shared with it.
                        postFragment.viewModel.tags = ArrayList(tags)

                        // The tag input appears only when at least one usable tag remains.
                        val isVisible = postFragment.viewModel.tags?.isNotEmpty() == true
                        postFragment.binding.tagInput.visibility = if (isVisible) VISIBLE else GONE
                        postFragment.binding.loadingLayout.root.visibility = GONE
                    }

                    Resource.Status.LOADING -> {
                        postFragment.binding.loadingLayout.root.visibility = VISIBLE
                    }

                    Resource.Status.ERROR -> {
                        val loadingView = postFragment.binding.loadingLayout.root
                        val msg = postFragment.getString(R.string.error_loading_lesson)

                        Snackbar.make(loadingView, msg, Snackbar.LENGTH_LONG).apply {
                            view.setBackgroundColor(ContextCompat.getColor(loadingView.context, R.color.colorError))
                            setTextColor(ContextCompat.getColor(loadingView.context, R.color.textOnColorError))
                            show()
                        }

                        // After each failure getTags runs again 1.5 seconds later; if that call
                        // reports back here, another failure schedules yet another retry.
                        postFragment.mainHandler4.postDelayed(
                            { postFragment.viewModel.getTags() },
                            1500
                        )
                    }

                    else -> {}
                }
            }

            9 -> {
                // Code 9 receives a plain list of downloads rather than a Resource.
                val fragment = target as DownloadsByProductFragment
                val items = value as List<*>

                // An empty list closes the screen by popping the back stack instead of showing the
                // empty layout.
                if (items.isEmpty()) {
                    fragment.navController.popBackStack()
                    return
                }

                // For a non-empty list both the loading and empty layouts are hidden and the items
                // go to the adapter's submitList.
                fragment.binding.loadingLayout.root.visibility = GONE
                if (items.isEmpty()) {
                    fragment.binding.emptyLayout.root.visibility = VISIBLE
                } else {
                    fragment.binding.emptyLayout.root.visibility = GONE
                    fragment.adapter.submitList(items)
                }
            }

            10 -> {
                val fragment = target as EmailConfirmationFragment
                val resource = value as Resource<*>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Code 10: a SUCCESS without a User returns early, leaving the loading
                        // view as it was.
                        resource.data as User? ?: return
                        fragment.binding.loading.visibility = GONE
                        fragment.binding.resendBtn.visibility = VISIBLE
                        val f = fragment.binding.resendBtn
                        val msg = fragment.getString(R.string.toast_email_confirmed)

                        Snackbar.make(f, msg, Snackbar.LENGTH_SHORT).apply {
                            view.setBackgroundColor(ContextCompat.getColor(f.context, R.color.colorSuccess))
                            setActionTextColor(ContextCompat.getColor(f.context, R.color.textOnColorPrimary))
                            setTextColor(ContextCompat.getColor(f.context, R.color.textOnColorPrimary))
                            view.findViewById<Button?>(com.google.android.material.R.id.snackbar_action)?.background = null
                            show()
                        }
                    }
                    Resource.Status.LOADING -> {
                        fragment.binding.loading.visibility = VISIBLE
                        // INVISIBLE keeps the resend button's space in the layout while the
                        // request runs, so the screen does not shift when it reappears.
                        fragment.binding.resendBtn.visibility = INVISIBLE
                    }
                    Resource.Status.ERROR -> {
                        fragment.binding.loading.visibility = GONE
                        fragment.binding.resendBtn.visibility = VISIBLE
                        val f = fragment.binding.resendBtn
                        val msg = fragment.getString(R.string.error_loading_lesson)

                        Snackbar.make(f, msg, Snackbar.LENGTH_LONG).apply {
                            view.setBackgroundColor(ContextCompat.getColor(f.context, R.color.colorError))
                            setTextColor(ContextCompat.getColor(f.context, R.color.textOnColorError))
                            show()
                        }
                    }
                    else -> {}
                }
            }

            11 -> {
                val homeFragment = target as HomeFragment
                val resource = value as Resource<*>

                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Code 11: the error layout is hidden before rendering and the loading
                        // layout only after, so the spinner covers the screen while renderHome
                        // runs.
                        val home = resource.data as Home? ?: return
                        homeFragment.binding.errorLayout.root.visibility = GONE
                        homeFragment.renderHome(home)
                        homeFragment.binding.loadingLayout.root.visibility = GONE
                    }
                    Resource.Status.LOADING -> {
                        // The full-screen spinner appears only when the view model has no home
                        // yet; a refresh over cached content keeps that content visible.
                        homeFragment.binding.loadingLayout.root.visibility =
                            if (homeFragment.viewModel.home != null) GONE else VISIBLE
                        homeFragment.binding.errorLayout.root.visibility = GONE
                        homeFragment.binding.emptyLayout.root.visibility = GONE
                    }
                    Resource.Status.ERROR -> {
                        val error = resource.error
                        // The error layout is shown only when an error object is present; an ERROR
                        // without one leaves every layout unchanged.
                        if (error != null) {
                            homeFragment.binding.loadingLayout.root.visibility = GONE
                            homeFragment.binding.errorLayout.root.visibility = VISIBLE
                            homeFragment.binding.emptyLayout.root.visibility = GONE
                        }
                    }
                    else -> {}
                }
            }

            else -> {
                // Every code outside 0 to 11, negative numbers included, is treated as a product
                // detail result.
                ProductDetailFragment.handleProductResult(target as ProductDetailFragment, value as Resource<*>)
            }
        }
    }
}
