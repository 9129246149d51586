package com.garreno.app.ui.main.product_detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentProductDetailBinding
import app.ui.productdetail.AppBarOffsetListener
import app.ui.productdetail.LessonAdapter
import app.ui.productdetail.LessonCallback
import app.ui.productdetail.ModuleAdapter
import app.ui.productdetail.ModuleCallback
import app.ui.productdetail.ModuleDiffCallback
import app.ui.productdetail.ProductDetailFragmentArgs
import app.ui.productdetail.ProductDetailSmoothScroller
import app.ui.productdetail.ProductDetailToDescriptionAction
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status` as Status
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.download.DownloadManager2
import app.util.media.loadImage
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Product
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Product detail (tab destination productDetailFragment, argument "product", optional "lesson"):
 * the product header with favorite, description and the next lesson, over its modules, each a
 * header row followed by its lessons while the module is open. A tapped lesson is routed by its
 * action type by MainFragment.handleAction. Written from its callers (MainFragment, the
 * app.ui.productdetail adapters and listeners, ResourceObserver, AppEventReceiver, the click
 * listener of the first commit).
 */
class ProductDetailFragment : BaseFragment(), LessonCallback, ModuleCallback {

    companion object {
        /**
         * Applies the product detail response: loading shows the spinner, success binds the
         * product (keeping the one shown when the reply has no data), error shows the error text.
         */
        @JvmStatic
        fun handleProductResult(fragment: ProductDetailFragment, resource: Resource<*>) {
            val binding = fragment._binding as? FragmentProductDetailBinding ?: return
            binding.progressLoading.visibility = if (resource.status == Status.LOADING) View.VISIBLE else View.GONE
            binding.txtError.visibility = if (resource.status == Status.ERROR) View.VISIBLE else View.GONE
            if (resource.status == Status.SUCCESS) {
                (resource.data as? Product)?.let { fragment.product = it }
                fragment.bindProduct()
            }
        }
    }

    val viewModel: ProductDetailViewModel by viewModel()

    val binding: FragmentProductDetailBinding
        get() = _binding as FragmentProductDetailBinding

    @JvmField
    var product: Product? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Toolbar alpha last applied, kept by AppBarOffsetListener. */
    @JvmField
    var scrollOffset = 0f

    @JvmField
    var layoutManager: LinearLayoutManager? = null

    /**
     * How many downloads are still valid; a new download is checked against the limit with it
     * (none starts before the count arrives).
     */
    var validDownloadCount = Int.MAX_VALUE

    /** Lesson the screen was opened for; it opens once the product has loaded. */
    private var pendingLesson: Lesson? = null

    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(true)
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS)
            .build()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = ProductDetailFragmentArgs.fromBundle(requireArguments())
        product = args.product
        pendingLesson = if (savedInstanceState?.getBoolean("lessonOpened") == true) null else args.lesson
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("lessonOpened", pendingLesson == null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(requireContext())
        binding.rvModules.layoutManager = layoutManager
        binding.rvModules.adapter = concatAdapter
        binding.header.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        binding.header.toolbar.setNavigationOnClickListener { navController.popBackStack() }
        binding.header.favoriteIcon.setOnClickListener { toggleFavorite() }
        binding.header.btnDescription.setOnClickListener { openDescription() }
        binding.header.btnAction.setOnClickListener { onActionClick() }
        updateToolbarAlpha(scrollOffset)
        bindProduct()

        viewModel.responseDetails.observe(viewLifecycleOwner) { handleProductResult(this, it as Resource<*>) }
        // The favorite replies need an observer for their requests to run; the flag was already
        // flipped locally.
        viewModel.favoriteResponse.observe(viewLifecycleOwner) {}
        viewModel.removeFavoriteResponse.observe(viewLifecycleOwner) {}
        reloadProduct()
        viewLifecycleOwner.lifecycleScope.launch {
            observeValidDownloadCount()
            observeDownloads()
        }
    }

    private suspend fun observeValidDownloadCount() {
        DownloadManager2.getValidDownloadsCount(castState.downloadValidity(), requireContext()).observe(viewLifecycleOwner) { count ->
            validDownloadCount = count ?: 0
        }
    }

    /** The product's downloads give each lesson row its spinner or done mark (LessonAdapter reads them). */
    private suspend fun observeDownloads() {
        DownloadManager2.getDownloadsByProduct(product?.id ?: 0, requireContext()).observe(viewLifecycleOwner) { downloads ->
            viewModel.downloadItems = downloads
            concatAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        layoutManager = null
        super.onDestroyView()
    }

    /** Asks the server for the product again (MainFragment calls it after an update). */
    fun reloadProduct() {
        viewModel.detailsTrigger.value = product?.id
    }

    /** Shows the product held by the fragment: header texts, favorite state and module list. */
    fun bindProduct() {
        val product = product ?: return
        val binding = _binding as? FragmentProductDetailBinding ?: return
        binding.header.txtProductName.text = product.name
        binding.header.toolbar.title = product.name
        binding.header.txtShortDesc.text = product.short_desc
        product.image?.let { binding.header.productImage.loadImage(it) }
        binding.header.btnDescription.visibility =
            if (product.description.isNullOrBlank()) View.GONE else View.VISIBLE
        updateFavoriteIcon()
        val nextLesson = product.next_lesson?.lesson
        binding.header.btnAction.visibility = if (nextLesson != null) View.VISIBLE else View.GONE
        binding.header.btnAction.text = getString(R.string.product_detail_next_lesson, nextLesson?.name.orEmpty())
        submitModules(product.modules.orEmpty())
        pendingLesson?.let {
            pendingLesson = null
            openLesson(it)
        }
    }

    /**
     * One header adapter and one lesson adapter per module, in the server's order; a module's
     * lessons are listed while it is open (accordion_open false, as ModuleAdapter draws it).
     */
    private fun submitModules(modules: List<Module>) {
        concatAdapter.adapters.toList().forEach { concatAdapter.removeAdapter(it) }
        modules.forEach { module ->
            val moduleAdapter = ModuleAdapter(ModuleDiffCallback())
            moduleAdapter.setHasStableIds(true)
            moduleAdapter.callback = this
            moduleAdapter.submitList(listOf(module))
            concatAdapter.addAdapter(moduleAdapter)
            val lessonAdapter = LessonAdapter()
            lessonAdapter.setHasStableIds(true)
            lessonAdapter.callback = this
            lessonAdapter.module = module
            lessonAdapter.product = product
            lessonAdapter.downloadState = app.config.AppFeatures(castState.getConfigs()?.features)
            lessonAdapter.lessons = if (module.accordion_open == false) ArrayList(module.lessons.orEmpty()) else ArrayList()
            concatAdapter.addAdapter(lessonAdapter)
        }
    }

    /** Opens or closes the tapped module's lessons. */
    override fun onModuleClick(module: Module) {
        module.accordion_open = module.accordion_open == false
        submitModules(product?.modules.orEmpty())
        val position = product?.modules.orEmpty().indexOf(module)
        if (module.accordion_open == false && position >= 0) {
            val scroller = ProductDetailSmoothScroller(this, requireContext())
            scroller.targetPosition = concatAdapter.adapters.take(position * 2).sumOf { it.itemCount }
            layoutManager?.startSmoothScroll(scroller)
        }
    }

    /** Routes the lesson by its action type through the main shell (lesson detail, quiz, waiting…). */
    override fun openLesson(lesson: Lesson) {
        getParentMainFragment()?.handleAction(lesson.action, product, lesson)
    }

    /** The header button: the product's next lesson when there is one, else the product's action. */
    fun onActionClick() {
        val product = product ?: return
        val nextLesson = product.next_lesson?.lesson
        if (nextLesson != null) openLesson(nextLesson)
        else getParentMainFragment()?.handleAction(product.action, product)
    }

    private fun openDescription() {
        val product = product ?: return
        navigateIfDestinationExists(navController, ProductDetailToDescriptionAction(product))
    }

    /**
     * Flips the favorite flag at once and sends the add or remove request for the product; a guest
     * is sent to the sign-in instead, as the home does.
     */
    private fun toggleFavorite() {
        val product = product ?: return
        if (getParentMainFragment()?.let { MainFragment.redirectToLoginIfNeeded(it) } == true) return
        val id = product.id ?: -1
        if (product.favorite == true) viewModel.removeFavoriteTrigger.value = id
        else viewModel.favoriteTrigger.value = id
        product.favorite = product.favorite != true
        updateFavoriteIcon()
    }

    private fun updateFavoriteIcon() {
        binding.header.favoriteIcon.setImageResource(
            if (product?.favorite == true) R.drawable.btn_favorite_active else R.drawable.btn_favorite_inactive
        )
    }

    /**
     * The collapsed toolbar shows the product name as the header scrolls away (its title fades
     * in; the back icon stays).
     */
    fun updateToolbarAlpha(alpha: Float) {
        val color = binding.header.txtProductName.currentTextColor
        binding.header.toolbar.setTitleTextColor(ColorUtils.setAlphaComponent(color, (alpha * 255).toInt()))
    }

    /** A cast status update: the lesson rows redraw so the one on the TV shows its cast status. */
    fun syncCastPlayback() {
        concatAdapter.notifyDataSetChanged()
    }

    /** A download of the lesson finished or changed: its row redraws. */
    fun updateLessonDownload(moduleId: Int, lessonId: Int) {
        concatAdapter.adapters.filterIsInstance<LessonAdapter>()
            .filter { it.module?.id == moduleId }
            .forEach { adapter ->
                val index = adapter.lessons?.indexOfFirst { (it as? Lesson)?.id == lessonId } ?: -1
                if (index >= 0) adapter.notifyItemChanged(index)
            }
    }
}
