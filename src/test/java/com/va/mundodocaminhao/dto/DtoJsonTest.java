/*
 * Pins how the DTOs serialize with a default Jackson ObjectMapper, so any behavior that differs
 * from the mapper's defaults comes from the classes themselves. AuthenticationDto and its nested
 * ConfigurationDTO drop null fields when written, while AuthenticationRequest writes them.
 * AuthenticationDto and UserDTO ignore unknown fields when read, while ConfigurationDTO fails on
 * them as the default mapper does.
 */
package com.va.mundodocaminhao.dto;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;

import java.util.Collections;

import org.junit.Test;

public class DtoJsonTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void authenticationLeavesOutNullsAndSkipsUnknownFields() throws Exception {
        AuthenticationDto dto = AuthenticationDto.builder().userId(1L).token("t")
                .configuracoes(Collections.singletonList(AuthenticationDto.ConfigurationDTO.builder().id(2L).build()))
                .build();
        // The expected string also fixes the order of the fields.
        assertEquals("{\"userId\":1,\"token\":\"t\",\"configuracoes\":[{\"id\":2}]}", mapper.writeValueAsString(dto));

        AuthenticationDto read = mapper.readValue("{\"token\":\"t\",\"login\":\"ana\",\"extra\":1}", AuthenticationDto.class);
        assertEquals("ana", read.getLogin());
        UserDTO user = mapper.readValue("{\"login\":\"ana\",\"extra\":1}", UserDTO.class);
        assertEquals("{\"login\":\"ana\"}", mapper.writeValueAsString(user));
    }

    @Test(expected = UnrecognizedPropertyException.class)
    public void configurationFollowsTheMapperOnUnknownFields() throws Exception {
        mapper.readValue("{\"id\":2,\"extra\":1}", AuthenticationDto.ConfigurationDTO.class);
    }

    @Test
    public void requestKeepsNullsByMapperDefault() throws Exception {
        AuthenticationRequest request = AuthenticationRequest.builder().login("ana").build();
        assertEquals("{\"login\":\"ana\",\"password\":null}", mapper.writeValueAsString(request));
    }

    @Test(expected = NullPointerException.class)
    public void authenticationNeedsAToken() {
        // Building without a token throws, so token is required at build time.
        AuthenticationDto.builder().login("ana").build();
    }
}
