/*
 * CRUD storage for DeviceIndex entities keyed by their UDN string.
 */
package edu.valsatix.tyler.iotgateway.gateway.repositories;

import edu.valsatix.tyler.iotgateway.gateway.pojo.DeviceIndex;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DeviceIndexRepository extends CrudRepository<DeviceIndex, String> {
    /**
     * Derived query matching udn values that contain the given text.
     */
    boolean findByUdnContains(String udn);
}
