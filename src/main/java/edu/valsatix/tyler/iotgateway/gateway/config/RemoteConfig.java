/*
 * Provides one RestTemplate bean that can be injected wherever the gateway makes HTTP calls.
 */
package edu.valsatix.tyler.iotgateway.gateway.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

@Configuration
public class RemoteConfig {
    @Bean
    public RestTemplate restTemplate() {
        // Built with default settings and no customization.
        return new RestTemplate();
    }
}
