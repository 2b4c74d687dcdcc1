package in.calvirio.naijadiary;

import android.os.Handler;
import backend.BackendServer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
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

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * The host's part between the tests of a class: Robolectric empties the main looper, which a
     * phone never does. EventBus's main-thread poster may have been waiting on a dropped message, and
     * would then deliver no event to the main thread again; one more message wakes it.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            try {
                Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
                poster.setAccessible(true);
                ((Handler) poster.get(EventBus.getDefault())).sendEmptyMessage(0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
