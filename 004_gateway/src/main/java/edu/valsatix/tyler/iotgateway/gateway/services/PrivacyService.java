/*
 * Relays privacy policy reads and choice writes to RemoteService and keeps a local index, in
 * PrivacyChoiceIndexRepository, of each stored choice's id and the time the gateway recorded it.
 * Writing a choice stores it remotely first and then indexes the id the remote side returned;
 * reading choices fetches them remotely and joins each to its local index entry by that id.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;
import edu.valsatix.tyler.iotgateway.gateway.model.PrivacyChoiceResponse;
import edu.valsatix.tyler.iotgateway.gateway.pojo.PrivacyChoiceIndex;
import edu.valsatix.tyler.iotgateway.gateway.repositories.PrivacyChoiceIndexRepository;

import java.time.LocalDateTime;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PrivacyService {
    /**
     * Local store keyed by remote choice id, holding the time each choice was recorded here.
     */
    private PrivacyChoiceIndexRepository privacyChoiceIndexRepository;

    private RemoteService remoteService;

    @Autowired
    public PrivacyService(PrivacyChoiceIndexRepository privacyChoiceIndexRepository, RemoteService remoteService) {
        this.privacyChoiceIndexRepository = privacyChoiceIndexRepository;
        this.remoteService = remoteService;
    }

    /**
     * Pure pass-through; an empty Optional means the remote side gave no report for this UDN.
     */
    public Optional<PrivacyPolicyReport> getRelatedPrivacyPolicies(String udn) {
        return remoteService.readRelatedPrivacyPolicies(udn);
    }

    /**
     * A null argument throws at toString before any call is made. If the remote write yields
     * empty, nothing is indexed and the result is empty; otherwise the id assigned remotely is
     * saved with the current time and echoed in the response together with the returned choice.
     */
    public Optional<PrivacyChoiceResponse> setPrivacyChoice(PrivacyChoice privacyChoice) {
        System.out.println("setPrivacyPolicyChoice : " + privacyChoice.toString());
        return Optional.of(privacyChoice)
                .flatMap(choice -> remoteService.setPrivacyChoice(choice))
                .flatMap(choice -> Optional.of(privacyChoiceIndexRepository.save(PrivacyChoiceIndex.builder()
                        .id(choice.getId())
                        .localDateTime(LocalDateTime.now())
                        .build()))
                        .map(choiceIndex -> PrivacyChoiceResponse.builder()
                                .id(choice.getId())
                                .localDateTime(LocalDateTime.now())
                                .privacyContent(choice)
                                .build()));
    }

    /**
     * Keeps the remote order and count: each remote choice is matched by id to its index entry.
     * For example, remote ids 5 and 7 with only 5 indexed give a response for 5 carrying its
     * stored time, then an empty response with id 0 and null fields. An empty remote result makes
     * the whole result empty.
     */
    public Optional<Iterable<PrivacyChoiceResponse>> getPrivacyPolicyChoices() {
        return remoteService.readPrivacyChoices()
                .map(choices -> StreamSupport.stream(choices.spliterator(), false)
                        .map(choice -> privacyChoiceIndexRepository.findById(choice.getId())
                                .map(choiceIndex -> PrivacyChoiceResponse.builder()
                                        .id(choiceIndex.getId())
                                        .localDateTime(choiceIndex.getLocalDateTime())
                                        .privacyContent(choice)
                                        .build())
                                .orElseGet(() -> new PrivacyChoiceResponse()))
                        .collect(Collectors.toList()));
    }
}
