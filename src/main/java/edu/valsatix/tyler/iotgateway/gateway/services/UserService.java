/*
 * Registers and checks gateway users, storing passwords only as BCrypt hashes made by the single
 * encoder that both methods share.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.gateway.pojo.auth.SensitiveUser;
import edu.valsatix.tyler.iotgateway.gateway.repositories.UserRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class UserService{

    private UserRepository userRepository;

    private BCryptPasswordEncoder passwordEncoder = new BCryptPasswordEncoder();

    @Autowired
    public UserService(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Returns empty when the user or its account is null, or when the account already exists.
     * Otherwise it saves a new user with the given id and account and the hashed password, and
     * returns what the repository saved.
     */
    public Optional<SensitiveUser> registerNewUser(SensitiveUser user){
        return Optional.ofNullable(user)
                .map(SensitiveUser::getAccount)
                .filter(account -> !userRepository.existsByAccount(account))
                .map(account -> userRepository.save(SensitiveUser.builder().id(user.getId()).account(account)
                        .password(passwordEncoder.encode(user.getPassword())).build()));
    }

    /**
     * Returns empty when the account is null, when the repository's lookup returns null, or when
     * the password is null or fails BCrypt matching against the stored hash. On success it returns
     * the stored user.
     */
    public Optional<SensitiveUser> login(SensitiveUser user) {
        return Optional.ofNullable(user.getAccount())
                .map(userRepository::findUserByAccount)
                .filter(sensitiveUser -> user.getPassword() != null && passwordEncoder.matches(user.getPassword(), sensitiveUser.getPassword()));
    }
}
