/*
 * Carries one privacy choice back to HTTP callers, with its id and the local time its index row
 * was saved; PrivacyService leaves that time null when no index row exists.
 */
package edu.valsatix.tyler.iotgateway.gateway.model;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@EqualsAndHashCode
@Builder
@Getter
@Setter
public class PrivacyChoiceResponse
{
    private long id;
    private LocalDateTime localDateTime;
    private PrivacyChoice privacyChoice;
}
