/*
 * Relays privacy requests from the gateway to a cloud service over HTTP and keeps a local index of
 * the choices it submits. Policy lookups go straight to the cloud. A posted choice is stored by
 * the id the cloud returns, with a timestamp. Listing choices fetches them all from the cloud and
 * joins each with its local index entry. The configured cloud address is the prefix of every URL.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;
import edu.valsatix.tyler.iotgateway.gateway.model.PrivacyChoiceResponse;
import edu.valsatix.tyler.iotgateway.gateway.pojo.PrivacyChoiceIndex;
import edu.valsatix.tyler.iotgateway.gateway.repositories.PrivacyChoiceIndexRepository;

import java.time.LocalDateTime;
import java.util.Optional;
import java.util.stream.StreamSupport;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class PrivacyService {
  private RestTemplate template;
  private PrivacyChoiceIndexRepository privacyChoiceIndexRepository;
  private String cloudAddress;

  @Autowired
  public PrivacyService(PrivacyChoiceIndexRepository privacyChoiceIndexRepository,
                        RestTemplate template) {
    this.template = template;
    this.privacyChoiceIndexRepository = privacyChoiceIndexRepository;
  }

  /**
   * Filled from the property after construction; every method builds its URL from this value.
   */
  @Value("${iotgateway.cloud.address}")
  private void setCloudAddress(String cloudAddress) {
    this.cloudAddress = cloudAddress;
  }

  public Optional<PrivacyPolicyReport> getRelatedPrivacyPolicies(String udn){
    // getForObject can return null when the body is empty, so ofNullable turns that into an empty
    // result.
    return Optional.ofNullable(template.getForObject(cloudAddress + "/privacy/" + udn,
        PrivacyPolicyReport.class));
  }

  public Optional<PrivacyChoiceResponse> setPrivacyPolicyChoice(PrivacyChoice privacyChoice){
    System.out.println("setPrivacyPolicyChoice : " + privacyChoice.toString());
    // If the cloud answers the post with null, map yields empty, so nothing is saved locally and
    // the caller gets an empty Optional.
    return Optional.of(privacyChoice)
        .map(choice -> template.postForObject(cloudAddress + "/choice", choice,
            PrivacyChoice.class))
        .flatMap(choice -> Optional.of(privacyChoiceIndexRepository.save(PrivacyChoiceIndex.builder()
                .id(choice.getId())
                .localDateTime(LocalDateTime.now())
                .build()))
            .map(choiceIndex ->
                PrivacyChoiceResponse.builder()
                    .id(choice.getId())
                    .localDateTime(LocalDateTime.now())
                    .privacyContent(choice.getPrivacyContent())
                    .build()));
  }

  public Iterable<PrivacyChoiceResponse> getPrivacyPolicyChoices(){
    // The lambda defers work: each iterator() call fetches from the cloud again and queries the
    // repository again. A choice with no local entry becomes an empty response from the
    // no-argument constructor.
    return ()-> StreamSupport.stream(template.exchange(cloudAddress + "/choice", HttpMethod.GET, null,
        new ParameterizedTypeReference<Iterable<PrivacyChoice>>(){})
        .getBody().spliterator(), false)
        .map(choice -> privacyChoiceIndexRepository.findById(choice.getId())
            .map(choiceIndex -> PrivacyChoiceResponse.builder()
                .id(choiceIndex.getId())
                .localDateTime(choiceIndex.getLocalDateTime())
                .privacyContent(choice.getPrivacyContent())
                .build()
            ).orElseGet(PrivacyChoiceResponse::new))
        .iterator();
  }
}
