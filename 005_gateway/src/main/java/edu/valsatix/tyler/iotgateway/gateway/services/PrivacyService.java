/*
 * Gateway-side client that forwards privacy requests to a cloud service over HTTP, using one
 * shared RestTemplate. It fetches a policy report for a device identifier, posts a choice, and
 * lists choices. Each URL is built from the iotgateway.cloud.address property, which Spring
 * injects when the bean is created. Results are wrapped in Optional, and HTTP error statuses
 * surface as exceptions from the RestTemplate default error handler.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Service
public class PrivacyService {

    private RestTemplate template = new RestTemplate();
    private String cloudAddress;

    /**
     * Spring calls this private setter at bean creation; before that, cloudAddress is null.
     */
    @Value("${iotgateway.cloud.address}")
    private void setCloudAddress(String cloudAddress) {
        this.cloudAddress = cloudAddress;
    }

    public Optional<PrivacyPolicyReport> getRelatedPrivacyPolicies(String Udn) {
        return Optional.ofNullable(
                this.template.getForObject(
                        UriComponentsBuilder.fromUriString(cloudAddress)
                                .pathSegment("privacy", Udn)
                                .build()
                                .encode()
                                .toUri(),
                        PrivacyPolicyReport.class));
    }

    /**
     * Optional.of throws NullPointerException on a null argument, and map gives empty when the
     * cloud returns no body. The URL comes from plain concatenation, so a trailing slash in the
     * address produces a double slash.
     */
    public Optional<PrivacyChoice> setPrivacyPolicyChoice(PrivacyChoice privacyChoice) {
        return Optional.of(privacyChoice)
                .map(choice -> this.template.postForObject(cloudAddress + "/choice", choice, PrivacyChoice.class));
    }

    /**
     * The ParameterizedTypeReference keeps the generic element type, so Jackson reads the JSON
     * array as PrivacyChoice items. The null request entity sends no body or extra headers.
     */
    public Optional<Iterable<PrivacyChoice>> getPrivacyPolicyChoices() {
        return Optional.ofNullable(this.template.exchange(cloudAddress + "/choice", HttpMethod.GET, null, new
                ParameterizedTypeReference<Iterable<PrivacyChoice>>() {})
                .getBody());
    }
}
