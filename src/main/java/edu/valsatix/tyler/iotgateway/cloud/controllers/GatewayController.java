/*
 * Records and lists privacy choices over REST by delegating to PrivacyChoiceService. A posted
 * choice is handed to the service and its result returned, while reads return every choice or only
 * those tied to one device UDN. Each handler maps a missing result to 204 No Content and a present
 * one to 200 OK.
 */
package edu.valsatix.tyler.iotgateway.cloud.controllers;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.services.PrivacyChoiceService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GatewayController {

  private PrivacyChoiceService service;

  @Autowired
  public GatewayController(PrivacyChoiceService service) {
    this.service = service;
  }

  @PostMapping(value = "/choice")
  public ResponseEntity<PrivacyChoice> setPrivacyChoice(@RequestBody PrivacyChoice privacyChoice) {
    return service.add(privacyChoice)
        .map(ResponseEntity::ok)
        .orElseGet(() -> ResponseEntity.noContent().build());
  }

  @GetMapping(value = "/choice")
  public ResponseEntity<Iterable<PrivacyChoice>> readPrivacyChoice() {
    return Optional.of(service.readAll())
        .map(ResponseEntity::ok)
        .orElseGet(() -> ResponseEntity.noContent().build());
  }

  /**
   * Wrapped with ofNullable, so a null from the service gives 204, while an empty non-null
   * collection is still 200.
   */
  @GetMapping(value = "/choice/{udn}")
  public ResponseEntity<Iterable<PrivacyChoice>> readPrivacyChoiceByDevice(@PathVariable String udn) {
    return Optional.ofNullable(service.readPrivacyChoiceByDevice(udn))
        .map(ResponseEntity::ok)
        .orElseGet(() -> ResponseEntity.noContent().build());
  }
}
