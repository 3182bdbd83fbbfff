/*
 * Device operations for the gateway's controllers; each method forwards to RemoteService and
 * returns its Optional unchanged.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.gateway.repositories.DeviceIndexRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceService {
    private DeviceIndexRepository deviceIndexRepository;
    private RemoteService remoteService;

    @Autowired
    public DeviceService(DeviceIndexRepository deviceIndexRepository, RemoteService remoteService) {
        this.deviceIndexRepository = deviceIndexRepository;
        this.remoteService = remoteService;
    }

    /**
     * Binding is only a remote read of the device with this UDN; an empty Optional from
     * RemoteService is passed straight back to the caller.
     */
    public Optional<Device> bindDeviceAndGateway(String udn) {
        return remoteService.readDevice(udn);
    }

    /**
     * Empty when RemoteService returns nothing; otherwise its device list as received.
     */
    public Optional<Iterable<Device>> readDevices() {
        return remoteService.readDevices();
    }
}
