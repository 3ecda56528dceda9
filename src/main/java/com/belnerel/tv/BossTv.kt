/*
 * Application that owns the app-wide Dagger component: ApplicationComponentManager builds it from
 * the generated builder on first request, giving it this Application as its context, and onCreate
 * asks it to inject the Application itself.
 */
package com.belnerel.tv

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Builds the app's Dagger component, as Hilt's generated application base would. */
class BossTv : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager {
        DaggerBossTv_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs before super.onCreate, so injected members are set before any other startup
     * code can read them.
     */
    override fun onCreate() {
        (generatedComponent() as BossTv_GeneratedInjector).injectBossTv(this)
        super.onCreate()
    }
}
