/*
 * Data holder pairing a privacy choice with an id and timestamp; Lombok generates accessors,
 * equality, both constructors and a builder.
 */
package edu.valsatix.tyler.iotgateway.gateway.model;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.time.LocalDateTime;

@AllArgsConstructor
@Data
@NoArgsConstructor
@Builder
public class PrivacyChoiceResponse {
    /**
     * Primitive, so it is 0 when never set.
     */
    private long id;
    private LocalDateTime localDateTime;
    private PrivacyChoice privacyChoice;
}
