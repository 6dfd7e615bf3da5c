/*
 * Carries a user's account and contact details, including credentials and a push token; Jackson
 * writes only non-null fields and ignores unknown ones.
 */
package com.va.mundodocaminhao.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDTO implements Serializable {

    private String login;
    private String token;
    private Long companyId;
    private String name;
    private String txtObservacao;
    /**
     * Only null fields are omitted, so a set password is included whenever this object is
     * serialized.
     */
    private String password;
    private String whatsappContact;
    private String phone;
    private String email;
    private String documento;
    private String pushToken;
}
