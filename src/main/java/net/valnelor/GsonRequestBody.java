/*
 * Turns an object into a JSON request body with Gson. The stored TypeAdapter writes the object
 * through a UTF-8 writer into an in-memory buffer. The buffered bytes then become the body, tagged
 * with the JSON media type. That media type is parsed once when the class loads and shared by
 * every body.
 */
package net.valnelor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import lib.convert.ResponseConverter;

import lib.http.MediaType;
import lib.http.RequestBody;

import lib.http.util.MediaTypeParser;

import lib.io.JsonOutputStream;
import lib.io.JsonWriter;

import lib.json.stream.JsonStreamWriter;

public final class GsonRequestBody implements ResponseConverter {
    public static final MediaType JSON_MEDIA_TYPE;
    public final TypeAdapter adapter;
    public final Gson gson;

    static {
        Pattern pattern = MediaType.PATTERN;
        JSON_MEDIA_TYPE = MediaTypeParser.parse("application/json; charset=UTF-8");
    }

    public GsonRequestBody(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) {
        Gson gson = this.gson;
        // Serialize into an in-memory buffer, then wrap its bytes as the request body
        JsonWriter jsonWriter = new JsonWriter();
        // The writer comes from gson, so that instance's writer settings apply to the output.
        JsonStreamWriter streamWriter = gson.newJsonWriter(new OutputStreamWriter(new JsonOutputStream(jsonWriter, 0), StandardCharsets.UTF_8));
        this.adapter.write(streamWriter, obj);
        // Closing lets the UTF-8 writer push its pending characters into the buffer before the
        // size is read.
        streamWriter.close();
        // Reads the buffer's full size in bytes, so the body holds everything written.
        return RequestBody.create(JSON_MEDIA_TYPE, jsonWriter.readByteString(jsonWriter.size));
    }
}
