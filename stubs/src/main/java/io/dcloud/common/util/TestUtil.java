package io.dcloud.common.util;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host runtime's statistics: a report is recorded for the host to read, not sent.
 */
public class TestUtil {
    public static class PointTime {
        public static final List<String> reports = Collections.synchronizedList(new ArrayList<>());

        public static void commitTid(Context context, String appid, String tid, String adid, int action,
                                     String appKey, String slotId, String adpid, JSONObject extra) {
            reports.add("tid=" + tid + " action=" + action + " appid=" + appid + " adid=" + adid
                    + " appKey=" + appKey + " slotId=" + slotId + " adpid=" + adpid);
        }
    }
}
