/*
 * Serves three in-memory contents through four registered paths, where both detail paths share one
 * handler. Every handler checks the token before it looks up the conId field, so a request without
 * a token gets 401 even for an unknown id. Up next lists the other contents of the same course, so
 * 101 and 102 list each other and 201 lists nothing.
 */
package com.valmerix.backend;

import com.valmerix.backend.StubBackend.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend endpoints of the content viewer: the content it holds (detail, extra detail,
 * up next), including what the AI tools make. A request without a token is answered with an
 * error, and so is a content id it does not hold.
 */
final class ContentEndpoints {
    /** The content held, by content id. */
    private final Map<String, Map<String, Object>> contents = new LinkedHashMap<>();
    /** The bundle (course pack) of each content id. */
    private final Map<String, Map<String, Object>> bundles = new LinkedHashMap<>();

    static ContentEndpoints register(StubBackend backend) {
        ContentEndpoints data = new ContentEndpoints();
        data.add("101", "Newton's laws of motion", "Physics", "doc",
                "<h1>Newton's laws</h1><p>A body stays at rest or in uniform motion unless a force acts on it.</p>",
                3, "Physics Complete Pack");
        data.add("102", "Friction", "Physics", "doc",
                "<p>Friction opposes the relative motion of surfaces in contact.</p>", 3, "Physics Complete Pack");
        data.add("201", "Limits and continuity", "Mathematics", "video",
                "<p>A limit describes the value a function approaches.</p>", 5, "Mathematics Pack");
        backend.register("getContentDetail", data::detail);
        backend.register("getContentDetailDoc", data::detail);
        backend.register("getContentExtraDetail", data::extraDetail);
        backend.register("getCourseNextContent", data::upNext);
        return data;
    }

    void add(String id, String title, String course, String type, String html, int bundleId, String bundle) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("contentId", id);
        content.put("title", title);
        content.put("courseName", course);
        content.put("contentType", type);
        content.put("htmlContent", html);
        contents.put(id, content);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bundleId", bundleId);
        info.put("bundleName", bundle);
        bundles.put(id, info);
    }

    private static boolean missingToken(Map<String, String> form) {
        String token = form.get("token");
        return token == null || token.isEmpty();
    }

    private Reply detail(Map<String, String> form) {
        if (missingToken(form)) {
            return Reply.error(401, "Invalid token");
        }
        Map<String, Object> content = contents.get(form.get("conId"));
        return content == null ? Reply.error(404, "Content not found") : Reply.ok(content);
    }

    private Reply extraDetail(Map<String, String> form) {
        if (missingToken(form)) {
            return Reply.error(401, "Invalid token");
        }
        Map<String, Object> info = bundles.get(form.get("conId"));
        return info == null ? Reply.error(404, "Content not found") : Reply.ok(info);
    }

    /** The other contents of the same course, in the order held. */
    private Reply upNext(Map<String, String> form) {
        if (missingToken(form)) {
            return Reply.error(401, "Invalid token");
        }
        Map<String, Object> current = contents.get(form.get("conId"));
        if (current == null) {
            return Reply.error(404, "Content not found");
        }
        List<Map<String, Object>> next = new ArrayList<>();
        for (Map<String, Object> content : contents.values()) {
            if (content != current && content.get("courseName").equals(current.get("courseName"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("conId", Long.parseLong((String) content.get("contentId")));
                item.put("type", 1);
                item.put("title", content.get("title"));
                item.put("contentType", content.get("contentType"));
                next.add(item);
            }
        }
        return Reply.ok(next);
    }
}
