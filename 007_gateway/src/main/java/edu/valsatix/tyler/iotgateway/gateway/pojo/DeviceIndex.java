/*
 * JPA entity holding nothing but a device udn, which is its primary key, so each udn can be stored
 * at most once.
 */
package edu.valsatix.tyler.iotgateway.gateway.pojo;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Entity
@AllArgsConstructor
@NoArgsConstructor
@ToString
@EqualsAndHashCode
@Builder
@Getter
@Setter
public class DeviceIndex
{
    @Id
    private String udn;
}
