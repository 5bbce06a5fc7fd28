// The tests run inside the game that the loader stand-in launches: JUnit loads them through its class loader.
package net.fabricmc.loader.impl.junit;

import net.fabricmc.loader.impl.launch.knot.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class KnotLauncherSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Knot.launch();
        } catch (Exception e) {
            throw new IllegalStateException("The game did not start", e);
        }
    }
}
