/*
 * Local stand-in for the app's API server (stubs/server; see README).
 * This file: the request as the handlers see it (form-urlencoded and multipart fields, uploaded files),
 * the error a handler throws, and JSON reply helpers.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handlers get their requests through parse, which adds the query-string pairs first and the
 * body's fields after them. For a repeated name, field therefore returns the query's value, and
 * list returns every value in that order. A multipart body is split on its boundary bytes: a part
 * with a filename becomes an Upload, and any other part becomes a field, with a JSON-typed part
 * that holds a quoted string unwrapped to its text. Replies are built with reply and obj, and put
 * skips null values. A handler fails by throwing an ApiError, whose status ApiServer uses both as
 * the HTTP code and as the body's status.
 */
final class Http {
    private Http() {
    }

    /** A file part of a multipart request. */
    static final class Upload {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] data;

        Upload(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A failed request: answered with this HTTP status and a JSON body carrying `status` and `message`. */
    static final class ApiError extends Exception {
        final int httpStatus;

        ApiError(int httpStatus, String message) {
            super(message);
            this.httpStatus = httpStatus;
        }
    }

    static ApiError badRequest(String message) {
        return new ApiError(400, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    static ApiError conflict(String message) {
        return new ApiError(409, message);
    }

    /** One request: its fields (repeated keys keep every value, in order) and its file parts. */
    static final class Request {
        private final Map<String, List<String>> fields = new LinkedHashMap<>();
        private final List<Upload> uploads = new ArrayList<>();

        void add(String name, String value) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        /** The first value of a field, trimmed; "" when absent. */
        String field(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0).trim();
        }

        String required(String name) throws ApiError {
            String value = field(name);
            if (value.isEmpty()) {
                throw badRequest(name + " is required");
            }
            return value;
        }

        /** Every non-empty value of a repeated field such as "week_days[]". */
        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            for (String value : fields.getOrDefault(name, Collections.emptyList())) {
                if (!value.trim().isEmpty()) {
                    out.add(value.trim());
                }
            }
            return out;
        }

        /** The file parts whose field name is `name` or starts with `name` + "[" (e.g. "certificates[0]"). */
        List<Upload> files(String name) {
            List<Upload> out = new ArrayList<>();
            for (Upload upload : uploads) {
                if (upload.field.equals(name) || upload.field.startsWith(name + "[")) {
                    out.add(upload);
                }
            }
            return out;
        }

        Upload file(String name) {
            List<Upload> found = files(name);
            return found.isEmpty() ? null : found.get(0);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Fills the request from its query string and its body (form-urlencoded or multipart/form-data). */
    static void parse(Request request, String query, String contentType, byte[] body) {
        if (query != null) {
            parseUrlEncoded(request, query);
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) {
                parseMultipart(request, body, m.group(1));
            }
        } else if (body.length > 0) {
            parseUrlEncoded(request, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static void parseUrlEncoded(Request request, String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILE_NAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private static void parseMultipart(Request request, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) {
                break;
            }
            int dataStart = headersEnd + headerEnd.length;
            int dataEnd = indexOf(body, nextDelimiter, dataStart);
            if (dataEnd < 0) {
                break;
            }
            String name = null;
            String fileName = null;
            String partType = "";
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase();
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    Matcher n = NAME.matcher(value);
                    name = n.find() ? n.group(1) : null;
                    Matcher f = FILE_NAME.matcher(value);
                    fileName = f.find() ? f.group(1) : null;
                } else if (header.equals("content-type")) {
                    partType = value;
                }
            }
            byte[] data = Arrays.copyOfRange(body, dataStart, dataEnd);
            if (name != null) {
                if (fileName != null) {
                    request.uploads.add(new Upload(name, fileName, partType, data));
                } else {
                    String text = new String(data, StandardCharsets.UTF_8);
                    // A part converted by Gson (e.g. one element of @Part("degree[]") List<Integer>) is JSON.
                    if (partType.toLowerCase().contains("json") && text.trim().startsWith("\"")) {
                        text = JsonParser.parseString(text).getAsString();
                    }
                    request.add(name, text);
                }
            }
            pos = dataEnd + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A JSON object from key/value pairs; values may be String, Number, Boolean, JsonElement or null (skipped). */
    static JsonObject obj(Object... keysAndValues) {
        return put(new JsonObject(), keysAndValues);
    }

    static JsonObject put(JsonObject out, Object... keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            String key = (String) keysAndValues[i];
            if (value instanceof JsonElement) {
                out.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                out.add(key, new JsonPrimitive((Number) value));
            } else if (value instanceof Boolean) {
                out.add(key, new JsonPrimitive((Boolean) value));
            } else if (value != null) {
                out.addProperty(key, value.toString());
            }
        }
        return out;
    }

    /** The reply body every caller reads: `status` (the real result) and `message`, plus the given pairs. */
    static JsonObject reply(int status, String message, Object... more) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("message", message);
        return put(out, more);
    }

    static JsonObject ok(String message, Object... more) {
        return reply(200, message, more);
    }
}
