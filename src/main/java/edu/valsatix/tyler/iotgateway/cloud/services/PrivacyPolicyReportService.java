/*
 * Reads privacy policy reports by device udn, chaining DeviceService's lookup into the
 * repository's device query, alongside inherited CRUD operations keyed by String.
 */
package edu.valsatix.tyler.iotgateway.cloud.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;
import edu.valsatix.tyler.iotgateway.cloud.repositories.PrivacyPolicyReportRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PrivacyPolicyReportService extends CrudService<PrivacyPolicyReport, String> {

  private DeviceService deviceService;
  private PrivacyPolicyReportRepository repository;

  @Autowired
  public PrivacyPolicyReportService(PrivacyPolicyReportRepository repository,
      DeviceService deviceService) {
    super(repository);
    this.repository = repository;
    this.deviceService = deviceService;
  }

  /**
   * Empty when the udn matches no device or that device has no report; flatMap skips the
   * repository call in the first case.
   */
  public Optional<PrivacyPolicyReport> readByDevice(final String udn) {
    return deviceService.readByUDN(udn)
        .flatMap(repository::findByDevice);
  }

}
