/*
 * Checks that the custom Gson deserializers for four detail replies can parse bodies that the
 * plain DTO shape would reject. These are list fields sent as strings, a null data object, and
 * missing or empty fields. In each case the code and message survive, and a list that is sent as a
 * real array is kept.
 */
package com.raldavex.app.dataRespone.http.JsonDeserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldavex.app.dataRespone.http.dto.AuntDetailDTO;
import com.raldavex.app.dataRespone.http.dto.CompanyDetailDTO;
import com.raldavex.app.dataRespone.http.dto.CooperationDetailDTO;
import com.raldavex.app.dataRespone.http.dto.EditAuntInfoDTO;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuntDetailDTOJsonDeserializerTest {

    /**
     * Only the aunt deserializer is registered here, so the first test covers that deserializer
     * alone.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(AuntDetailDTO.class, new AuntDetailDTOJsonDeserializer()).create();

    @Test
    public void dropsListsSentAsStringsAndKeepsArrays() {
        // show_photo comes as an empty string where a list is expected and ends up null, while
        // skill_img, sent as an array, keeps both entries in order.
        AuntDetailDTO dto = gson.fromJson("{\"code\":1001,\"message\":\"ok\",\"data\":"
                + "{\"show_photo\":\"\",\"skill_img\":[\"a.png\",\"b.png\"]}}", AuntDetailDTO.class);

        assertEquals(1001, dto.getCode());
        assertNull(dto.getData().getShow_photo());
        assertEquals(Arrays.asList("a.png", "b.png"), dto.getData().getSkill_img());
    }

    @Test
    public void errorRepliesAndMissingListsKeepTheCodeAndMessage() {
        Gson all = new GsonBuilder()
                .registerTypeAdapter(AuntDetailDTO.class, new AuntDetailDTOJsonDeserializer())
                .registerTypeAdapter(EditAuntInfoDTO.class, new EditAuntInfoDTOJsonDeserializer())
                .registerTypeAdapter(CompanyDetailDTO.class, new CompanyDetailDTOJsonDeserializer())
                .registerTypeAdapter(CooperationDetailDTO.class, new CooperationDetailDTOJsonDeserializer()).create();
        String error = "{\"code\":1002,\"message\":\"不存在\",\"data\":null}";
        // For each type, the error reply with null data must parse. The message is read back by
        // serializing the result to a JSON tree, so the test needs no getter for each type.
        for (Class<?> type : new Class<?>[]{AuntDetailDTO.class, EditAuntInfoDTO.class,
                CompanyDetailDTO.class, CooperationDetailDTO.class}) {
            assertEquals(type.getSimpleName(), "不存在", all.toJsonTree(all.fromJson(error, type))
                    .getAsJsonObject().get("message").getAsString());
        }
        // Bodies with list fields missing, or with data empty, still parse and keep code 1001.
        AuntDetailDTO aunt = all.fromJson("{\"code\":1001,\"data\":{\"skill_img\":[\"a.png\"]}}", AuntDetailDTO.class);
        assertEquals(Arrays.asList("a.png"), aunt.getData().getSkill_img());
        assertEquals(1001, all.fromJson("{\"code\":1001,\"data\":{\"city\":[]}}", CompanyDetailDTO.class).getCode());
        assertEquals(1001, all.fromJson("{\"code\":1001,\"data\":{}}", EditAuntInfoDTO.class).getCode());
        assertEquals(1001, all.fromJson("{\"code\":1001,\"data\":{}}", CooperationDetailDTO.class).getCode());
    }
}
