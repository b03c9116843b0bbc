// The README's start: the backend stand-in plus the app's launcher activity under Robolectric, the app's host here.
package backend;

import android.content.Intent;
import android.os.Looper;

import com.garviza.cn.one.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public class StartApp {

    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("api.host", "127.0.0.1:" + server.port());
        System.out.println("backend on 127.0.0.1:" + server.port());
        boolean ok = JUnitCore.runClasses(Launch.class).wasSuccessful();
        server.stop();
        System.exit(ok ? 0 : 1);
    }

    /** Starts SplashActivity the way the launcher does and prints the screen it opens. */
    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws InterruptedException {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(splash).getNextStartedActivity();
                Thread.sleep(20);
            }
            System.out.println("Screen reached: " + (next == null ? "SplashActivity" : next.getComponent().getShortClassName()));
        }
    }
}
