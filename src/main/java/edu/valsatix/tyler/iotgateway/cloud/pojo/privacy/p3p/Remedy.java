/*
 * Entity whose only data is a remedy type.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Remedy {

  /**
   * Kept out of JSON in both directions, so only the database sets it.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @JsonIgnore
  private long id;
  /**
   * Stored by constant name, so a rename of LAW breaks existing rows while added constants do not.
   */
  @Enumerated(EnumType.STRING)
  private Type type;

  public enum Type {
    LAW
  }
}
