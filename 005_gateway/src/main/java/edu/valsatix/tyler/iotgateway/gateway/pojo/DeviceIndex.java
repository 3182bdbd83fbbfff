/*
 * JPA entity whose only column is the string primary key udn; Lombok generates its accessors and
 * equality.
 */
package edu.valsatix.tyler.iotgateway.gateway.pojo;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Entity
@Data
public class DeviceIndex {
    @Id
    private String udn;
}
