package net.zalvelia.ikev2

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.work.testing.WorkManagerTestInitHelper
import backend.StandInBackend
import com.obravio.ramx.ServiceManager
import java.time.Duration
import net.zalvelia.ikev2.domain.usecases.UserIpChecker
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What every test that boots the app from its manifest needs: the stand-in backend on this machine,
 * the checks that reach outside pointed at it, a device id (Robolectric's device has none), WorkManager
 * (the manifest's androidx.startup provider, which Robolectric does not run, initialises it on a device),
 * and Koin stopped after each test (MyApp starts it on every boot).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        StandInBackend.start()
        StandInBackend.reset()
        ServiceManager.connectionCheckUrl = "http://localhost:${StandInBackend.PORT}/user/ip"
        UserIpChecker.userIpUrl = "http://localhost:${StandInBackend.PORT}/user/ip"
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
    }

    @After
    fun stopApp() {
        stopKoin()
        WorkManagerTestInitHelper.closeWorkDatabase()
    }

    /** Runs the main looper until [done] holds, as background work posts its results; fails after [seconds]. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    companion object {
        const val DEVICE_ID = "5f3c9a1e7b2d4c60"
    }
}
