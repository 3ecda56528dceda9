/*
 * Provides one BackendClient, built from the backend_url string resource, plus the two
 * repositories that share it. Every binding is a singleton, so the whole app uses the same
 * instances.
 */
package com.belnerel.tv.di

import android.content.Context
import com.belnerel.tv.R
import com.belnerel.tv.domain.repository.*
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides @Singleton
    fun provideBackendClient(@ApplicationContext context: Context) = BackendClient(context.getString(R.string.backend_url))

    @Provides @Singleton
    fun provideContentRepository(client: BackendClient): ContentRepository = ContentRepositoryImpl(client)

    /**
     * The device id and the used trial time live in this private preferences file.
     */
    @Provides @Singleton
    fun provideDeviceRepository(@ApplicationContext context: Context, client: BackendClient): DeviceRepository =
        DeviceRepositoryImpl(client, context.getSharedPreferences("boss_tv_device", Context.MODE_PRIVATE))
}
