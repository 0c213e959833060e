package com.raldavex.app.dataRespone.http.JsonDeserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.raldavex.app.dataRespone.http.dto.CooperationDetailDTO;

import java.lang.reflect.Type;

public class CooperationDetailDTOJsonDeserializer implements JsonDeserializer<CooperationDetailDTO> {
    /**
     * A body without a "data" object is mapped unchanged. The tree is edited in place.
     */
    @Override
    public CooperationDetailDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // An answer without a data object, as an error reply, maps as it is
        if (json.getAsJsonObject().get("data") instanceof JsonObject) {
            // Drop join_company when it comes as an array
            if (json.getAsJsonObject().getAsJsonObject("data").get("join_company") instanceof JsonArray) {
                // Only the array form is dropped, which leaves the field at its default. Any other
                // shape is passed to Gson as is.
                json.getAsJsonObject().getAsJsonObject("data").remove("join_company");
            }
        }
        // Uses a fresh Gson, so this adapter is not re-entered.
        Gson gson = new Gson();
        return gson.fromJson(json, CooperationDetailDTO.class);
    }
}
