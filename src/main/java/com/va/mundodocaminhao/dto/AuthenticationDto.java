/*
 * Carries a login result: user identity, token, company, display details and configuration
 * entries. Jackson omits null fields on write and skips unknown properties on read.
 */
package com.va.mundodocaminhao.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

import java.io.Serializable;
import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthenticationDto implements Serializable {

    private Long userId;
    private String login;
    /**
     * Lombok rejects null here with NullPointerException in the setter, all-args constructor and
     * builder; the no-args constructor leaves it null.
     */
    @NonNull
    private String token;
    private Long companyId;
    private String name;
    private String avatar;
    private List<ConfigurationDTO> configuracoes;

    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class ConfigurationDTO implements Serializable {
        private Long id;
        private Long companyId;
        private String description;
        private Long configInternalId;
        private String configValue;
    }
}
