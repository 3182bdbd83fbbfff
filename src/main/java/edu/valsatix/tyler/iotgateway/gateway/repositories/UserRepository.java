/*
 * Stores SensitiveUser entities with Long ids and looks them up by account.
 */
package edu.valsatix.tyler.iotgateway.gateway.repositories;

import edu.valsatix.tyler.iotgateway.gateway.pojo.auth.SensitiveUser;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository  extends CrudRepository<SensitiveUser, Long> {
    /**
     * Returns null when no user has this account.
     */
    SensitiveUser findUserByAccount(String account);
    /**
     * Checks presence without loading the entity.
     */
    boolean existsByAccount(String account);
}
