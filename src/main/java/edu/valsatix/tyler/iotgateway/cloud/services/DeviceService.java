/*
 * Spring service for Device entities keyed by Long, adding a lookup by udn on top of the CRUD
 * operations inherited from CrudService, all delegating to DeviceRepository.
 */
package edu.valsatix.tyler.iotgateway.cloud.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.repositories.DeviceRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceService extends CrudService<Device, Long> {

  /**
   * Kept alongside the superclass reference so the repository-specific findByUdn query stays
   * reachable.
   */
  private DeviceRepository repository;

  @Autowired
  public DeviceService(DeviceRepository repository) {
    super(repository);
    this.repository = repository;
  }

  /**
   * Returns an empty Optional when no device has the given udn.
   */
  public Optional<Device> readByUDN(final String udn) {
    return repository.findByUdn(udn);
  }
}
