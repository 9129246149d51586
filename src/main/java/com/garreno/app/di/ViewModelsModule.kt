/*
 * Registers the app's view models with a Koin module so that screens can obtain them by class.
 * ViewModelsModule implements Function1<Module, Unit>, so an instance can be passed wherever Koin
 * expects a module declaration lambda, and invoking it on a Module adds one factory definition per
 * listed view model. Each call pairs a type argument with a prebuilt definition object whose
 * INSTANCE builds that type, and Koin runs a factory definition again on every resolution, so this
 * module never shares a view model instance between callers. The class holds no state of its own,
 * and invoke must have run on the module before any of these types is requested.
 */
package com.garreno.app.di

import com.garreno.app.ui.MainViewModel
import com.garreno.app.ui.pspdf.PSPDFViewModel
import com.garreno.app.ui.main.MainFragmentViewModel
import com.garreno.app.ui.auth.login.LoginViewModel
import com.garreno.app.ui.auth.register.RegisterViewModel
import com.garreno.app.ui.main.home.HomeViewModel
import com.garreno.app.ui.main.community.CommunityViewModel
import com.garreno.app.ui.main.community.create_post.CreatePostViewModel
import com.garreno.app.ui.main.notifications.NotificationsViewModel
import com.garreno.app.ui.terms.TermsViewModel
import com.garreno.app.ui.main.raldetro.CastTvViewModel
import com.garreno.app.ui.main.product_detail.ProductDetailViewModel
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailViewModel
import com.garreno.app.ui.auth.password_recovery.PasswordRecoveryViewModel
import com.garreno.app.ui.lesson.pdf_reader.PDFReaderViewModel
import com.garreno.app.ui.main.change_password.ChangePasswordViewModel
import com.garreno.app.ui.main.edit_profile.EditProfileViewModel
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductViewModel
import com.garreno.app.ui.main.email_confirmation.EmailConfirmationViewModel
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailViewModelV2
import com.garreno.app.ui.lesson.quiz.QuizViewModel
import com.garreno.app.ui.main.community.live.LiveViewModel
import com.garreno.app.ui.lesson.get_lesson.GetLessonViewModel
import com.garreno.app.ui.main.search.viewmodel.SearchViewModel
import com.garreno.app.ui.dialogs.RatingDialogViewModel
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel
import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import com.garreno.app.ui.stories.preview.StoriesPreviewViewModel
import com.garreno.app.ui.main.my_purchases.viewmodel.MyPurchasesViewModel
import com.garreno.app.ui.main.profile.my_subscriptions.MySubscriptionViewModel
import com.garreno.app.ui.notebook.NotebookViewModel
import com.garreno.app.ui.notebook.read_notebook.ReadNotebookViewModel
import com.garreno.app.ui.notebook.edit_notebook.EditNotebookViewModel
import settings.ui.OrdersViewModel as SettingsViewModel
import app.ui.videoplayer.CartViewModel
import app.audioplayer.AudioPlayerViewModel
import settings.ui.OrdersViewModel
import profile.ProfileViewModel
import products.ProductsViewModel
import app.stories.camera.StoriesCameraViewModel
import org.koin.core.module.Module

/**
 * Stateless, so one instance can be invoked on any number of modules, and each module it is
 * invoked on receives its own copy of these definitions. With no qualifier on any call, the class
 * named in each type argument is the only key a caller can look up by.
 */
class ViewModelsModule : Function1<Module, Unit> {
    // Every view model is registered as a factory in the root scope, without qualifier.
    override fun invoke(module: Module) {
        // The null first argument is the qualifier slot, so a caller asks for MainViewModel by
        // type alone and gets a newly built object from the factory on each request.
        module.factory<MainViewModel>(
            null,
            MainViewModelDefinition.INSTANCE
        )
        // Each XxxViewModelDefinition supplies the construction lambda for the type on its line;
        // the two must stay matched, since a definition registered under another type would build
        // the wrong class for a request.
        module.factory<PSPDFViewModel>(
            null,
            PspdfViewModelDefinition.INSTANCE
        )
        // The explicit type argument, not the definition object, decides the lookup key; if it
        // named a supertype instead, a request for ProductsViewModel itself would find no
        // definition.
        module.factory<ProductsViewModel>(
            null,
            ProductsViewModelDefinition.INSTANCE
        )
        module.factory<MainFragmentViewModel>(
            null,
            MainFragmentViewModelDefinition.INSTANCE
        )
        // LoginViewModel, RegisterViewModel and PasswordRecoveryViewModel share the auth package
        // but each has its own factory, so every auth screen resolves a separate instance rather
        // than a common one.
        module.factory<LoginViewModel>(
            null,
            LoginViewModelDefinition.INSTANCE
        )
        module.factory<RegisterViewModel>(
            null,
            RegisterViewModelDefinition.INSTANCE
        )
        module.factory<HomeViewModel>(
            null,
            HomeViewModelDefinition.INSTANCE
        )
        module.factory<CommunityViewModel>(
            null,
            CommunityViewModelDefinition.INSTANCE
        )
        module.factory<CreatePostViewModel>(
            null,
            CreatePostViewModelDefinition.INSTANCE
        )
        module.factory<NotificationsViewModel>(
            null,
            NotificationsViewModelDefinition.INSTANCE
        )
        module.factory<TermsViewModel>(
            null,
            TermsViewModelDefinition.INSTANCE
        )
        module.factory<CastTvViewModel>(
            null,
            CastTvViewModelDefinition.INSTANCE
        )
        module.factory<ProductDetailViewModel>(
            null,
            ProductDetailViewModelDefinition.INSTANCE
        )
        // The lesson view models (detail, PDF reader, quiz and get-lesson) are separate factories
        // too, so moving between those screens never hands one screen another's instance through
        // this module.
        module.factory<LessonDetailViewModel>(
            null,
            LessonDetailViewModelDefinition.INSTANCE
        )
        module.factory<PasswordRecoveryViewModel>(
            null,
            PasswordRecoveryViewModelDefinition.INSTANCE
        )
        // OrdersViewModel, ProfileViewModel, ProductsViewModel, CartViewModel, SettingsViewModel,
        // AudioPlayerViewModel and StoriesCameraViewModel come from packages outside com.garreno.app,
        // so moving those classes means updating the imports here as well.
        module.factory<OrdersViewModel>(
            null,
            OrdersViewModelDefinition.INSTANCE
        )
        module.factory<PDFReaderViewModel>(
            null,
            PdfReaderViewModelDefinition.INSTANCE
        )
        module.factory<ChangePasswordViewModel>(
            null,
            ChangePasswordViewModelDefinition.INSTANCE
        )
        module.factory<ProfileViewModel>(
            null,
            ProfileViewModelDefinition.INSTANCE
        )
        module.factory<EditProfileViewModel>(
            null,
            EditProfileViewModelDefinition.INSTANCE
        )
        // The audio player view model is also a factory, so every request creates a new one; a
        // screen that must keep one playback state across requests has to hold on to the instance
        // it received.
        module.factory<AudioPlayerViewModel>(
            null,
            AudioPlayerViewModelDefinition.INSTANCE
        )
        module.factory<CartViewModel>(
            null,
            CartViewModelDefinition.INSTANCE
        )
        module.factory<SettingsViewModel>(
            null,
            SettingsViewModelDefinition.INSTANCE
        )
        module.factory<DownloadsByProductViewModel>(
            null,
            DownloadsByProductViewModelDefinition.INSTANCE
        )
        module.factory<EmailConfirmationViewModel>(
            null,
            EmailConfirmationViewModelDefinition.INSTANCE
        )
        module.factory<PostDetailViewModelV2>(
            null,
            PostDetailViewModelV2Definition.INSTANCE
        )
        module.factory<QuizViewModel>(
            null,
            QuizViewModelDefinition.INSTANCE
        )
        module.factory<LiveViewModel>(
            null,
            LiveViewModelDefinition.INSTANCE
        )
        module.factory<GetLessonViewModel>(
            null,
            GetLessonViewModelDefinition.INSTANCE
        )
        module.factory<SearchViewModel>(
            null,
            SearchViewModelDefinition.INSTANCE
        )
        // A dialog's view model is registered exactly like the screen ones, so the dialog obtains
        // it from the same container by type.
        module.factory<RatingDialogViewModel>(
            null,
            RatingDialogViewModelDefinition.INSTANCE
        )
        module.factory<FavoritesViewModel>(
            null,
            FavoritesViewModelDefinition.INSTANCE
        )
        module.factory<CertificatesViewModel>(
            null,
            CertificatesViewModelDefinition.INSTANCE
        )
        // The camera and preview view models come from different packages and have separate
        // factories, so no story data passes between them through this registration.
        module.factory<StoriesCameraViewModel>(
            null,
            StoriesCameraViewModelDefinition.INSTANCE
        )
        module.factory<StoriesPreviewViewModel>(
            null,
            StoriesPreviewViewModelDefinition.INSTANCE
        )
        module.factory<MyPurchasesViewModel>(
            null,
            MyPurchasesViewModelDefinition.INSTANCE
        )
        module.factory<MySubscriptionViewModel>(
            null,
            MySubscriptionViewModelDefinition.INSTANCE
        )
        // NotebookViewModel, ReadNotebookViewModel and EditNotebookViewModel each get their own
        // factory, so any notebook data they share must reach them through their own dependencies
        // or arguments, not through this module.
        module.factory<NotebookViewModel>(
            null,
            NotebookViewModelDefinition.INSTANCE
        )
        module.factory<ReadNotebookViewModel>(
            null,
            ReadNotebookViewModelDefinition.INSTANCE
        )
        // Registration order carries no meaning, since each type is resolved independently; new
        // view models can be appended at the end.
        module.factory<EditNotebookViewModel>(
            null,
            EditNotebookViewModelDefinition.INSTANCE
        )
    }
}
