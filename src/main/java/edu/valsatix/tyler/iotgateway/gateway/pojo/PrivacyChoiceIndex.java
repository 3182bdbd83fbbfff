package edu.valsatix.tyler.iotgateway.gateway.pojo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.persistence.Entity;
import javax.persistence.Id;

import java.time.LocalDateTime;

/**
 * id is the cloud's id of the choice; localDateTime is when this gateway forwarded it.
 */
@Entity
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrivacyChoiceIndex {
    @Id
    private long id;
    private LocalDateTime localDateTime;
}
