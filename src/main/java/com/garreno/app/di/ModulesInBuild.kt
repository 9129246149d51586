package com.garreno.app.di

import app.audioplayer.AudioPlayerViewModel
import com.garreno.app.ui.MainViewModel
import com.garreno.app.ui.auth.login.LoginViewModel
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel
import com.garreno.app.ui.auth.register.RegisterViewModel
import com.garreno.app.ui.dialogs.RatingDialogViewModel
import com.garreno.app.ui.lesson.quiz.QuizViewModel
import com.garreno.app.ui.main.MainFragmentViewModel
import com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel
import com.garreno.app.ui.main.raldetro.CastTvViewModel
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookViewModel
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel
import com.garreno.app.ui.main.change_password.ChangePasswordViewModel
import com.garreno.app.ui.main.community.CommunityViewModel
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import com.garreno.app.ui.main.community.live.LiveViewModel
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import com.garreno.app.ui.main.edit_profile.EditProfileViewModel
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import com.garreno.app.ui.main.home.HomeViewModel
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import com.garreno.app.ui.main.notifications.NotificationsViewModel
import com.garreno.app.ui.main.product_detail.ProductDetailViewModel
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductViewModel
import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionViewModel
import com.garreno.app.ui.notebook.NotebookViewModel
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel
import com.garreno.app.ui.terms.TermsViewModel
import profile.ProfileViewModel
import settings.ui.OrdersViewModel
import org.koin.core.module.Module
import app.ui.videoplayer.CartViewModel
import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import app.stories.camera.StoriesCameraViewModel
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaServiceHandler
import org.koin.android.ext.koin.androidApplication

/*
 * Interim module bodies for AppModules and MediaModules while the first commit's own bodies wait in
 * pending/ for classes not yet in the build: FragmentsModuleInstance (every screen), ViewModelsModule (all forty view models) and
 * media/MediaModule.kt (MediaServiceHandler). Each lists the definitions whose classes compile
 * and gives way to the first commit's body when that comes back.
 */

/** Fragments without a definition are built by KoinFragmentFactory's fallback, the plain constructor. */
object FragmentsModuleInBuild : (Module) -> Unit {
    override fun invoke(module: Module) {}
}

/** ViewModelsModule's definitions whose view models compile. */
object ViewModelsModuleInBuild : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<MainViewModel>(null, MainViewModelDefinition)
        module.factory<MainFragmentViewModel>(null, MainFragmentViewModelDefinition())
        module.factory<LoginViewModel>(null, LoginViewModelDefinition())
        module.factory<RegisterViewModel>(null, RegisterViewModelDefinition())
        module.factory<HomeViewModel>(null, HomeViewModelDefinition())
        module.factory<CommunityViewModel>(null, CommunityViewModelDefinition())
        module.factory<CreatePostViewModel>(null, CreatePostViewModelDefinition())
        module.factory<NotificationsViewModel>(null, NotificationsViewModelDefinition)
        module.factory<TermsViewModel>(null, TermsViewModelDefinition)
        module.factory<CastTvViewModel>(null, CastTvViewModelDefinition)
        module.factory<ProductDetailViewModel>(null, ProductDetailViewModelDefinition)
        module.factory<LessonDetailViewModel>(null, LessonDetailViewModelDefinition)
        module.factory<PasswordRecoveryViewModel>(null, PasswordRecoveryViewModelDefinition)
        module.factory<OrdersViewModel>(null, OrdersViewModelDefinition)
        module.factory<PDFReaderViewModel>(null, PdfReaderViewModelDefinition)
        module.factory<ChangePasswordViewModel>(null, ChangePasswordViewModelDefinition)
        module.factory<ProfileViewModel>(null, ProfileViewModelDefinition)
        module.factory<EditProfileViewModel>(null, EditProfileViewModelDefinition)
        module.factory<AudioPlayerViewModel>(null, AudioPlayerViewModelDefinition)
        // SettingsViewModel is the same class as OrdersViewModel (settings.ui.OrdersViewModel),
        // registered above: SettingsViewModelDefinition builds it too.
        module.factory<EmailConfirmationViewModel>(null, EmailConfirmationViewModelDefinition)
        module.factory<PostDetailViewModelV2>(null, PostDetailViewModelV2Definition)
        module.factory<QuizViewModel>(null, QuizViewModelDefinition)
        module.factory<LiveViewModel>(null, LiveViewModelDefinition)
        module.factory<GetLessonViewModel>(null, GetLessonViewModelDefinition)
        module.factory<RatingDialogViewModel>(null, RatingDialogViewModelDefinition)
        module.factory<FavoritesViewModel>(null, FavoritesViewModelDefinition)
        module.factory<MyPurchasesViewModel>(null, MyPurchasesViewModelDefinition())
        module.factory<MySubscriptionViewModel>(null, MySubscriptionViewModelDefinition())
        module.factory<NotebookViewModel>(null, NotebookViewModelDefinition())
        module.factory<ReadNotebookViewModel>(null, ReadNotebookViewModelDefinition())
        module.factory<EditNotebookViewModel>(null, EditNotebookViewModelDefinition())
        module.factory<SearchViewModel>(null, SearchViewModelDefinition)
        module.factory<CertificatesViewModel>(null, CertificatesViewModelDefinition)
        module.factory<DownloadsByProductViewModel>(null, DownloadsByProductViewModelDefinition)
        module.factory<StoriesPreviewViewModel>(null, StoriesPreviewViewModelDefinition)
        module.factory<StoriesCameraViewModel>(null, StoriesCameraViewModelDefinition)
        module.factory<CartViewModel>(null, CartViewModelDefinition)
    }
}

/**
 * media/MediaModule.kt's shared player (audio attributes of a film, audio focus handled), its data
 * source factory and a MediaServiceHandler per injection, as MediaModule defines them, with
 * media3's default renderers, load control and track selector until MediaModule comes back.
 */
object MediaModuleInBuild : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ExoPlayer> {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build()
            ExoPlayer.Builder(androidApplication())
                .setAudioAttributes(audioAttributes, true)
                .setTrackSelector(get<DefaultTrackSelector>())
                .build()
        }
        // The video player's quality choices go through the player's own track selector; video is
        // capped at 1280x720, as media/MediaModule.kt sets it.
        module.single<DefaultTrackSelector> {
            DefaultTrackSelector(androidApplication()).apply {
                setParameters(buildUponParameters().setMaxVideoSize(1280, 720))
            }
        }
        module.single<DataSource.Factory> { DefaultDataSource.Factory(androidApplication()) }
        module.factory { MediaServiceHandler(get(), get()) }
    }
}
