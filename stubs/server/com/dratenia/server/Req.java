/*
 * Part of the backend stand-in (see StubServer): one request's fields, from a JSON body or a
 * multipart form, read leniently (the app sends ids as numbers or strings).
 */
package com.dratenia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Req {

    /** An uploaded file of a multipart form. */
    static class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private final JsonObject body = new JsonObject();
    private final Map<String, List<Part>> files = new HashMap<>();

    Req(String contentType, byte[] raw) {
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9), raw);
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    body.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    /** The field as text (a number without a fraction prints as an integer), or null. */
    String str(String key) {
        if (!has(key)) {
            return null;
        }
        JsonElement e = body.get(key);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A non-blank text field, or a refusal naming it. */
    String text(String key) {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Fail("缺少参数: " + key);
        }
        return value.trim();
    }

    int num(String key) {
        try {
            return (int) Double.parseDouble(text(key));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("参数不是数字: " + key);
        }
    }

    int num(String key, int fallback) {
        return has(key) ? num(key) : fallback;
    }

    JsonElement json(String key) {
        return body.get(key);
    }

    /** The caller's user id, "0" for a guest. */
    String userId() {
        String id = str("user_id");
        return id == null || id.isEmpty() ? "0" : id;
    }

    /** The logged-in caller; a guest or an unknown id is refused with code 401. */
    JsonObject user() {
        JsonObject user = StubServer.db.find(StubServer.db.table("users"), "id", userId());
        if (user == null) {
            throw new StubServer.Fail(401, "请先登录");
        }
        return user;
    }

    List<Part> files(String name) {
        List<Part> list = files.get(name);
        return list == null ? new ArrayList<Part>() : list;
    }

    private void parseMultipart(String boundary, byte[] raw) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split("--" + boundary)) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = chunk.substring(0, split);
            String content = chunk.substring(split + 4, chunk.length() - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename == null) {
                body.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                if (!files.containsKey(name)) {
                    files.put(name, new ArrayList<Part>());
                }
                files.get(name).add(new Part(filename, bytes));
            }
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        at = at < 0 ? headers.indexOf(";" + name + "=\"") : at;
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
