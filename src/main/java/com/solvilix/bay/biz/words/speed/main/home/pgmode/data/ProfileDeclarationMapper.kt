/*
 * Stateless singleton that maps fetched profile data to an Observable emitting only its
 * declaration text.
 */
package com.solvilix.bay.biz.words.speed.main.home.pgmode.data

import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi
import rx.Observable

object ProfileDeclarationMapper : (LorvaLiaApi.UserProfileData) -> Observable<String> {
    override fun invoke(data: LorvaLiaApi.UserProfileData): Observable<String> {
        return Observable.just(data.declaration)
    }
}
