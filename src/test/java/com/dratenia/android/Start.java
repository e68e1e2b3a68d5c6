package com.dratenia.android;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.dratenia.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start: the backend stand-in and the app from its launcher activity, driven by steps read
 * from standard input, one a line: click <id-name or text>, type <id-name> <text>, back,
 * wait <seconds>, allow (the permissions asked), answer <file>... (the gallery's answer),
 * wechat <code|cancel|fail> (WeChat's answer), pull <list id-name> (to refresh), rotate, offline and
 * online (the network), shot <file.png>. After each step it prints what the
 * app sent out to other apps, the top activity and what its windows show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class Start {

    @Test
    public void run() throws Exception {
        Device device = Device.start();
        System.out.println(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] step = line.trim().split(" ", 3);
            int sent = device.external.size();
            try {
                switch (step[0]) {
                    case "click":
                        device.click(line.trim().substring(6));
                        break;
                    case "type":
                        device.type(step[1], step.length > 2 ? step[2] : "");
                        break;
                    case "back":
                        device.back();
                        break;
                    case "wait":
                        device.pass((long) (Double.parseDouble(step[1]) * 1000));
                        break;
                    case "allow":
                        device.allow();
                        break;
                    case "answer":
                        device.answer(line.trim().substring(7).split(" "));
                        break;
                    case "wechat":
                        device.weChat(step[1]);
                        break;
                    case "pull":
                        device.pull(step[1]);
                        break;
                    case "rotate":
                        device.rotate();
                        break;
                    case "offline":
                        StubServer.stop();
                        break;
                    case "online":
                        StubServer.listen(StubServer.PORT);
                        break;
                    case "shot":
                        device.shot(step[1]);
                        System.out.println("saved " + step[1]);
                        break;
                    default:
                        System.out.println("steps: click <id or text> | type <id> <text> | back | wait <s> | allow | answer <file>... | wechat <code|cancel|fail> | pull <id> | rotate | offline | online | shot <file>");
                }
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage().split("\n")[0]);
            }
            device.external.subList(sent, device.external.size()).forEach(intent -> System.out.println(Device.describe(intent)));
            System.out.println(device.screen());
        }
        device.close();
    }
}
