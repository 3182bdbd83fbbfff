/*
 * Maps POST /login to UserService.login and answers 200 with the stored user that matched, or 204
 * when the account and password do not check out.
 */
package edu.valsatix.tyler.iotgateway.gateway.controllers;

import edu.valsatix.tyler.iotgateway.gateway.pojo.auth.SensitiveUser;
import edu.valsatix.tyler.iotgateway.gateway.services.UserService;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserController {
    private UserService userService;

    public UserController(UserService userService) {
        this.userService = userService;
    }

    /**
     * A wrong password or an unknown account answers 204.
     */
    @PostMapping("/login")
    public ResponseEntity<SensitiveUser> login(@RequestBody SensitiveUser user) {
        // Only the account and password in the body are read, and the lookup goes by account
        // alone, so the body's id plays no part.
        return userService.login(user)
                .map(ResponseEntity::ok)
                .orElseGet(() -> ResponseEntity.noContent().build());
    }
}
