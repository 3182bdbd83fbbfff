/*
 * Uses one RestTemplate to call the cloud. It GETs a device's privacy policy report by identifier
 * and POSTs a privacy choice, returning each response wrapped in an Optional.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyContent;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

//this service talks with the cloud for privacy policies and choices
@Service
public class PrivacyService {

    private RestTemplate template;
    private String cloudAddress;

    public PrivacyService() {
        this.template = new RestTemplate();
    }

    /**
     * Spring injects iotgateway.cloud.address here; both request methods build their URLs by
     * prefixing it.
     */
    @Value("${iotgateway.cloud.address}")
    private void setCloudAddress(String cloudAddress){
        this.cloudAddress = cloudAddress;
    }

    /**
     * ofNullable turns a null result from getForObject into an empty Optional; HTTP error statuses
     * throw instead.
     */
    public Optional<PrivacyPolicyReport> getRelatedPrivacyPolicies(String Udn) {
        return Optional.ofNullable(template
                .getForObject(cloudAddress + "/device/privacy/" + Udn,PrivacyPolicyReport.class));
    }

    public Optional<PrivacyChoice> setPrivacyPolicyChoice(PrivacyChoice privacyChoice) {
        // Optional.of throws on a null choice; if the cloud returns no body, map yields an empty
        // Optional.
        return Optional.of(privacyChoice)
                .map((choice) -> template.postForObject(cloudAddress + "/choice", choice,PrivacyChoice.class));
    }

    public void getPrivacyPolicyChoice(PrivacyContent content) {

    }

}
