package edu.valsatix.tyler.iotgateway.gateway.pojo.auth;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * A user of this gateway with the password it logs in with.
 */
@Entity
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SensitiveUser {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String account;
    private String password;
}
