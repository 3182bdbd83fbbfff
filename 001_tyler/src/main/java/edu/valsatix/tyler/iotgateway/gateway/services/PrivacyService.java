/*
 * Relays privacy requests from the gateway to the cloud service over HTTP with a RestTemplate.
 * Each reply is wrapped in an Optional, so a missing body reads as empty.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyContent;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class PrivacyService {
    private RestTemplate template;

    /**
     * Base URL taken from the iotgateway.cloud.address property; each request path is appended to
     * it.
     */
    @Value("${iotgateway.cloud.address}")
    private String cloudAddress;

    public PrivacyService() {
        this.template = new RestTemplate();
    }

    public Optional<PrivacyPolicyReport> getRelatedPrivacyPolicies(String Udn) {
        return Optional.ofNullable(template.getForObject(cloudAddress + "/device/privacy/" + Udn,PrivacyPolicyReport.class));
    }

    /**
     * Optional.of throws on a null choice; if the cloud replies with no body, map yields an empty
     * Optional.
     */
    public Optional<PrivacyChoice> setPrivacyPolicyChoice(PrivacyChoice privacyChoice) {
        return Optional.of(privacyChoice).map(choice -> {
            PrivacyChoice choiceResponse =
                    template.postForObject(cloudAddress + "/choice",choice,PrivacyChoice.class);
            return choiceResponse;
        });
    }

    public void getPrivacyPolicyChoice(PrivacyContent content) {
    }
}
