package com.valmerix.backend;

import com.valmerix.backend.StubBackend.Reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in backend endpoints of the AI study tools: a plain stand-in, not a model. Each of the six
 * generators builds its answer from the request's own input: the query names the content, the
 * course and chapter are echoed in it, and the same request again finds the content made before
 * (the endpoints are "existing or created"). What is made goes to the content endpoints' store, so
 * the content viewer serves it. A query with no letters in it finds nothing. Also
 * the chapters of a course (a small in-memory catalogue) and the feedback that error reports post.
 * A request without a token is answered with an error.
 */
final class AiEndpoints {
    /** Content made so far: tool, course, chapter and query to its content id. */
    private final Map<String, Integer> created = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1001);
    /** Chapters per course id: each row is subCourseId, title and the content types it holds. */
    private final Map<String, List<String[]>> chapters = new LinkedHashMap<>();
    /** Course names by course id. */
    private final Map<String, String> courseNames = Map.of("101", "Physics", "102", "Biology");
    /** Where the made content is served from. */
    private final ContentEndpoints content;
    /** Feedback messages received, oldest first. */
    private final List<String> feedback = new CopyOnWriteArrayList<>();

    private AiEndpoints(ContentEndpoints content) {
        this.content = content;
        chapters.put("101", Arrays.asList(
                new String[] {"2001", "Motion in a Straight Line", "doc test"},
                new String[] {"2002", "Laws of Motion", "doc test"},
                new String[] {"2003", "Work, Energy and Power", "doc"}));
        chapters.put("102", Arrays.asList(
                new String[] {"2101", "Cell: The Unit of Life", "doc test"},
                new String[] {"2102", "Photosynthesis in Higher Plants", "doc"}));
    }

    static void register(StubBackend backend, ContentEndpoints content) {
        AiEndpoints data = new AiEndpoints(content);
        backend.register("getFlashcardExistingOrCreated", form -> data.generate(form, "flashcard"));
        backend.register("getMindMapExistingOrCreated", form -> data.generate(form, "mindmap"));
        backend.register("getQuickSummaryOrCreated", form -> data.generate(form, "summary"));
        backend.register("getStudyPlanFromQueryOfUser", form -> data.generate(form, "studyplan"));
        backend.register("getPractiseTestExistingOrCreated", form -> data.generate(form, "test"));
        backend.register("getVideoDocCreated", form -> data.generate(form, "video"));
        backend.register("getSubCoursesListWithCourseType", data::subCourses);
        backend.register("sendFeedback", data::sendFeedback);
    }

    private static boolean missingToken(Map<String, String> form) {
        String token = form.get("token");
        return token == null || token.isEmpty();
    }

    private static String field(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value.trim();
    }

    private Reply generate(Map<String, String> form, String type) {
        if (missingToken(form)) {
            return Reply.error(401, "Invalid token");
        }
        String query = field(form, "query");
        String courseId = field(form, "courseId");
        String chapterId = field(form, "chapterId");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "200");
        body.put("search_keyword", query);
        if (!query.matches(".*\\p{L}.*")) {
            body.put("relevantData", null);
            body.put("responseMessageResult", "No relevant content for \"" + query + "\"");
            body.put("FoundContent", false);
            return Reply.ok(body);
        }
        String key = type + "|" + courseId + "|" + chapterId + "|" + query.toLowerCase();
        boolean existing = created.containsKey(key);
        String title = courseId.isEmpty() ? query : query + " (course " + courseId + ", chapter " + chapterId + ")";
        int conId = created.computeIfAbsent(key, k -> {
            int id = nextId.getAndIncrement();
            content.add(String.valueOf(id), title, courseNames.getOrDefault(courseId, ""), type,
                    "<h1>" + title + "</h1><p>" + type + " made for \"" + query + "\"</p>", 0, null);
            return id;
        });
        Map<String, Object> relevant = new LinkedHashMap<>();
        relevant.put("conId", conId);
        relevant.put("guid", type + "-" + conId);
        relevant.put("type", type);
        relevant.put("title", title);
        relevant.put("pages", "");
        relevant.put("testQuickResult", "");
        body.put("relevantData", relevant);
        body.put("responseMessageResult", existing ? "Found existing " + type : "Created " + type);
        body.put("FoundContent", true);
        return Reply.ok(body);
    }

    private Reply subCourses(Map<String, String> form) {
        if (missingToken(form)) {
            return Reply.error(401, "Invalid token");
        }
        String type = field(form, "type");
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] chapter : chapters.getOrDefault(field(form, "courseId"), List.of())) {
            if (Arrays.asList(chapter[2].split(" ")).contains(type)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("subCourseId", chapter[0]);
                row.put("title", chapter[1]);
                list.add(row);
            }
        }
        return Reply.ok(list);
    }

    private Reply sendFeedback(Map<String, String> form) {
        if (missingToken(form)) {
            return Reply.error(401, "Invalid token");
        }
        feedback.add(field(form, "message"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 200);
        body.put("message", "Feedback received");
        return Reply.ok(body);
    }
}
