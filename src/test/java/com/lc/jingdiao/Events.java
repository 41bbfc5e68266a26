package com.lc.jingdiao;

import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

/** A test's rule that records the events sent on the app's event bus while the test runs. */
public class Events extends ExternalResource {

    /**
     * Events are recorded in the order they are sent.
     */
    private final List<Event> sent = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        sent.add(event);
    }

    @Override
    protected void before() {
        // Registering per test keeps events from other tests out of the list, and after()
        // unregisters it again.
        EventBusUtils.register(this);
    }

    @Override
    protected void after() {
        EventBusUtils.unregister(this);
    }

    /** Each event sent, as "code:data". */
    public List<String> sent() {
        List<String> events = new ArrayList<>();
        for (Event event : sent) {
            // Null data prints as "null", as in "205:null".
            events.add(event.getCode() + ":" + event.getData());
        }
        return events;
    }

    /** The codes of the events sent. */
    public List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (Event event : sent) {
            codes.add(event.getCode());
        }
        return codes;
    }
}
