package edu.valsatix.tyler.iotgateway.cloud.pojo.privacy;

import edu.valsatix.tyler.iotgateway.cloud.pojo.Document;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.hibernate.annotations.GenericGenerator;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The id is generated like PrivacyPolicy's, so reports given the same preset id each get a row.
 * The device and the document are referenced by id. A report saved with a preset id is merged,
 * and so is its document: DefaultData's empty fallback document is saved with it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class PrivacyPolicyReport {

  @Id
  @GeneratedValue(generator = "uuid2")
  @GenericGenerator(name = "uuid2", strategy = "uuid2")
  private String id;

  private String version;

  private String description;

  @ManyToOne
  @JoinColumn(name = "device_id")
  private Device device;

  @OneToMany(cascade = CascadeType.ALL)
  @JoinColumn(name = "report_id")
  private List<PrivacyPolicy> policies;

  @OneToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "document_id")
  private Document document;
}
