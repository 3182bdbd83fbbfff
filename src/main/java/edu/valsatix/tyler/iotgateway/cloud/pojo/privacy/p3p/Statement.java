/*
 * Persists one privacy statement: a consequence text, one retention choice, and three owned lists
 * of purposes, data items and recipients. Lombok generates the accessors, equals, a builder and
 * both constructors.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Statement {

  /**
   * Database-assigned key, hidden from JSON so clients neither see nor send it; as a primitive it
   * stays zero until the first save.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @JsonIgnore
  private long id;
  private String consequence;
  /**
   * Cascade ALL makes saving or deleting a statement do the same to its purposes; the named join
   * column lives in the purpose table.
   */
  @OneToMany(cascade = CascadeType.ALL)
  @JoinColumn(name = "purpose_id")
  private List<Purpose> purposes;
  @OneToMany(cascade = CascadeType.ALL)
  @JoinColumn(name = "datum_id")
  private List<Datum> data;
  @OneToMany(cascade = CascadeType.ALL)
  @JoinColumn(name = "recipient_id")
  private List<Recipient> recipients;
  @Enumerated(EnumType.STRING)
  private Retention retention;

}
