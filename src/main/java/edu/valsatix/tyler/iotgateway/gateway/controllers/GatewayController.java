/*
 * Exposes the gateway's privacy endpoints over HTTP and passes each request to PrivacyService,
 * which reads reports and choices from the cloud through RemoteService and keeps a local record of
 * when choices were forwarded. Every handler turns the service's Optional into 200 with the body
 * when it is present, or 204 with no body when it is empty.
 */
package edu.valsatix.tyler.iotgateway.gateway.controllers;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.gateway.model.PrivacyChoiceResponse;
import edu.valsatix.tyler.iotgateway.gateway.model.PrivacyPolicyReportResponse;
import edu.valsatix.tyler.iotgateway.gateway.services.PrivacyService;

import java.util.Optional;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GatewayController {
    private PrivacyService privacyService;

    public GatewayController(PrivacyService privacyService) {
        this.privacyService = privacyService;
    }
    
    /**
     * Both path parts feed the lookup. The udn picks the device's report, and the account selects
     * whose choices fill the report's choices map.
     */
    @GetMapping("/privacy/{UDN}/{account}")
    public ResponseEntity<PrivacyPolicyReportResponse> readPrivacyPolicyReportByDevice(@PathVariable("UDN") String UDN, @PathVariable("account") String account) {
        return privacyService.getRelatedPrivacyPolicyByUdn(UDN, account)
                .map(ResponseEntity::ok)
                .orElseGet(() -> ResponseEntity.noContent().build());
    }

    @PostMapping("/choice")
    public ResponseEntity<PrivacyChoiceResponse> setPrivacyChoice(@RequestBody PrivacyChoice privacyChoice) {
        return privacyService.setPrivacyChoice(privacyChoice)
                .map(ResponseEntity::ok)
                .orElseGet(() -> ResponseEntity.noContent().build());
    }

    /**
     * Optional.of wraps the Iterable the service builds, so an account with no choices gets 200
     * and an empty list instead of 204.
     */
    @GetMapping("/choice/{account}")
    public ResponseEntity<Iterable<PrivacyChoiceResponse>> readPrivacyChoices(@PathVariable("account") String account) {
        return Optional.of(privacyService.getPrivacyPolicyChoicesByAccount(account))
                .map(ResponseEntity::ok)
                .orElseGet(() -> ResponseEntity.noContent().build());
    }
}
