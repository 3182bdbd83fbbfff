/*
 * Spring service that gets the device index repository through constructor injection and keeps it
 * for device index operations.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.gateway.pojo.DeviceIndex;
import edu.valsatix.tyler.iotgateway.gateway.repositories.DeviceIndexRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceService {
    /**
     * This is set once by the constructor; package-private access lets other code in the same
     * package reach it directly.
     */
    DeviceIndexRepository deviceIndexRepository;

    @Autowired
    public DeviceService(DeviceIndexRepository deviceIndexRepository) {
        this.deviceIndexRepository = deviceIndexRepository;
    }

    public Optional<DeviceIndex> addDeviceIndex(String udn) {
        return null;
    }

}
