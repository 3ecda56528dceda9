/*
 * Fills MainActivity's two repository fields by calling each Provider's get and assigning the
 * result directly. injectMembers does the content repository first, then the device repository.
 * The static helpers assign an already obtained instance without going through a provider.
 */
package com.belnerel.tv;

import com.belnerel.tv.domain.repository.ContentRepository;
import com.belnerel.tv.domain.repository.DeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<ContentRepository> contentRepositoryProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;

    public MainActivity_MembersInjector(Provider<ContentRepository> contentRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<ContentRepository> contentRepositoryProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
        return new MainActivity_MembersInjector(contentRepositoryProvider, deviceRepositoryProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Each get runs once per injectMembers call; whether it yields a new or a shared
        // repository depends on the provider's binding.
        injectContentRepository(instance, contentRepositoryProvider.get());
        injectDeviceRepository(instance, deviceRepositoryProvider.get());
    }

    /**
     * Assigns the field directly, so the field must be non-private in MainActivity and reachable
     * from this package.
     */
    public static void injectContentRepository(MainActivity instance, ContentRepository contentRepository) {
        instance.contentRepository = contentRepository;
    }

    public static void injectDeviceRepository(MainActivity instance, DeviceRepository deviceRepository) {
        instance.deviceRepository = deviceRepository;
    }
}
