/*
 * Supplies a Koin module body that declares one factory definition for each fragment class
 * imported here. Calling invoke on a module only records the lambdas, and no fragment is built at
 * that point. A fragment is constructed only when Koin resolves its type. Each resolution runs the
 * lambda again, so every request returns a new instance. No constructor takes arguments, and no
 * lambda reads the scope or its parameters, so none of these definitions depends on anything else
 * in the graph.
 */
package com.garreno.app.di

import com.garreno.app.base.BaseSongPlayerFragment
import com.garreno.app.ui.app_disabled.AppDisabledFragment
import com.garreno.app.ui.auth.AuthFragment
import com.garreno.app.ui.auth.login.LoginFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryEmailFragment
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryInfosFragment
import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment
import com.garreno.app.ui.dialogs.RatingDialogFragment
import com.garreno.app.ui.lesson.attachments.AttachmentsFragment
import com.garreno.app.ui.lesson.get_lesson.GetLessonFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderFragment
import com.garreno.app.ui.lesson.quiz.QuizFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.audio_player.AudioPlayerFragment
import com.garreno.app.ui.main.raldetro.CastTVFragment
import com.garreno.app.ui.main.change_password.ChangePasswordFragment
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.ui.main.community.create_post.CreatePostFragment
import com.garreno.app.ui.main.community.create_post.select_post_type.SelectPostTypeFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.community.tags.PrivateTagPostsFragment
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.edit_profile.EditProfileFragment
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.home_menu.HomeMenuFragment
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.app.ui.main.product_detail.ProductDescriptionFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.app.ui.main.product_detail.web_videoplayer.WebVideoPlayerFragment
import com.garreno.app.ui.main.profile.ProfileFragment
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionsFragment
import com.garreno.app.ui.main.profile.my_subscriptions.subscription_detail.SubscriptionDetailFragment
import com.garreno.app.ui.main.search.SearchFragment
import com.garreno.app.ui.main.settings.SettingsFragment
import com.garreno.app.ui.notebook.NotebookFragment
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookFragment
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookFragment
import com.garreno.app.ui.splash.SplashFragment
import com.garreno.app.ui.stories.camera.StoriesCameraFragment
import com.garreno.app.ui.stories.preview.StoriesPreviewFragment
import com.garreno.app.ui.stories.success.StoriesSuccessFragment
import com.garreno.app.ui.terms.TermsFragment

import org.koin.core.module.Module

// Registers every fragment as a factory definition in the root scope.
internal object FragmentsModuleInstance : (Module) -> Unit {
  /**
   * Each module.factory call adds one definition keyed by the type the lambda returns. The class
   * named inside a lambda is therefore exactly the type a caller must request to get it.
   */
  override fun invoke(module: Module) {
    // These are factories rather than singles. An Android fragment can be attached to only one
    // host, so building a fresh object on each lookup means a fragment already in use is never
    // handed out a second time.
    module.factory {
      SplashFragment()
    }
    module.factory {
      MainFragment()
    }
    module.factory {
      AuthFragment()
    }
    module.factory {
      LoginFragment()
    }
    module.factory {
      RegisterFragment()
    }
    module.factory {
      HomeFragment()
    }
    module.factory {
      CommunityFragment()
    }
    module.factory {
      CreatePostFragment()
    }
    module.factory {
      NotificationsFragment()
    }
    module.factory {
      TermsFragment()
    }
    module.factory {
      CastTVFragment()
    }
    module.factory {
      ProductDetailFragment()
    }
    module.factory {
      LessonDetailFragment()
    }
    module.factory {
      PasswordRecoveryEmailFragment()
    }
    module.factory {
      PasswordRecoveryInfosFragment()
    }
    module.factory {
      ProductDescriptionFragment()
    }
    module.factory {
      SettingsFragment()
    }
    module.factory {
      PDFReaderFragment()
    }
    module.factory {
      ChangePasswordFragment()
    }
    module.factory {
      ProfileFragment()
    }
    module.factory {
      EditProfileFragment()
    }
    module.factory {
      // BaseSongPlayerFragment is registered under its own type. Asking for it yields an instance
      // of that exact class, never AudioPlayerFragment or any other class listed here.
      BaseSongPlayerFragment()
    }
    module.factory {
      AudioPlayerFragment()
    }
    module.factory {
      WebVideoPlayerFragment()
    }
    module.factory {
      DownloadsFragment()
    }
    module.factory {
      DownloadsByProductFragment()
    }
    module.factory {
      EmailConfirmationFragment()
    }
    module.factory {
      PostDetailFragmentV2()
    }
    module.factory {
      QuizFragment()
    }
    module.factory {
      LiveFragment()
    }
    module.factory {
      // Dialog fragments are resolved the same way. Because each lookup builds a new object, code
      // that later dismisses a dialog must keep the instance it showed instead of resolving the
      // type again.
      BottomSheetDialogFragment()
    }
    module.factory {
      GetLessonFragment()
    }
    module.factory {
      SearchFragment()
    }
    module.factory {
      RatingDialogFragment()
    }
    module.factory {
      FavoritesFragment()
    }
    module.factory {
      // This definition is separate from the CommunityFragment one above. Each resolves only to
      // the class named in its own lambda.
      BaseCommunityFragment()
    }
    module.factory {
      PrivateTagPostsFragment()
    }
    module.factory {
      StoriesCameraFragment()
    }
    module.factory {
      StoriesPreviewFragment()
    }
    module.factory {
      StoriesSuccessFragment()
    }
    module.factory {
      AttachmentsFragment()
    }
    module.factory {
      MyPurchasesFragment()
    }
    module.factory {
      MySubscriptionsFragment()
    }
    module.factory {
      SubscriptionDetailFragment()
    }
    module.factory {
      SelectPostTypeFragment()
    }
    module.factory {
      NotebookFragment()
    }
    module.factory {
      EditNotebookFragment()
    }
    module.factory {
      ReadNotebookFragment()
    }
    module.factory {
      HomeMenuFragment()
    }
    module.factory {
      // This is the last definition added, but lookup goes by type rather than position. New
      // fragments can be added anywhere inside invoke.
      AppDisabledFragment()
    }
  }
}
