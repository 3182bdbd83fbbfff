/*
 * Spring Data storage for Device keyed by Long. findByUdn is a query derived from its name and
 * returns empty when no device has that udn.
 */
package edu.valsatix.tyler.iotgateway.cloud.repositories;

import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DeviceRepository extends CrudRepository<Device, Long> {
  Optional<Device> findByUdn(String udn);
}
