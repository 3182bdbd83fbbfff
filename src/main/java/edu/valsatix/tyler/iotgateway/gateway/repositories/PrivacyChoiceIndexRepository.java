/*
 * CRUD storage for PrivacyChoiceIndex entities with Long ids, offering only the inherited Spring
 * Data operations.
 */
package edu.valsatix.tyler.iotgateway.gateway.repositories;

import edu.valsatix.tyler.iotgateway.gateway.pojo.PrivacyChoiceIndex;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PrivacyChoiceIndexRepository extends CrudRepository<PrivacyChoiceIndex, Long>  {
}
