/*
 * Runs its one test method through JUnit so that the Robolectric runner sets up the Android
 * environment. That method becomes an interactive session: it opens the splash screen, settles,
 * then treats each input line as a driver call until input ends.
 */
package start;

import android.content.Intent;

import com.selteza.sciapp.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * The start: under Robolectric, starts the stand-in server, launches SplashActivity and follows
 * the screens; then reads bridge calls from standard input and prints what the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        // main only runs this class through JUnit; the exit code is 0 only if the test passed.
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Throwable {
        AppServer.start();
        AppDriver driver = new AppDriver(System.out);
        // Request code -1, so the splash screen returns no result.
        driver.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class), -1);
        driver.settle();
        System.out.println("ready: type a bridge call, e.g. submitCaseStatus(\"diarynumber\",\"12\",\"2024\",\"\",\"\",\"\",\"\",\"\",\"\",\"\")");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Blank lines are skipped, and every other line is echoed after > and then run; an
            // exception from a bridge method ends the test, so main exits with 1.
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line);
                driver.call(line);
            }
        }
    }
}
