package com.valmerix.backend;

import com.valmerix.backend.StubBackend.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in backend endpoints of the three background workers: saved streaks, time spent on
 * content and notifications sent offline, kept in memory per user token. A request without a
 * token is answered with an error.
 */
final class WorkerEndpoints {
    /** Saved streak days per token: date to the posted readtime, streakcount and totaldays. */
    private final Map<String, Map<String, Map<String, String>>> streaks = new ConcurrentHashMap<>();
    /** Time spent per token: content id to the summed milliseconds. */
    private final Map<String, Map<String, Long>> timeSpent = new ConcurrentHashMap<>();
    /** Notifications sent offline per token: heading, description and type of each. */
    private final Map<String, List<Map<String, String>>> notifications = new ConcurrentHashMap<>();

    static void register(StubBackend backend) {
        WorkerEndpoints data = new WorkerEndpoints();
        backend.register("saveStreakData", data::saveStreak);
        backend.register("saveTimeSpentContent", data::saveTimeSpent);
        backend.register("saveNotificationSent_Offline", data::saveNotification);
    }

    private static boolean missingToken(Map<String, String> form) {
        String token = form.get("token");
        return token == null || token.isEmpty();
    }

    private static Reply saved(String what) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 200);
        body.put("message", what + " saved");
        return Reply.ok(body);
    }

    private Reply saveStreak(Map<String, String> form) {
        if (missingToken(form)) {
            return Reply.error(401, "Invalid token");
        }
        String date = form.get("date");
        if (date == null || date.isEmpty()) {
            return Reply.error(400, "date is required");
        }
        Map<String, String> day = new LinkedHashMap<>();
        day.put("readtime", form.get("readtime"));
        day.put("streakcount", form.get("streakcount"));
        day.put("totaldays", form.get("totaldays"));
        streaks.computeIfAbsent(form.get("token"), t -> new ConcurrentHashMap<>()).put(date, day);
        return saved("Streak");
    }

    private Reply saveTimeSpent(Map<String, String> form) {
        if (missingToken(form)) {
            return Reply.error(401, "Invalid token");
        }
        String conId = form.get("conId");
        long millis;
        try {
            millis = Long.parseLong(form.get("milliSeconds"));
        } catch (NumberFormatException | NullPointerException e) {
            return Reply.error(400, "milliSeconds must be a number");
        }
        if (conId == null || conId.isEmpty()) {
            return Reply.error(400, "conId is required");
        }
        timeSpent.computeIfAbsent(form.get("token"), t -> new ConcurrentHashMap<>()).merge(conId, millis, Long::sum);
        return saved("Time spent");
    }

    private Reply saveNotification(Map<String, String> form) {
        if (missingToken(form)) {
            return Reply.error(401, "Invalid token");
        }
        Map<String, String> notification = new LinkedHashMap<>();
        notification.put("notifHeading", form.get("notifHeading"));
        notification.put("notifDesc", form.get("notifDesc"));
        notification.put("notifType", form.get("notifType"));
        notifications.computeIfAbsent(form.get("token"), t -> Collections.synchronizedList(new ArrayList<>())).add(notification);
        return saved("Notification");
    }
}
