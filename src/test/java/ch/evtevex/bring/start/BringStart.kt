package ch.evtevex.bring.start

import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start command (README, "Build and test"): the stand-in server, then the app under Robolectric as its
 * host – the Application named in the manifest (with the endpoint setting written first), then the
 * launcher activity from its launcher intent, following the activities the app starts until it
 * settles. Prints the screen that is up and writes it to <build dir>/start-screen.png.
 *
 * Not a *Test class, so `mvn verify` leaves it out; run it with
 * `mvn -B verify -Dtest=BringStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.as=user|list]`.
 * Native graphics come from Robolectric's native runtime (nativeruntime-dist-compat, Arm and x86).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-rCH-w360dp-h760dp-xhdpi")
class BringStart {

    @Test
    fun start() {
        val stub = StubServer.stub
        // native graphics runs a frame at once for each frame callback; an endless animation would never let the
        // main looper idle: frames come when AppHost lets device time pass, as on a device
        ShadowChoreographer.setPaused(true)
        println("[start] stand-in backend: ${stub.baseUrl()}")
        // -Dstart.as=user (signed up, no list) or list (signed up with a list); default a fresh install
        when (System.getProperty("start.as", "fresh")) {
            "user" -> StubSession.signUp()
            "list" -> StubSession.signUpWithList()
        }
        val host = AppHost().launch()
        val screen = host.screen()
        val png = host.writeScreenshot(File(System.getProperty("build.dir") ?: "target", "start-screen.png"))
        println("[start] activities started: ${host.startedIntents.map { it.component?.shortClassName ?: it.dataString }}")
        println("[start] screen up: $screen")
        println("[start] screenshot: ${png.absolutePath}")
    }
}
