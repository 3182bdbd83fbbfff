/*
 * Entity describing a device by UDN, name, type, UPC, location and status. Its manufacturer and
 * model are one-to-one rows that are saved, merged and deleted along with the device.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.device;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class Device {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private Long id;

  private String udn;

  private String name;

  /**
   * Stored as the constant's name, so renaming a constant stops existing rows from loading, while
   * reordering constants does no harm.
   */
  @Enumerated(EnumType.STRING)
  private Type type;

  @OneToOne(cascade = CascadeType.ALL)
  @JoinColumn(name = "manufacturer_id")
  private Manufacturer manufacturer;

  @OneToOne(cascade = CascadeType.ALL)
  @JoinColumn(name = "model_id")
  private Model model;

  private String upc;

  private String location;

  @Enumerated(EnumType.STRING)
  private Status status;

  /**
   * Only one constant exists, so any other type name fails to map.
   */
  public enum Type {
    Sensor
  }

  public enum Status {
    Disconnected
  }
}
