/*
 * Pairs a privacy choice with the gateway's own id and timestamp for it; Lombok generates
 * constructors, builder, accessors, equals and hashCode.
 */
package edu.valsatix.tyler.iotgateway.gateway.model;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Builder
@Data
public class PrivacyChoiceResponse {
    private long id;
    private LocalDateTime localDateTime;

    private PrivacyChoice privacyContent;
}
