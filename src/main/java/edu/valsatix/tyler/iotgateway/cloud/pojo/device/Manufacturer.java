/*
 * Entity for a maker's name, serial number and URL, joined from Device through its manufacturer_id
 * column.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class Manufacturer {

  /**
   * Jackson skips this id both ways, so JSON never shows or sets it and the database assigns it.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @JsonIgnore
  private long id;

  private String name;

  private String serialNumber;

  private String url;
}
