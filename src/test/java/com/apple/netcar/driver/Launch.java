package com.apple.netcar.driver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would and lets a user drive it from standard input (see the README):
 * mvn -q test-compile exec:java
 * Robolectric only boots through its JUnit runner, so main runs this class through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // the screen draws its frames as a device's does, one each Device.FRAME as the device's time moves, so the views' own
        // animations run and end, and a view that redraws at each frame redraws at that rate
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true);
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Device.FRAME);
        Device device = new Device();
        device.launch();
        System.out.print(device.screen() + device.news());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            try {
                switch (words[0]) {
                    case "tap":
                        device.tap(words[1]);
                        break;
                    case "type":
                        device.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        device.back();
                        break;
                    case "swipe":
                        device.swipe(words[1], words.length > 2 && words[2].equals("left"));
                        break;
                    case "pull":
                    case "more":
                        device.pull(words[1], words[0].equals("more"));
                        break;
                    case "row":
                        int cut = line.trim().lastIndexOf(' ');
                        device.tapRow(line.trim().substring(4, cut).trim(), line.trim().substring(cut + 1));
                        break;
                    case "menu":
                        device.tapMenu(words[1]);
                        break;
                    case "locate":
                        String[] position = line.trim().split("\\s+");
                        device.locate(Double.parseDouble(position[1]), Double.parseDouble(position[2]),
                                position.length > 3 ? Float.parseFloat(position[3]) : 0);
                        break;
                    case "wait":
                        device.waitFor(Long.parseLong(words[1]));
                        break;
                    case "shot":
                        device.shot(words[1]);
                        System.out.println("wrote " + words[1]);
                        break;
                    case "start":
                        String[] rest = line.trim().split("\\s+");
                        device.start(rest[1], Arrays.copyOfRange(rest, 2, rest.length));
                        break;
                    case "text":
                        device.tapText(line.trim().split("\\s+", 2)[1]);
                        break;
                    case "pick":
                        device.pick(new java.io.File(words[1]));
                        break;
                    case "look":
                        byte[] picture;
                        try {
                            picture = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(words[1]));
                        } catch (java.io.IOException e) {
                            throw new java.io.UncheckedIOException(e);
                        }
                        device.look(android.graphics.BitmapFactory.decodeByteArray(picture, 0, picture.length));
                        break;
                    case "screen":
                        device.turnScreen(words[1].equals("on"));
                        break;
                    case "trim":
                        device.trimMemory(words[1].matches("\\d+") ? Integer.parseInt(words[1]) : android.content.ComponentCallbacks2.class
                                .getField("TRIM_MEMORY_" + words[1].toUpperCase()).getInt(null));
                        break;
                    case "kill":
                        device.kill(words[1]);
                        break;
                    case "sms":
                        device.sms(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "install":
                        device.install(words[1]);
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("? tap <id> | text <shown text> | row <shown text> <id> | type <id> <text> | swipe <id> [left]"
                                + " | pull <id> | more <id> | menu <id> | back | locate <lat> <lng> [speed] | pick <picture file>"
                                + " | look <picture file> | wait <ms> | shot <file.png> | start <activity> [key=value ...]"
                                + " | screen off|on | trim <level> | kill <service> | sms <from> <text> | install <package> | quit");
                        continue;
                }
            } catch (RuntimeException | ReflectiveOperationException e) {
                System.out.println("! " + e);
            }
            System.out.print(device.screen() + device.news());
        }
    }
}
