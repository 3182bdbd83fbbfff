/*
 * Stores PrivacyPolicyReport entities under String keys; PrivacyPolicyReportService turns a udn
 * into a Device and passes it here.
 */
package edu.valsatix.tyler.iotgateway.cloud.repositories;

import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PrivacyPolicyReportRepository extends CrudRepository<PrivacyPolicyReport, String> {
  /**
   * Derived query on the report's device relation; it returns empty when none matches and expects
   * at most one report per device.
   */
  Optional<PrivacyPolicyReport> findByDevice(final Device device);
}
