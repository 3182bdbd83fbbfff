/*
 * Serves the gateway's device endpoints: binding a device, named by UDN, to the gateway and
 * listing devices, both through DeviceService.
 */
package edu.valsatix.tyler.iotgateway.gateway.controllers;

import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.gateway.services.DeviceService;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DeviceController {
    private DeviceService deviceService;

    public DeviceController(DeviceService deviceService) {
        this.deviceService = deviceService;
    }

    /**
     * A present result answers 200 with the device; an empty one answers 204 with no body.
     */
    @PostMapping("/device/{udn}")
    public ResponseEntity<Device> bindDevice(@PathVariable("udn") String udn) {
        return deviceService.bindDeviceAndGateway(udn)
                .map(ResponseEntity::ok)
                .orElseGet(() -> ResponseEntity.noContent().build());
    }

    @GetMapping("/device")
    public ResponseEntity<Iterable<Device>> readDevices() {
        // The service returns an Optional itself, so only an empty Optional gives 204; a present
        // but empty list still answers 200.
        return deviceService.readDevices()
                .map(ResponseEntity::ok)
                .orElseGet(() -> ResponseEntity.noContent().build());
    }
}
