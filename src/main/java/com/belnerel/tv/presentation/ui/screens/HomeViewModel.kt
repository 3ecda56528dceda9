/*
 * Loads banners, categories and channels once when created and exposes each as a StateFlow that
 * starts empty. CategoryScreen filters the loaded channels through getChannelsByCategory.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnerel.tv.domain.model.Banner
import com.belnerel.tv.domain.model.Category
import com.belnerel.tv.domain.model.Channel
import com.belnerel.tv.domain.repository.ContentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
) : ViewModel() {
    private val _banners = MutableStateFlow<List<Banner>>(emptyList())
    val banners: StateFlow<List<Banner>> = _banners
    private val _channels = MutableStateFlow<List<Channel>>(emptyList())
    val channels: StateFlow<List<Channel>> = _channels
    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = _categories

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // The three requests run in turn on the IO dispatcher, and the first failure ends the
            // block silently while keeping earlier results. If categories fail, banners show while
            // categories and channels stay empty, with no retry.
            runCatching {
                _banners.value = contentRepository.getBanners()
                _categories.value = contentRepository.getCategories()
                _channels.value = contentRepository.getChannels()
            }
        }
    }

    /**
     * Reads the current snapshot, not a flow, so it returns an empty list until channels have
     * loaded; callers must ask again after that.
     */
    fun getChannelsByCategory(categoryId: String): List<Channel> =
        _channels.value.filter { it.categoryId == categoryId }
}
