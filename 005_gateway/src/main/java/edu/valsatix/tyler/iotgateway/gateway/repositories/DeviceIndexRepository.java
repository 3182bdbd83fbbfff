/*
 * Spring Data repository for DeviceIndex, keyed by its string udn, with only the inherited CRUD
 * operations and no custom queries.
 */
package edu.valsatix.tyler.iotgateway.gateway.repositories;

import edu.valsatix.tyler.iotgateway.gateway.pojo.DeviceIndex;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DeviceIndexRepository extends CrudRepository<DeviceIndex, String> {
}
