/*
 * Spring Data storage for PrivacyChoice keyed by Long; it has no custom queries, so filtering by
 * device happens in PrivacyChoiceService.
 */
package edu.valsatix.tyler.iotgateway.cloud.repositories;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PrivacyChoiceRepository extends CrudRepository<PrivacyChoice, Long> {
}
