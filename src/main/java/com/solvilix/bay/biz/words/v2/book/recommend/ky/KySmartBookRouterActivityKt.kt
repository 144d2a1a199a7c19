/*
 * Full-screen loading view for KySmartBookRouterActivity while it decides where to route. It shows
 * a hero background with a loading indicator, both centred on the neutral surface colour.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun RouterLoading() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(KyPalette.neutralSurface),
        contentAlignment = Alignment.Center
    ) {
        // Box draws its children in order, so the indicator below is drawn on top of this
        // background.
        KyHeroBackground(modifier = Modifier.align(Alignment.Center))
        KyLoadingIndicator()
    }
}
