package com.belnerel.tv

import com.belnerel.tv.domain.repository.ContentRepositoryImpl
import com.belnerel.tv.domain.repository.DeviceRepositoryImpl
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    @Test
    fun startInjectsSingletonsAndOpensHomeWithBackendContent() {
        val activity = rule.activity
        assertTrue(activity.contentRepository is ContentRepositoryImpl)
        assertTrue(activity.deviceRepository is DeviceRepositoryImpl)
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertSame(activity.contentRepository, second.get().contentRepository)
        assertSame(activity.deviceRepository, second.get().deviceRepository)
        second.destroy()

        waitFor("Azam Sports 1")
        waitFor("Kariakoo Derby", substring = true)
        println(screenText())
        openTab("Schedules")
        waitFor("Upcoming matches")
        openTab("Profile")
        waitFor("Copy device ID", substring = true)
    }
}
