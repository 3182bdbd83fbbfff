/*
 * Adds lookup of privacy choices by device udn on top of the inherited CRUD operations, filtering
 * every stored choice in memory.
 */
package edu.valsatix.tyler.iotgateway.cloud.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.repositories.PrivacyChoiceRepository;

import java.util.stream.StreamSupport;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Service;

@Service
public class PrivacyChoiceService extends CrudService<PrivacyChoice, Long> {

  private PrivacyChoiceRepository privacyChoiceRepository;

  @Autowired
  public PrivacyChoiceService(
      final CrudRepository<PrivacyChoice, Long> repository,
      PrivacyChoiceRepository privacyChoiceRepository) {
    super(repository);
    this.privacyChoiceRepository = privacyChoiceRepository;
  }

  /**
   * Returns a lazy Iterable: each iteration calls readAll again and filters it, so results reflect
   * the store at that moment. A choice with a null content or device throws NullPointerException
   * mid-iteration.
   */
  public Iterable<PrivacyChoice> readPrivacyChoiceByDevice(final String udn) {
    return () -> StreamSupport.stream(readAll().spliterator(), false)
        .filter(choice -> choice.getPrivacyContent().getDevice().getUdn().equals(udn))
        .iterator();
  }
}
