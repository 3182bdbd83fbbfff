/*
 * Starts the Spring Boot application; component scanning begins at this package, registering the
 * controllers and entities beneath it.
 */
package edu.valsatix.tyler.iotgateway.cloud;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CloudApplication {

  public static void main(String[] args) {
    SpringApplication.run(CloudApplication.class, args);
  }
}
