/*
 * Runs once at startup and registers a default user whose account and password come from the
 * iotgateway.default.account and iotgateway.default.password properties.
 */
package edu.valsatix.tyler.iotgateway.gateway.config;

import edu.valsatix.tyler.iotgateway.gateway.pojo.auth.SensitiveUser;
import edu.valsatix.tyler.iotgateway.gateway.services.UserService;

import lombok.AllArgsConstructor;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class DefaultData implements ApplicationRunner {
    private UserService userService;
    private Environment environment;

    @Override
    public void run(ApplicationArguments args) throws Exception {
        // A property that cannot be resolved yields null for that field; get() is called inside
        // run, so its wait and any exception happen during startup.
        userService.registerNewUser(SensitiveUser.builder().account(environment.getProperty("iotgateway.default.account"))
                .password(environment.getProperty("iotgateway.default.password")).build()).get();
    }

}
