/*
 * Cleans the data object of a company detail reply before mapping it: company_photo, serve_type
 * and city are removed unless each is a JSON array. The edited tree is then mapped to
 * CompanyDetailDTO by a fresh Gson.
 */
package com.raldavex.app.dataRespone.http.JsonDeserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.raldavex.app.dataRespone.http.dto.CompanyDetailDTO;

import java.lang.reflect.Type;

public class CompanyDetailDTOJsonDeserializer implements JsonDeserializer<CompanyDetailDTO> {

    @Override
    public CompanyDetailDTO deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // An answer without a data object, as an error reply, maps as it is
        if (json.getAsJsonObject().get("data") instanceof JsonObject) {
            // Drop list fields that are not sent as arrays so Gson can map the rest
            if (!(json.getAsJsonObject().getAsJsonObject("data").get("company_photo") instanceof JsonArray)) {
                // A missing key gives null, which also fails the array test, so remove runs on an
                // absent key and changes nothing; a key sent as JSON null is removed.
                json.getAsJsonObject().getAsJsonObject("data").remove("company_photo");
            }
            if (!(json.getAsJsonObject().getAsJsonObject("data").get("serve_type") instanceof JsonArray)) {
                json.getAsJsonObject().getAsJsonObject("data").remove("serve_type");
            }
            if (!(json.getAsJsonObject().getAsJsonObject("data").get("city") instanceof JsonArray)) {
                json.getAsJsonObject().getAsJsonObject("data").remove("city");
            }
        }
        // A plain Gson with no registered adapters maps the tree, so this call does not come back
        // into this deserializer.
        Gson gson=new Gson();
        return gson.fromJson(json, CompanyDetailDTO.class);
    }
}
