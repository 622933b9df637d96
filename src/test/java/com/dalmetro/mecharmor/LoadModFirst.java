package com.dalmetro.mecharmor;

import host.Launcher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Loads the mod through the stand-in host before JUnit reads any test class, as the game loads
 * mods before play: a class that a mixin targets must not be loaded before Mixin is ready.
 */
public class LoadModFirst implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Launcher.load("Dev");
        } catch (Exception e) {
            // The failure is rethrown unchecked because this listener method declares no checked
            // exceptions.
            throw new IllegalStateException("The mod failed to load", e);
        }
    }
}
