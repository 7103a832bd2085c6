/*
 * Stand-in: starts the replacement for the app's backend (BackendServer) before the tests run, and
 * again before each test while another run of it holds the port. Surefire registers it as a JUnit
 * listener (pom.xml), so `mvn test` needs nothing started by hand.
 */
package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StartListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        BackendServer.start();
    }

    @Override
    public void testStarted(Description description) throws Exception {
        BackendServer.start();
    }
}
