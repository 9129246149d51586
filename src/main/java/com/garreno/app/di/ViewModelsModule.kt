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
import com.garreno.app.di.MainViewModelDefinition as ViewModelsModuleEntry1
import com.garreno.app.di.PspdfViewModelDefinition as ViewModelsModuleEntry2
import com.garreno.app.di.ProductsViewModelDefinition as ViewModelsModuleEntry3
import com.garreno.app.di.MainFragmentViewModelDefinition as ViewModelsModuleEntry4
import com.garreno.app.di.LoginViewModelDefinition as ViewModelsModuleEntry5
import com.garreno.app.di.RegisterViewModelDefinition as ViewModelsModuleEntry6
import com.garreno.app.di.HomeViewModelDefinition as ViewModelsModuleEntry7
import com.garreno.app.di.CommunityViewModelDefinition as ViewModelsModuleEntry8
import com.garreno.app.di.CreatePostViewModelDefinition as ViewModelsModuleEntry9
import com.garreno.app.di.NotificationsViewModelDefinition as ViewModelsModuleEntry10
import com.garreno.app.di.TermsViewModelDefinition as ViewModelsModuleEntry11
import com.garreno.app.di.CastTvViewModelDefinition as ViewModelsModuleEntry12
import com.garreno.app.di.ProductDetailViewModelDefinition as ViewModelsModuleEntry13
import com.garreno.app.di.LessonDetailViewModelDefinition as ViewModelsModuleEntry14
import com.garreno.app.di.PasswordRecoveryViewModelDefinition as ViewModelsModuleEntry15
import com.garreno.app.di.OrdersViewModelDefinition as ViewModelsModuleEntry16
import com.garreno.app.di.PdfReaderViewModelDefinition as ViewModelsModuleEntry17
import com.garreno.app.di.ChangePasswordViewModelDefinition as ViewModelsModuleEntry18
import com.garreno.app.di.ProfileViewModelDefinition as ViewModelsModuleEntry19
import com.garreno.app.di.EditProfileViewModelDefinition as ViewModelsModuleEntry20
import com.garreno.app.di.AudioPlayerViewModelDefinition as ViewModelsModuleEntry21
import com.garreno.app.di.CartViewModelDefinition as ViewModelsModuleEntry22
import com.garreno.app.di.SettingsViewModelDefinition as ViewModelsModuleEntry23
import com.garreno.app.di.DownloadsByProductViewModelDefinition as ViewModelsModuleEntry24
import com.garreno.app.di.EmailConfirmationViewModelDefinition as ViewModelsModuleEntry25
import com.garreno.app.di.PostDetailViewModelV2Definition as ViewModelsModuleEntry26
import com.garreno.app.di.QuizViewModelDefinition as ViewModelsModuleEntry27
import com.garreno.app.di.LiveViewModelDefinition as ViewModelsModuleEntry28
import com.garreno.app.di.GetLessonViewModelDefinition as ViewModelsModuleEntry29
import com.garreno.app.di.SearchViewModelDefinition as ViewModelsModuleEntry30
import com.garreno.app.di.RatingDialogViewModelDefinition as ViewModelsModuleEntry31
import com.garreno.app.di.FavoritesViewModelDefinition as ViewModelsModuleEntry32
import com.garreno.app.di.CertificatesViewModelDefinition as ViewModelsModuleEntry33
import com.garreno.app.di.StoriesCameraViewModelDefinition as ViewModelsModuleEntry34
import com.garreno.app.di.StoriesPreviewViewModelDefinition as ViewModelsModuleEntry35
import com.garreno.app.di.MyPurchasesViewModelDefinition as ViewModelsModuleEntry36
import com.garreno.app.di.MySubscriptionViewModelDefinition as ViewModelsModuleEntry37
import com.garreno.app.di.NotebookViewModelDefinition as ViewModelsModuleEntry38
import com.garreno.app.di.ReadNotebookViewModelDefinition as ViewModelsModuleEntry39
import com.garreno.app.di.EditNotebookViewModelDefinition as ViewModelsModuleEntry40

/**
 * Koin module body written as a plain function from Module to Unit, so an instance can be handed
 * wherever a module definition lambda is expected; invoking it once registers all forty view model
 * definitions.
 */
class ViewModelsModule : Function1<Module, Unit> {
    // Every view model is registered as a factory in the root scope, without qualifier.
    override fun invoke(p1: Module) {
        val module: Module = p1
        // Passing null as the qualifier keys each definition by type alone, so a second
        // unqualified factory for the same type in a loaded module would clash with this one
        // rather than sit beside it.
        module.factory<MainViewModel>(
            null,
            ViewModelsModuleEntry1.INSTANCE
        )
        // Each ViewModelsModuleEntryN object supplies the construction lambda for the type on its
        // line; the number in its name must stay paired with that type, since swapping two entries
        // would build the wrong class for a request.
        module.factory<PSPDFViewModel>(
            null,
            ViewModelsModuleEntry2.INSTANCE
        )
        module.factory<ProductsViewModel>(
            null,
            ViewModelsModuleEntry3.INSTANCE
        )
        module.factory<MainFragmentViewModel>(
            null,
            ViewModelsModuleEntry4.INSTANCE
        )
        module.factory<LoginViewModel>(
            null,
            ViewModelsModuleEntry5.INSTANCE
        )
        module.factory<RegisterViewModel>(
            null,
            ViewModelsModuleEntry6.INSTANCE
        )
        module.factory<HomeViewModel>(
            null,
            ViewModelsModuleEntry7.INSTANCE
        )
        module.factory<CommunityViewModel>(
            null,
            ViewModelsModuleEntry8.INSTANCE
        )
        module.factory<CreatePostViewModel>(
            null,
            ViewModelsModuleEntry9.INSTANCE
        )
        module.factory<NotificationsViewModel>(
            null,
            ViewModelsModuleEntry10.INSTANCE
        )
        module.factory<TermsViewModel>(
            null,
            ViewModelsModuleEntry11.INSTANCE
        )
        module.factory<CastTvViewModel>(
            null,
            ViewModelsModuleEntry12.INSTANCE
        )
        module.factory<ProductDetailViewModel>(
            null,
            ViewModelsModuleEntry13.INSTANCE
        )
        module.factory<LessonDetailViewModel>(
            null,
            ViewModelsModuleEntry14.INSTANCE
        )
        module.factory<PasswordRecoveryViewModel>(
            null,
            ViewModelsModuleEntry15.INSTANCE
        )
        // OrdersViewModel, ProfileViewModel, ProductsViewModel, CartViewModel, SettingsViewModel,
        // AudioPlayerViewModel and StoriesCameraViewModel come from packages outside com.garreno.app,
        // so moving those classes means updating the imports here as well.
        module.factory<OrdersViewModel>(
            null,
            ViewModelsModuleEntry16.INSTANCE
        )
        module.factory<PDFReaderViewModel>(
            null,
            ViewModelsModuleEntry17.INSTANCE
        )
        module.factory<ChangePasswordViewModel>(
            null,
            ViewModelsModuleEntry18.INSTANCE
        )
        module.factory<ProfileViewModel>(
            null,
            ViewModelsModuleEntry19.INSTANCE
        )
        module.factory<EditProfileViewModel>(
            null,
            ViewModelsModuleEntry20.INSTANCE
        )
        module.factory<AudioPlayerViewModel>(
            null,
            ViewModelsModuleEntry21.INSTANCE
        )
        module.factory<CartViewModel>(
            null,
            ViewModelsModuleEntry22.INSTANCE
        )
        module.factory<SettingsViewModel>(
            null,
            ViewModelsModuleEntry23.INSTANCE
        )
        module.factory<DownloadsByProductViewModel>(
            null,
            ViewModelsModuleEntry24.INSTANCE
        )
        module.factory<EmailConfirmationViewModel>(
            null,
            ViewModelsModuleEntry25.INSTANCE
        )
        // Only the V2 post detail view model is registered; a screen asking Koin for any other
        // post detail type will fail to resolve at runtime.
        module.factory<PostDetailViewModelV2>(
            null,
            ViewModelsModuleEntry26.INSTANCE
        )
        module.factory<QuizViewModel>(
            null,
            ViewModelsModuleEntry27.INSTANCE
        )
        module.factory<LiveViewModel>(
            null,
            ViewModelsModuleEntry28.INSTANCE
        )
        module.factory<GetLessonViewModel>(
            null,
            ViewModelsModuleEntry29.INSTANCE
        )
        module.factory<SearchViewModel>(
            null,
            ViewModelsModuleEntry30.INSTANCE
        )
        module.factory<RatingDialogViewModel>(
            null,
            ViewModelsModuleEntry31.INSTANCE
        )
        module.factory<FavoritesViewModel>(
            null,
            ViewModelsModuleEntry32.INSTANCE
        )
        module.factory<CertificatesViewModel>(
            null,
            ViewModelsModuleEntry33.INSTANCE
        )
        module.factory<StoriesCameraViewModel>(
            null,
            ViewModelsModuleEntry34.INSTANCE
        )
        module.factory<StoriesPreviewViewModel>(
            null,
            ViewModelsModuleEntry35.INSTANCE
        )
        module.factory<MyPurchasesViewModel>(
            null,
            ViewModelsModuleEntry36.INSTANCE
        )
        module.factory<MySubscriptionViewModel>(
            null,
            ViewModelsModuleEntry37.INSTANCE
        )
        module.factory<NotebookViewModel>(
            null,
            ViewModelsModuleEntry38.INSTANCE
        )
        module.factory<ReadNotebookViewModel>(
            null,
            ViewModelsModuleEntry39.INSTANCE
        )
        // Registration order carries no meaning, since each type is resolved independently; new
        // view models can be appended with the next entry number.
        module.factory<EditNotebookViewModel>(
            null,
            ViewModelsModuleEntry40.INSTANCE
        )
    }
}
