/*
 * Persists a device icon as raw bytes. The generated id and the owning device are hidden from
 * JSON, so a serialized icon shows only its bytes, which Jackson writes as a Base64 string.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class Icon {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @JsonIgnore
  private long id;

  private byte[] bytes;

  /**
   * Many icons may point at one device, and CascadeType.ALL applies persist, merge and remove on
   * an icon to its device as well.
   */
  @ManyToOne(cascade = CascadeType.ALL)
  @JsonIgnore
  private Device device;
}
