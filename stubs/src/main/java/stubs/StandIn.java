package stubs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.IntConsumer;

/**
 * Shared by the ad SDK stand-ins in stubs/ (they stand in for the ad networks' SDKs, which can't be
 * had here): what the caller has told them to answer, and how they play an ad. Nothing goes to a
 * network; every answer comes on the main looper.
 */
public final class StandIn {
    /**
     * The error code that loads fail with; 0 serves an ad for any slot id.
     */
    public static int failCode = 0;
    /**
     * The price (eCPM) that a served ad carries.
     */
    public static int price = 100;
    /**
     * How long a load takes to answer.
     */
    public static long delay = 0;
    /**
     * Whether the user skips the videos that play: they then report a skip instead of their end.
     */
    public static boolean skip = false;
    /**
     * Time between two events of an ad that is playing.
     */
    public static final long STEP = 1000;

    private StandIn() {
    }

    /**
     * Answers a load on the main looper after {@link #delay}: served, or failed with {@link #failCode}.
     */
    public static void load(Runnable served, IntConsumer failed) {
        int code = failCode;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (code != 0) {
                failed.accept(code);
            } else {
                served.run();
            }
        }, delay);
    }

    /**
     * Plays events on the main looper, the first at once and each next one a step later.
     */
    public static void play(Runnable... events) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < events.length; i++) {
            handler.postDelayed(events[i], i * STEP);
        }
    }

    /**
     * The plain view of an ad: a blue box with white text that answers a click, and plays the
     * given events once it is first attached to a window.
     */
    public static View view(Context context, String text, Runnable click, Runnable... shown) {
        TextView view = new TextView(context) {
            private boolean played;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!played) {
                    played = true;
                    play(shown);
                }
            }
        };
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setOnClickListener(v -> click.run());
        return view;
    }

    /**
     * Shows an ad's view over the activity's content, as an ad's own screen would, and takes it
     * away a step after the last event.
     */
    public static View overlay(Activity activity, String text, Runnable click, Runnable... events) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View[] view = new View[1];
        Runnable[] all = Arrays.copyOf(events, events.length + 1);
        all[events.length] = () -> content.removeView(view[0]);
        view[0] = view(activity, text, click, all);
        content.addView(view[0],
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view[0];
    }
}
