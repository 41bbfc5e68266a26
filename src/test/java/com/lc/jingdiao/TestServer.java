package com.lc.jingdiao;

import android.content.Context;

import com.google.gson.JsonParser;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.presentation.presenter.FakeView;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.EncodeUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import server.StandInServer;
import server.Store;

/**
 * Starts the stand-in server (stubs/server) on ephemeral loopback ports and points the app's server
 * settings (NC: jingdiao.ip, jingdiao.competition_ip, jingdiao.shop) at it. NC reads them once, when
 * it loads, so every test that reaches the server calls start() first. Robolectric loads the app
 * and this class once per sandbox, so one server serves all the tests of a sandbox; each call sets
 * the settings again, so NC always meets the server of its own sandbox.
 */
public class TestServer {

    private static StandInServer server;
    private static int phones;

    public static synchronized StandInServer start() {
        if (server == null) {
            try {
                // Ports of 0 let the system pick free ports.
                server = new StandInServer(0, 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // These are set on every call, so a new sandbox's NC meets this sandbox's ports.
        System.setProperty("jingdiao.ip", "http://127.0.0.1:" + server.appPort());
        System.setProperty("jingdiao.competition_ip", "http://127.0.0.1:" + server.matchPort());
        System.setProperty("jingdiao.shop", "http://127.0.0.1:" + server.appPort() + "/");
        return server;
    }

    /** The route table (the app API's or the match API's) that serves the path. */
    private static Map<String, StandInServer.Route> routes(String path) {
        // Any path the app table lacks is looked up in the match table.
        return start().app.containsKey(path) ? server.app : server.match;
    }

    /** Makes the server answer the path (of either API) with HTTP 500, as a failing server does, until the returned restore runs. */
    public static Runnable fail(String path) {
        Map<String, StandInServer.Route> routes = routes(path);
        // put returns the route being replaced, which the restore puts back.
        StandInServer.Route route = routes.put(path, req -> {
            throw new IllegalStateException("the server is down");
        });
        return () -> routes.put(path, route);
    }

    /** Makes the path's route record the page each request asks for (on the match API, its keys' page) until the returned restore runs. */
    public static Runnable recordPages(String path, List<String> pages) {
        Map<String, StandInServer.Route> routes = routes(path);
        StandInServer.Route route = routes.get(path);
        routes.put(path, req -> {
            // The match API sends its page inside the encoded "keys" JSON, and the app API sends
            // it as a plain "page" parameter. The page is recorded before answering.
            pages.add(req.p("keys").isEmpty() ? req.p("page")
                    : JsonParser.parseString(EncodeUtil.decode(req.p("keys"))).getAsJsonObject().get("page").getAsString());
            return route.answer(req);
        });
        return () -> routes.put(path, route);
    }

    /**
     * Holds the server's answers to the app API paths (one request each) while leave runs (the user leaves the
     * screen that asked), then lets the server answer and the app take the answers.
     */
    public static void answerAfter(Runnable leave, String... paths) throws InterruptedException {
        Map<String, StandInServer.Route> app = start().app;
        StandInServer.Route[] routes = new StandInServer.Route[paths.length];
        CountDownLatch left = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger();
        try {
            for (int i = 0; i < paths.length; i++) {
                StandInServer.Route route = routes[i] = app.get(paths[i]);
                app.put(paths[i], req -> {
                    // Each held route blocks the server's thread until the user has left.
                    left.await();
                    // Every request that reaches a held route counts, so a path asked twice counts
                    // twice.
                    answered.incrementAndGet();
                    return route.answer(req);
                });
            }
            leave.run();
            left.countDown();
            Screens.await(() -> answered.get() == paths.length);
            // The half second and the idle give the app's callbacks time to take the answers after
            // the server replied.
            Thread.sleep(500);
            Screens.idle();
        } finally {
            // Counting down again in finally frees the held server threads even if leave or the
            // wait failed.
            left.countDown();
            for (int i = 0; i < paths.length; i++) {
                app.put(paths[i], routes[i]);
            }
        }
    }

    /** A phone number that no test has registered on this server yet. */
    public static synchronized String newPhone() {
        // The first call gives 13900000001. The counter lives as long as this class in the
        // sandbox, as does the server.
        return String.format("139%08d", ++phones);
    }

    /** A user registered on a fresh phone (password abc123), its session (phone, token, uid) stored as LoginActivity stores it. */
    public static Store.User logIn() throws InterruptedException {
        String phone = newPhone();
        // The user is registered through the server, then the session is written into the prefs.
        LoginBean bean = FakeView.register(phone, "abc123");
        Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "phone", phone);
        SPUtils.put(context, "token", bean.getToken());
        SPUtils.put(context, "uid", bean.getData().getId());
        return start().store.byPhone(phone);
    }
}
