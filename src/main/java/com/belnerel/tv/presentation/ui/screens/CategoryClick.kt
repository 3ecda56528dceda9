/*
 * Binds a category to the navigation callback; invoking it passes the category's id, then its
 * name.
 */
package com.belnerel.tv.presentation.ui.screens

import com.belnerel.tv.domain.model.Category

internal class CategoryClick(
    val onNavigateToCategory: (String, String) -> Unit,
    val category: Category
) : Function0<Unit> {
    override operator fun invoke() {
        onNavigateToCategory(category.id, category.name)
    }
}
