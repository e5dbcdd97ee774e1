/*
 * When JUnit opens a launcher session, boots the loader (only the first boot applies mixins and
 * runs entrypoints) and makes it this thread's context class loader.
 */
package valroto;

import net.fabricmc.loader.Loader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

// Boots the loader stand-in; the test classes load through it.
public class LoaderSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Loader.boot());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
