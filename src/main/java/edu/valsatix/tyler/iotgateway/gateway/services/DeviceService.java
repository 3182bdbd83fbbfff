/*
 * Keeps a local index of the device UDNs bound to this gateway, and uses it to filter device data
 * fetched from the cloud through RemoteService. Binding saves the UDN first and then reads that
 * device remotely. Listing fetches every remote device and keeps only those whose UDN is in the
 * index.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.gateway.pojo.DeviceIndex;
import edu.valsatix.tyler.iotgateway.gateway.repositories.DeviceIndexRepository;

import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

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

    public Optional<Device> bindDeviceAndGateway(String udn) {
        // The index entry is saved before the remote read, so a failed read returns empty but
        // leaves the UDN bound.
        return Optional.of(deviceIndexRepository.save(DeviceIndex.builder().udn(udn).build()))
                .flatMap(deviceIndex -> remoteService.readDevice(udn));
    }

    public Optional<Iterable<Device>> readDevices() {
        // An empty remote result stays empty, and each returned device costs one existsById
        // lookup.
        return remoteService.readDevices()
                .map(devices -> StreamSupport.stream(devices.spliterator(), false)
                        .filter(device -> deviceIndexRepository.existsById(device.getUdn()))
                        .collect(Collectors.toList()));
    }
}
