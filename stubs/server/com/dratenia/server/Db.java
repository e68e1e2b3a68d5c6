/*
 * Part of the backend stand-in (see StubServer): the in-memory state, a JSON object of tables
 * (arrays of row objects with an int "id"), seeded from data.json.
 */
package com.dratenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class Db {

    final JsonObject root;

    Db(JsonObject root) {
        this.root = root;
    }

    JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The first row whose field, read as text, equals the value; or null. */
    JsonObject find(JsonArray table, String key, Object value) {
        for (JsonElement e : table) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The row of that id, or a refusal. */
    JsonObject get(String table, int id) {
        JsonObject row = find(table(table), "id", id);
        if (row == null) {
            throw new StubServer.Fail("不存在: " + table + " " + id);
        }
        return row;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Adds the row under the next free id and returns it. */
    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    void delete(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** At most size rows from offset on. */
    static <T> List<T> page(List<T> rows, int offset, int size) {
        return new ArrayList<>(rows.subList(Math.min(offset, rows.size()), Math.min(offset + size, rows.size())));
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
