/*
 * Rows of the home list: a category heading, a product row that can expand, or an empty
 * placeholder.
 */
package com.solvilix.kaoyan.home.main

import com.solvilix.kaoyan.home.api.Product

sealed class HomeListItem {
    data class CategoryItem(val id: String, val name: String) : HomeListItem()
    /**
     * isExpanded can change in place, and as a data-class field it takes part in equals and
     * hashCode.
     */
    data class ProductItem(val product: Product, var isExpanded: Boolean) : HomeListItem()
    object EmptyItem : HomeListItem()
}
