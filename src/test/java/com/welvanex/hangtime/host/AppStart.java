package com.welvanex.hangtime.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * The start command (see README): launches the app's launcher activity under Robolectric with the
 * stand-in server running, plays the steps file named by -Dsteps (one step a line, # comments),
 * and prints after each step what the screen shows. Not part of the test suite. The start script
 * asks for Robolectric's native graphics (real pixels for "shot") where Robolectric ships them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "");
        List<String> lines = steps.isEmpty() ? Collections.emptyList()
                : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8);
        AppHost host = new AppHost();
        System.out.println("stand-in server: " + AppHost.server().baseUrl());
        host.start();
        System.out.println("> start\n" + host.describe());
        for (String line : lines) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            host.step(line);
            System.out.println("> " + line.trim() + "\n" + host.describe());
        }
    }
}
