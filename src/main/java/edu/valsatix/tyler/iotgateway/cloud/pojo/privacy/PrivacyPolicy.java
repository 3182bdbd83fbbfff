/*
 * Holds a privacy policy built from P3P parts: a collector, a dispute, an access level, remedies
 * and statements. Every associated entity is cascaded, so persisting or deleting a policy does the
 * same to its collector, dispute, remedies and statements.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.privacy;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Access;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Collector;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Dispute;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Remedy;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Statement;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.hibernate.annotations.GenericGenerator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class PrivacyPolicy {

  /**
   * The id is a UUID string that Hibernate's uuid2 generator assigns when the policy is first
   * persisted.
   */
  @Id
  @GeneratedValue(generator = "uuid2")
  @GenericGenerator(name = "uuid2", strategy = "uuid2")
  private String id;

  private String description;

  @OneToOne(cascade = CascadeType.ALL)
  @JoinColumn(name = "collector_id")
  private Collector collector;

  @OneToOne(cascade = CascadeType.ALL)
  @JoinColumn(name = "dispute_id")
  private Dispute dispute;

  /**
   * Stored by constant name, so renaming an Access constant breaks loading existing rows, while
   * reordering constants does not.
   */
  @Enumerated(value = EnumType.STRING)
  private Access access;

  @OneToMany(cascade = CascadeType.ALL)
  @JoinColumn(name = "remedy_id")
  private List<Remedy> remedies;

  @OneToMany(cascade = CascadeType.ALL)
  @JoinColumn(name = "statement_id")
  private List<Statement> statements;
}
