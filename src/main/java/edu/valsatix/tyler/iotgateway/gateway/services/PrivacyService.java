/*
 * Joins the cloud's privacy data, reached through RemoteService, with a small local table of
 * forwarding times. A report read fetches a device's report, then for each of its policies scans
 * all cloud choices for the given device and account, and returns the report with a map from
 * policy position to accepted. Writing a choice sends it to the cloud first and only then stores a
 * PrivacyChoiceIndex under the id the cloud returned, so a local row exists only for a choice the
 * cloud accepted. Reading choices by account adds the local forwarding time to each cloud choice
 * that has one.
 */
package edu.valsatix.tyler.iotgateway.gateway.services;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.common.collect.Streams;

import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicy;
import edu.valsatix.tyler.iotgateway.gateway.model.PrivacyChoiceResponse;
import edu.valsatix.tyler.iotgateway.gateway.model.PrivacyPolicyReportResponse;
import edu.valsatix.tyler.iotgateway.gateway.pojo.PrivacyChoiceIndex;
import edu.valsatix.tyler.iotgateway.gateway.repositories.PrivacyChoiceIndexRepository;
import edu.valsatix.tyler.iotgateway.gateway.repositories.UserRepository;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PrivacyService{
    private PrivacyChoiceIndexRepository privacyChoiceIndexRepository;

    private UserRepository userRepository;

    private RemoteService remoteService;

    @Autowired
    public PrivacyService(PrivacyChoiceIndexRepository privacyChoiceIndexRepository, RemoteService remoteService, UserRepository userRepository) {
        this.privacyChoiceIndexRepository = privacyChoiceIndexRepository;
        this.userRepository = userRepository;
        this.remoteService = remoteService;
    }

    /**
     * Returns empty when the cloud has no report for the udn. Otherwise the report's fields are
     * copied over, and choices holds one entry per policy, keyed by the policy's position in
     * report.getPolicies().
     */
    public Optional<PrivacyPolicyReportResponse> getRelatedPrivacyPolicyByUdn(String udn,String account) {
        return remoteService.readRelatedPrivacyPolicyReport(udn)
                .flatMap(report -> Optional.ofNullable(findChoicesByPolicies(report.getPolicies(),udn,account))
                        .map(this::choicesToMap)
                        .map(choices ->  PrivacyPolicyReportResponse.responseBuilder()
                                .id(report.getId())
                                .version(report.getVersion())
                                .description(report.getDescription())
                                .device(report.getDevice())
                                .policies(report.getPolicies())
                                .document(report.getDocument())
                                .choices(choices).build()));

    }

    /**
     * A policy with no matching choice counts as not accepted. When there are several, the last
     * one in the cloud's order wins: choices true then false for the same policy, device and
     * account give FALSE.
     */
    private List<Boolean> findChoicesByPolicies(List<PrivacyPolicy> privacyPolicies,String udn,String account) {
        return privacyPolicies.stream()
                .map(policy -> findPrivacyChoiceByPrivacyPolicy(policy,udn,account))
                .map(choices ->  Iterables.isEmpty(choices) ? Boolean.FALSE : Iterables.getLast(choices).isAccepted())
                .collect(Collectors.toList());
    }

    /**
     * Turns each element into a one-entry map from its position to its value and merges those
     * maps, so [true, false] yields {0=true, 1=false}. The long index from mapWithIndex is
     * narrowed to int.
     */
    private HashMap<Integer,Boolean> choicesToMap(List<Boolean> choices) {

        return Streams.mapWithIndex(choices.stream(),
                (choice, index) -> Maps.newHashMap(ImmutableMap.of(Long.valueOf(index).intValue(), choice)))
                .collect(HashMap::new, HashMap::putAll, HashMap::putAll);
    }

    /**
     * The Iterable is lazy, so each iterator() call reads every choice from the cloud again.
     * findChoicesByPolicies iterates it once in Iterables.isEmpty and again in getLast when it is
     * non-empty. A choice matches only when the policy id, account and device udn all match.
     */
    private Iterable<PrivacyChoice> findPrivacyChoiceByPrivacyPolicy(PrivacyPolicy privacyPolicy,String udn,String account) {
        return () -> StreamSupport.stream(remoteService.readPrivacyChoices().spliterator(),
                false)
                .filter(choice ->
                        choice.getPrivacyContent().getPolicy().getId().equals(privacyPolicy.getId())
                                & choice.getPrivacyContent().getUser().getAccount().equals(account)
                                & choice.getPrivacyContent().getDevice().getUdn().equals(udn))
                .collect(Collectors.toList()).iterator();
    }

    /**
     * A null argument makes Optional.of throw. The result is empty when the cloud returns no
     * choice or the local save returns null. The response carries the time saved in the index,
     * which was taken from LocalDateTime.now() when the choice was forwarded.
     */
    public Optional<PrivacyChoiceResponse> setPrivacyChoice(PrivacyChoice privacyChoice) {
        return Optional.of(privacyChoice)
                .flatMap(choice -> remoteService.setPrivacyChoice(choice))
                .flatMap(choice -> addPrivacyChoiceIndex(PrivacyChoiceIndex.builder().id(choice.getId())
                        .localDateTime(LocalDateTime.now()).build())
                        .map(choiceIndex -> PrivacyChoiceResponse.builder()
                                .id(choice.getId())
                                .localDateTime(choiceIndex.getLocalDateTime())
                                .privacyChoice(choice).build()));
    }

    private Optional<PrivacyChoiceIndex> addPrivacyChoiceIndex(PrivacyChoiceIndex choiceIndex) {
         return Optional.ofNullable(privacyChoiceIndexRepository.save(choiceIndex));
    }

    /**
     * Also lazy, so it reads the cloud again on every iteration. A choice whose id has no local
     * index comes back with its id and choice but no time set.
     */
    public Iterable<PrivacyChoiceResponse> getPrivacyPolicyChoicesByAccount(String account) {

        return () -> StreamSupport.stream(remoteService.readPrivacyChoices()
                .spliterator(), false)
                .filter(choice -> choice.getPrivacyContent().getUser()
                        .getAccount().equals(account))
                .map(choice -> privacyChoiceIndexRepository
                        .findById(choice.getId())
                        .map(choiceIndex ->
                                PrivacyChoiceResponse.builder()
                                        .id(choiceIndex.getId())
                                        .localDateTime(choiceIndex.getLocalDateTime())
                                        .privacyChoice(choice).build())
                        .orElseGet(() -> PrivacyChoiceResponse.builder().id(choice.getId()).privacyChoice(choice).build()))
                .collect(Collectors.toList()).iterator();
    }

}
