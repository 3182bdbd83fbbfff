/*
 * Exposes REST endpoints that register and read devices and that store and look up privacy policy
 * reports by device UDN. Each handler passes its input to DeviceService or
 * PrivacyPolicyReportService and turns the returned Optional into a response. A present value
 * becomes 200 OK with that value as the JSON body, and an empty one becomes 204 No Content with no
 * body. The controller holds no state beyond the two injected services.
 */
package edu.valsatix.tyler.iotgateway.cloud.controllers;

import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;
import edu.valsatix.tyler.iotgateway.cloud.services.DeviceService;
import edu.valsatix.tyler.iotgateway.cloud.services.PrivacyPolicyReportService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.CacheControl;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
public class DeviceController {

  private DeviceService deviceService;

  private PrivacyPolicyReportService privacyPolicyReportService;

  @Autowired
  public DeviceController(DeviceService deviceService,
      PrivacyPolicyReportService privacyPolicyReportService) {
    this.deviceService = deviceService;
    this.privacyPolicyReportService = privacyPolicyReportService;
  }

  /**
   * When the service returns nothing for the posted device, the 204 reply also carries
   * Cache-Control: no-cache, which the other empty replies here do not, so clients must revalidate
   * instead of reusing it.
   */
  @PostMapping(value = "/device")
  public ResponseEntity<Device> addDevice(@RequestBody Device device) {
    return deviceService.add(device)
        .map(ResponseEntity::ok)
        .orElseGet(() -> ResponseEntity.noContent()
            .cacheControl(CacheControl.noCache()).build());
  }

  /**
   * The UDN comes from the last path segment, so GET /device/uuid-1 looks up "uuid-1"; an unknown
   * UDN yields 204 rather than 404.
   */
  @GetMapping(value = "/device/{udn}")
  public ResponseEntity<Device> readDevice(@PathVariable(value = "udn", required = false) String udn) {
    return deviceService.readByUDN(udn)
        .map(ResponseEntity::ok)
        .orElseGet(() -> ResponseEntity.noContent().build());
  }

  /**
   * An empty collection from readAll still gets a 200 reply with an empty JSON array, because the
   * 204 branch depends only on the Optional, and Optional.of is non-empty for any non-null value.
   */
  @GetMapping(value = "/device")
  public ResponseEntity<Iterable<Device>> readDevices() {
    return Optional.of(deviceService.readAll())
        .map(ResponseEntity::ok)
        .orElseGet(() -> ResponseEntity.noContent().build());
  }

  @PostMapping(value = "/privacy")
  public ResponseEntity<PrivacyPolicyReport> addPrivacyPolicyReport(@RequestBody PrivacyPolicyReport privacyPolicy) {
    return privacyPolicyReportService.add(privacyPolicy)
        .map(ResponseEntity::ok)
        .orElseGet(() -> ResponseEntity.noContent().build());
  }

  @GetMapping(value = "/privacy/{udn}")
  public ResponseEntity<PrivacyPolicyReport> readPrivacyPolicyReportByDevice(
      @PathVariable(value = "udn") String udn) {
    return privacyPolicyReportService.readByDevice(udn)
        .map(ResponseEntity::ok)
        .orElseGet(() -> ResponseEntity.noContent().build());
  }
}
