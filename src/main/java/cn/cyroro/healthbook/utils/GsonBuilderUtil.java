/*
 * Builds a Gson whose Date fields travel as epoch milliseconds in both directions and whose int
 * fields also accept booleans. Each call builds a new instance with the same three adapters.
 */
package cn.cyroro.healthbook.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonBuilderUtil {

    /**
     * A Gson that reads and writes Date fields as epoch milliseconds, the form the server sends,
     * and reads an int field from true/false too.
     */
    public static Gson Long2Date() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // getAsJsonPrimitive throws on an object or array, and getAsLong throws on
                        // text that is not a number, so a formatted date string fails the whole
                        // parse.
                        return new Date(json.getAsJsonPrimitive().getAsLong());
                    }
                })
                .registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                    @Override
                    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                        // Written as a bare number, so a Date serialized here reads back through
                        // the deserializer above unchanged.
                        return new JsonPrimitive(src.getTime());
                    }
                })
                // the server's delete flags come as true/false or 1/0
                .registerTypeAdapter(int.class, new JsonDeserializer<Integer>() {
                    @Override
                    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        JsonPrimitive value = json.getAsJsonPrimitive();
                        // true becomes 1 and false 0. A number passes through, and a numeric
                        // string such as "1" also works because getAsInt parses it.
                        return value.isBoolean() ? (value.getAsBoolean() ? 1 : 0) : value.getAsInt();
                    }
                })
                .create();
    }
}
