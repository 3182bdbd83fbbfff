/*
 * Wraps HTTP calls to a cloud service for devices, privacy policy reports and privacy choices.
 * Each URL is the configured base address plus a path. Every call goes through tryCatch, which
 * turns any failure into an empty result after printing a message and a stack trace.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;

import java.util.Optional;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class RemoteService {

    private RestTemplate template;

    private String cloudAddress;

    @Autowired
    public RemoteService(RestTemplate template) {
        this.template = template;
    }
    /**
     * Spring fills this from the iotgateway.cloud.address property after construction; a base of X
     * makes readDevice("a1") request X/device/a1.
     */
    @Value("${iotgateway.cloud.address}")
    private void setCloudAddress (String cloudAddress){
        this.cloudAddress = cloudAddress;
    }

    public Optional<Device> readDevice(String udn) {
        return tryCatch(()->template.exchange(cloudAddress+"/device/"+udn,
                HttpMethod.GET, null, Device.class).getBody(),"Read device error");

    }

    public Optional<Iterable<Device>> readDevices() {
        return tryCatch(()->template.exchange(cloudAddress+"/device",
                HttpMethod.GET, null, new ParameterizedTypeReference<Iterable<Device>>(){}).getBody(),"Read devices error");
    }

    public Optional<PrivacyPolicyReport> readRelatedPrivacyPolicyReport(String udn) {
        return tryCatch(()-> template.exchange(cloudAddress+"/privacy/"+udn,
                HttpMethod.GET, null, PrivacyPolicyReport.class).getBody(),"Read privacyPolicyReport error");

    }

    public Optional<PrivacyChoice> setPrivacyChoice(PrivacyChoice choice) {
        return tryCatch(()-> template.exchange(cloudAddress+"/choice",
                HttpMethod.POST,new HttpEntity<>(choice), PrivacyChoice.class).getBody(),"Set privacyChoice error");
    }

    public Iterable<PrivacyChoice> readPrivacyChoices() {
        // Unlike the other calls, failure here becomes null rather than an empty Optional, so
        // callers must check for null.
        return tryCatch(()-> template.exchange(cloudAddress+"/choice",
                HttpMethod.GET,null, new ParameterizedTypeReference<Iterable<PrivacyChoice>>(){}).getBody(),"Read privacyChoice error").orElse(null);
    }

    public <T> Optional<T> tryCatch(Supplier<T> supplier,String errorMessage) {
        try {
            // Optional.of sits inside the try, so a null response body throws
            // NullPointerException, which is caught and also yields empty.
            return Optional.of(supplier.get());
        } catch (Exception e) {
            System.out.println(errorMessage);
            e.printStackTrace();
            return Optional.empty();
        }
    }
}
