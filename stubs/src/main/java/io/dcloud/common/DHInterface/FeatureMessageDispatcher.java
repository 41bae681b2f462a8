package io.dcloud.common.DHInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host runtime: hands a message to every listener that the host registered.
 */
public class FeatureMessageDispatcher {
    public interface MessageListener {
        void onReceiver(Object message);
    }

    private static final List<MessageListener> listeners = new ArrayList<>();

    public static void registerListener(MessageListener listener) {
        listeners.add(listener);
    }

    public static void dispatchMessage(Object message) {
        for (MessageListener listener : new ArrayList<>(listeners)) {
            listener.onReceiver(message);
        }
    }
}
