/*
 * Starts a Spring Boot application rooted at this package, scanning it and its subpackages.
 */
package edu.valsatix.tyler.gateway;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class GatewayApplication {

	public static void main(String[] args) {
		SpringApplication.run(GatewayApplication.class, args);
	}

}
