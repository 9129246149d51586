/*
 * Builds the home categories to show for a tag. It keeps only categories the tag lists and drops
 * empty ones. Each category takes its order from the tag and the list is sorted by it. Products
 * are then narrowed by the tag type, and categories left empty are dropped.
 */
package com.garreno.app.ui.main.home

import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory

fun filterCategoriesByTag(home: Home?, viewModel: HomeViewModel): ArrayList<HomeCategory> {
    if (home == null) {
        return ArrayList()
    }

    val categories = home.homeCategories ?: ArrayList()
    // With no tag picked, the tag of type "default" is used. Step 2 reads viewModel.selectedTag,
    // so this fallback never narrows products.
    val selectedTag = viewModel.selectedTag ?: home.tags?.firstOrNull { it.type == "default" }
    // When no tag is found this stays null, and the first filter then removes every category.
    val validCategoryIds = selectedTag?.categories?.map { it.id }

    // 1. Filter, map and sort
    val filtered = categories
        .filter { validCategoryIds?.contains(it.id) == true }
        .filter { if (it.isLessonType()) !it.lessons.isNullOrEmpty() else !it.products.isNullOrEmpty() }
        .map { category ->
            val order = selectedTag?.categories?.lastOrNull { it.id == category.id }?.order ?: 0
            category.copy(order = order)
        }
        .sortedWith(compareBy { it.order })
        .toCollection(ArrayList())

    // 2. Filter products inside categories
    when (viewModel.selectedTag?.type) {
        "favorite_products" -> {
            filtered.forEach { category ->
                category.products = category.products?.filter { it.favorite == true }?.let { ArrayList(it) }
            }
        }
        "user_products_only_bought" -> {
            filtered.forEach { category ->
                category.products = category.products?.filter { it.can_access == true && it.free == false }?.let { ArrayList(it) }
            }
        }
        "user_products" -> {
            filtered.forEach { category ->
                category.products = category.products?.filter { it.can_access == true }?.let { ArrayList(it) }
            }
        }
    }

    // 3. Filter again
    return filtered
        .filter { if (it.isLessonType()) !it.lessons.isNullOrEmpty() else !it.products.isNullOrEmpty() }
        .toCollection(ArrayList())
}
