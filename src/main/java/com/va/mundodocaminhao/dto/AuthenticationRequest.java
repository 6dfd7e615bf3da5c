/*
 * Carries the login and password sent to authenticate, with Lombok-generated accessors, builder
 * and constructors.
 */
package com.va.mundodocaminhao.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AuthenticationRequest implements Serializable {

    private String login;
    private String password;
}
