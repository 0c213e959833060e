package com.raldavex.app.dataRespone.http.JsonDeserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldavex.app.dataRespone.http.dto.AuntDetailDTO;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuntDetailDTOJsonDeserializerTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(AuntDetailDTO.class, new AuntDetailDTOJsonDeserializer()).create();

    @Test
    public void dropsListsSentAsStringsAndKeepsArrays() {
        AuntDetailDTO dto = gson.fromJson("{\"code\":1001,\"message\":\"ok\",\"data\":"
                + "{\"show_photo\":\"\",\"skill_img\":[\"a.png\",\"b.png\"]}}", AuntDetailDTO.class);

        assertEquals(1001, dto.getCode());
        assertNull(dto.getData().getShow_photo());
        assertEquals(Arrays.asList("a.png", "b.png"), dto.getData().getSkill_img());
    }
}
