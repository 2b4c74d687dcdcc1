package in.calvirio.naijadiary;

import backend.BackendServer;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The host's part before the app starts: the backend stand-in (stubs/backend) runs on this machine,
 * outside Robolectric's sandbox, and the setting "naijadiary.backend" points the app's hosts at it.
 */
public class BackendTestRunner extends RobolectricTestRunner {

    public static final BackendServer SERVER = new BackendServer();

    static {
        try {
            System.setProperty(BackendServer.PROPERTY, SERVER.start(0));
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public BackendTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The test reaches the one running server, not a sandbox copy of its class or of this runner
        // (a copy would start a second server and re-point the setting at it).
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .doNotAcquireClass(BackendTestRunner.class.getName())
                .build();
    }
}
