/*
 * JPA entity that records a device by its UDN, which is the primary key, so each UDN is stored
 * once.
 */
package edu.valsatix.tyler.iotgateway.gateway.pojo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DeviceIndex {
    @Id
    private String udn;
}
