/*
 * Boots the gateway as a Spring Boot application.
 */
package edu.valsatix.tyler.iotgateway.gateway;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;

/**
 * Entity scanning covers the whole iotgateway package, so entity classes outside this gateway
 * package are registered too.
 */
@SpringBootApplication
@EntityScan(basePackages = "edu.valsatix.tyler.iotgateway")
public class GatewayApplication {
    public static void main(String[] args) {
        SpringApplication.run(GatewayApplication.class, args);

    } // end method main

} // end class GatewayApplication
