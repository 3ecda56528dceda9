/*
 * Starts the app under Robolectric and checks that both repositories are the concrete
 * implementations, shared with a second activity instance. It then waits for Home content, saves a
 * screenshot and opens the Schedules and Profile tabs.
 */
package com.belnerel.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import com.belnerel.tv.domain.repository.ContentRepositoryImpl
import java.io.File
import com.belnerel.tv.domain.repository.DeviceRepositoryImpl
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Robolectric

/**
 * Native mode makes Robolectric draw real pixels, so the saved screenshot is not blank.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        val view = activity.window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        // The target folder must already exist, since the output stream does not create it; the
        // quality argument is ignored for PNG.
        File("target/home.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        openTab("Schedules")
        waitFor("Upcoming matches")
        openTab("Profile")
        waitFor("Copy device ID", substring = true)
    }
}
