/*
 * Supplies an empty SearchWordsApi.Callback that SearchDialog registers with SearchWordsViewModel.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import searchapi.SearchWordsApi

class EmptySearchCallback : SearchWordsApi.Callback
