/*
 * Records whether one piece of privacy content was accepted, linking a PrivacyContent row through
 * the privacyContent_id column; saving a choice also saves that content through the cascade.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.privacy;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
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
public class PrivacyChoice {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private long id;

  @OneToOne(cascade = CascadeType.ALL)
  @JoinColumn(name = "privacyContent_id")
  private PrivacyContent privacyContent;

  /**
   * Pins the JSON key to isAccepted, because Lombok names this boolean's accessors isAccepted()
   * and setAccepted(), which Jackson would otherwise map to a property called accepted.
   */
  @JsonProperty("isAccepted")
  private boolean isAccepted;
}
