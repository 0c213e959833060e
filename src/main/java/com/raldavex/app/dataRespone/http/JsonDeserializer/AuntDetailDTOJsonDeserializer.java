package com.raldavex.app.dataRespone.http.JsonDeserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.raldavex.app.dataRespone.http.dto.AuntDetailDTO;

import java.lang.reflect.Type;

/**
 * Gson adapter that removes list fields sent in a non-array shape, so the default mapping does not
 * fail on them.
 */
public class AuntDetailDTOJsonDeserializer implements JsonDeserializer<AuntDetailDTO> {

    /**
     * A missing key is left missing, and a body without a "data" object is mapped unchanged. The
     * given tree is edited in place.
     */
    @Override
    public AuntDetailDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // An answer without a data object, as an error reply, maps as it is
        if (json.getAsJsonObject().get("data") instanceof JsonObject) {
            // Drop list fields that are not sent as arrays so Gson can map the rest
            if (!(json.getAsJsonObject().getAsJsonObject("data").get("show_photo") instanceof JsonArray)) {
                json.getAsJsonObject().getAsJsonObject("data").remove("show_photo");
            }
            if (!(json.getAsJsonObject().getAsJsonObject("data").get("skill_img") instanceof JsonArray)) {
                json.getAsJsonObject().getAsJsonObject("data").remove("skill_img");
            }
        }
        // Uses a plain Gson rather than the context, so this adapter is not called again for the
        // same type.
        Gson gson=new Gson();
        return gson.fromJson(json, AuntDetailDTO.class);
    }
}
