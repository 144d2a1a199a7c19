/*
 * mapItems flattens the response into one list, and hasWordsLearning scans the same response for a
 * product code; neither keeps state.
 */
package com.solvilix.kaoyan.home.main

import com.solvilix.kaoyan.home.api.HomeFeaturesResponse

/**
 * 把首页功能分类转成列表项：第一个分类的产品直接排在最前，其后每个分类先放标题再放产品，最后是底部留白。
 * 这样第 i 个 tab（i ≥ 1）对应第 i 个分类标题的位置。
 */
object HomeFeatureMapper {

    private const val PRODUCT_CODE_WORDS = "MEMORIZE_WORDS"

    fun mapItems(response: HomeFeaturesResponse): List<HomeListItem> {
        val items = mutableListOf<HomeListItem>()
        // For example, categories A with products p1 and p2 and B with p3 give p1, p2,
        // CategoryItem(B), p3, EmptyItem; every product starts collapsed.
        response.objects.forEachIndexed { index, category ->
            if (index > 0) {
                items.add(HomeListItem.CategoryItem(category.id, category.name))
            }
            category.products.forEach { items.add(HomeListItem.ProductItem(it, false)) }
        }
        items.add(HomeListItem.EmptyItem)
        return items
    }

    /**
     * True if any product in any category has code MEMORIZE_WORDS; an empty response gives false.
     */
    fun hasWordsLearning(response: HomeFeaturesResponse): Boolean =
        response.objects.any { category -> category.products.any { it.code == PRODUCT_CODE_WORDS } }
}
