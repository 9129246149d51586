/*
 * Tests HomeViewModel: the timeline load from BackendStub, the filtering of its categories by the
 * selected tag, and the row ProductsHorizontalWrapperAdapter builds for a category. The first test
 * observes responseHome, starts the load and waits for a non-LOADING answer. It then filters with
 * the default tag and binds row 0 to count its products. The second test builds a Home in memory
 * and filters it with a bought-only tag, so no request is awaited.
 */
package com.garreno.app.ui.main.home

import L6.HomeCategoryViewHolder
import L6.ProductInteraction
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.ApiServices
import com.garreno.app.api.Resource
import com.garreno.app.api.`Resource$Status`
import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.CategoryOrder
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.HomeTag
import com.garreno.persistence.model.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import ui.home.ProductAdapter

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Uses a fresh PreferenceStore and SessionManager2 with no user saved, so the home is
     * requested logged out.
     */
    private fun viewModel(): HomeViewModel {
        val preferences = PreferenceStore(context)
        val session = SessionManager2(preferences)
        return HomeViewModel(ProductsRepository(ApiServices.api(context, session), session, preferences), SavedStateHandle())
    }

    @Test
    fun theHomeLoadsTheTimelineAndItsCategoryRowGetsTheProducts() {
        // Only this test uses BackendStub; the second one never waits for a request.
        BackendStub.start()
        BackendStub.reset()
        val viewModel = viewModel()
        var last: Resource<Home>? = null
        @Suppress("UNCHECKED_CAST")
        (viewModel.responseHome as androidx.lifecycle.LiveData<Resource<Home>>).observeForever(Observer { last = it })
        // Setting acknowledged to false starts the home request.
        viewModel.acknowledged.value = false
        val deadline = System.currentTimeMillis() + 15_000
        while ((last == null || last!!.status == `Resource$Status`.LOADING) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(`Resource$Status`.SUCCESS, last!!.status)

        // Logged out, the default tag "All" leaves the one category with products.
        val categories = viewModel.filterCategoriesByTag(last!!.data)
        assertEquals(listOf("Featured courses"), categories.map { it.title })

        val listener = object : ProductInteraction {
            override fun onProduct(product: Product) {}
            override val noAccessImage: String? = null
        }
        val adapter = ProductsHorizontalWrapperAdapter(listener, null, 1080)
        adapter.submitList(categories)
        // Creating the holder with view type 0 and binding position 0 gives the row its own
        // ProductAdapter on firstList, filled from the category's products.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as HomeCategoryViewHolder
        adapter.onBindViewHolder(holder, 0)
        val row = holder.binding.firstList.adapter as ProductAdapter
        // The Featured courses category holds three products in the seed.
        assertEquals(3, row.itemCount)
    }

    @Test
    fun theBoughtOnlyTagKeepsPaidProductsTheUserCanOpenAndDropsEmptiedCategories() {
        // One product for each case: paid and open, free, and paid and locked.
        val bought = Product(id = 1, name = "Paid", free = false, can_access = true)
        val free = Product(id = 2, name = "Free", free = true, can_access = true)
        val locked = Product(id = 3, name = "Locked", free = false, can_access = false)
        // The second category holds only a free product, so the filter empties it.
        val home = Home(homeCategories = arrayListOf(
            HomeCategory(id = 10, title = "Featured", products = arrayListOf(bought, free, locked)),
            HomeCategory(id = 11, title = "Free only", products = arrayListOf(free.copy()))
        ))
        // The repository is only needed to build the view model; filterCategoriesByTag works on
        // the Home passed in.
        val viewModel = HomeViewModel(
            ProductsRepository(ApiServices.api(context, SessionManager2(PreferenceStore(context))),
                SessionManager2(PreferenceStore(context)), PreferenceStore(context)), SavedStateHandle())
        // The tag's type selects the bought-only filter, and its categories list ids 10 and 11.
        viewModel.setSelectedTag(HomeTag(id = 3, type = "user_products_only_bought",
            categories = arrayListOf(CategoryOrder(10, 1), CategoryOrder(11, 0))))

        val categories = viewModel.filterCategoriesByTag(home)
        // Category 11 is dropped once emptied, and category 10 keeps only the paid product the
        // user can open.
        assertEquals(listOf(10), categories.map { it.id })
        assertEquals(listOf("Paid"), categories[0].products!!.map { it.name })
    }
}
