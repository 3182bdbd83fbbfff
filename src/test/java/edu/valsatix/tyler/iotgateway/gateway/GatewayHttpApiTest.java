/*
 * Runs end-to-end HTTP tests against the gateway's web layer through MockMvc, with a real cloud
 * application running in the same JVM as its back end. The tests cover login, device binding and
 * listing, policy reports and posting privacy choices. The helpers report and choose wrap GET
 * /privacy/{udn}/{account} and POST /choice. All tests in the class share one cloud and one
 * gateway context, so data posted by one test stays visible to the others; the choice tests post
 * under accounts no other test uses.
 */
package edu.valsatix.tyler.iotgateway.gateway;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import edu.valsatix.tyler.iotgateway.cloud.CloudApplication;
import edu.valsatix.tyler.iotgateway.cloud.pojo.auth.User;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyContent;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;
import edu.valsatix.tyler.iotgateway.gateway.model.PrivacyPolicyReportResponse;
import edu.valsatix.tyler.iotgateway.gateway.pojo.auth.SensitiveUser;
import edu.valsatix.tyler.iotgateway.gateway.repositories.UserRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static org.hamcrest.Matchers.greaterThan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = GatewayApplication.class)
public class GatewayHttpApiTest
{
    /**
     * The gateway talks to a real cloud: one is started in this JVM on a free port before the
     * gateway's context loads.
     */
    @DynamicPropertySource
    static void cloudAddress(DynamicPropertyRegistry registry)
    {
        // SpringApplication.run blocks until the cloud has started, so its port is already
        // assigned when the property below is first read.
        ConfigurableApplicationContext cloud = SpringApplication.run(CloudApplication.class, "--server.port=0");
        // The supplier reads local.server.port, which the embedded server sets to the port it
        // actually bound, giving the gateway a working iotgateway.cloud.address.
        registry.add("iotgateway.cloud.address",
                     () -> "http://localhost:" + cloud.getEnvironment().getProperty("local.server.port"));
    }

    /**
     * The gateway's own web context, from which MockMvc is built.
     */
    @Autowired
    WebApplicationContext context;

    /**
     * Used to check what login stored for the account.
     */
    @Autowired
    UserRepository userRepository;

    private MockMvc mvc;

    private ObjectMapper mapper;

    /**
     * Runs before each test, so every test gets a fresh MockMvc and ObjectMapper over the same
     * application context.
     */
    @Before
    public void setup()
    {
        // init request and response
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        mapper = new ObjectMapper();
    }

    /**
     * Walks one user flow in order: log in, bind a device, list devices, read the device's policy
     * report, post a choice for account test, read the report again and list that account's
     * choices. Most steps check only for status 200 and a non-null result.
     */
    @Test
    public void getPrivacyPolicyAndSetChoice()
        throws Exception
    {
        MvcResult result = mvc.perform(MockMvcRequestBuilders.post("/login")
                                                             .contentType(MediaType.APPLICATION_JSON_UTF8)
                                                             .accept(MediaType.APPLICATION_JSON_UTF8)
                                                             .content(mapper.writeValueAsString(SensitiveUser.builder()
                                                                                                    .account("testUser0")
                                                                                                    .password("testUser0")
                                                                                                    .build())))
            .andDo(MockMvcResultHandlers.print())
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andReturn();

        assertNotNull(result);
        // After login, the local user repository must not hold the plain-text password.
        assertNotEquals("testUser0", userRepository.findUserByAccount("testUser0").getPassword());

        // Binding sends the same account and password as the body and expects the bound Device
        // back.
        result = mvc.perform(MockMvcRequestBuilders.post("/device/a1252c49-4188-4e6d-a32e-66604c664fb8")
                                                   .contentType(MediaType.APPLICATION_JSON_UTF8)
                                                   .accept(MediaType.APPLICATION_JSON_UTF8)
                                                   .content(mapper.writeValueAsString(SensitiveUser.builder()
                                                                                          .account("testUser0")
                                                                                          .password("testUser0")
                                                                                          .build())))
            .andDo(MockMvcResultHandlers.print())
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andReturn();

        Device device = mapper.readValue(result.getResponse().getContentAsString(), Device.class);
        assertNotNull(device);

        result = mvc.perform(MockMvcRequestBuilders.get("/device")
                                                   .accept(MediaType.APPLICATION_JSON_UTF8))
            .andDo(MockMvcResultHandlers.print())
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andReturn();

        Iterable<Device> devices = mapper.readValue(result.getResponse().getContentAsString(),
                                                    new TypeReference<Iterable<Device>>()
                                                    {
                                                    });
        assertNotNull(devices);

        // The last path segment is the account whose choices fill the report.
        result = mvc.perform(MockMvcRequestBuilders.get("/privacy/a1252c49-4188-4e6d-a32e-66604c664fb8/test")
                                                   .accept(MediaType.APPLICATION_JSON_UTF8))
            .andDo(MockMvcResultHandlers.print())
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andReturn();

        // The PrivacyPolicyReportResponse is held in a PrivacyPolicyReport variable, so only the
        // base report's getters are used here.
        PrivacyPolicyReport report = mapper.readValue(result.getResponse().getContentAsString(),
                                                      PrivacyPolicyReportResponse.class);
        assertNotNull(report);
        // The report's document must have exactly this file name.
        assertEquals("心跳血氧機檢測報告.pdf", report.getDocument().getFileName());

        device = report.getDevice();

        // Taking device and policy from the report makes the choice match this udn and the
        // report's first policy, the keys findPrivacyChoiceByPrivacyPolicy filters on.
        PrivacyChoice privacyChoice = PrivacyChoice.builder()
                                                   .privacyContent(PrivacyContent.builder()
                                                                                 .user(User.builder()
                                                                                           .account("test")
                                                                                           .build())
                                                                                 .device(device)
                                                                                 .policy(report.getPolicies().get(0))
                                                                                 .build())
                                                   .isAccepted(true)
                                                   .build();
        mapper.writeValueAsString(privacyChoice);

        // POST /choice stores the choice remotely and locally; only status 200 is checked here.
        result = mvc.perform(MockMvcRequestBuilders.post("/choice")
                                                   .contentType(MediaType.APPLICATION_JSON_UTF8)
                                                   .accept(MediaType.APPLICATION_JSON_UTF8)
                                                   .content(mapper.writeValueAsString(privacyChoice)))
            .andDo(MockMvcResultHandlers.print())
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andReturn();

        assertNotNull(result);

        result = mvc.perform(MockMvcRequestBuilders.get("/privacy/a1252c49-4188-4e6d-a32e-66604c664fb8/test")
                                                   .accept(MediaType.APPLICATION_JSON_UTF8))
            .andDo(MockMvcResultHandlers.print())
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andReturn();

        report = mapper.readValue(result.getResponse().getContentAsString(), PrivacyPolicyReportResponse.class);
        assertNotNull(report);

        // Lists the choices of account test, which include the one just posted; only status 200 is
        // checked.
        result = mvc.perform(MockMvcRequestBuilders.get("/choice/" +
                                                        privacyChoice.getPrivacyContent().getUser().getAccount())
                                                   .accept(MediaType.APPLICATION_JSON_UTF8))
            .andDo(MockMvcResultHandlers.print())
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andReturn();

        assertNotNull(result);
    }

    /**
     * Fetches the report for a udn and account, fails the test on any status other than 200, and
     * deserializes the body.
     */
    private PrivacyPolicyReportResponse report(String udn, String account)
        throws Exception
    {
        return mapper.readValue(mvc.perform(MockMvcRequestBuilders.get("/privacy/" + udn + "/" + account))
                                   .andExpect(MockMvcResultMatchers.status().isOk())
                                   .andReturn().getResponse().getContentAsString(), PrivacyPolicyReportResponse.class);
    }

    /**
     * Posts one choice for the account on the report's device and on the policy at the given
     * position. It then requires an id above zero and a localDateTime, so both the remote save and
     * the local index save must have gone through.
     */
    private void choose(String account, PrivacyPolicyReport report, int policy, boolean accepted)
        throws Exception
    {
        PrivacyChoice choice = PrivacyChoice.builder()
                                            .privacyContent(PrivacyContent.builder()
                                                                          .user(User.builder().account(account).build())
                                                                          .device(report.getDevice())
                                                                          .policy(report.getPolicies().get(policy))
                                                                          .build())
                                            .isAccepted(accepted)
                                            .build();
        mvc.perform(MockMvcRequestBuilders.post("/choice")
                                          .contentType(MediaType.APPLICATION_JSON)
                                          .content(mapper.writeValueAsString(choice)))
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andExpect(MockMvcResultMatchers.jsonPath("$.id").value(greaterThan(0)))
            .andExpect(MockMvcResultMatchers.jsonPath("$.localDateTime").exists());
    }

    /**
     * Each body is a failed login: a wrong password, an unknown account and a missing password.
     * All three must get 204 No Content rather than an error.
     */
    @Test
    public void loginAnswersNoContentForWrongPasswordOrUnknownAccount()
        throws Exception
    {
        for (String body : new String[]{"{\"account\":\"testUser0\",\"password\":\"wrong\"}",
                                        "{\"account\":\"nobody\",\"password\":\"testUser0\"}",
                                        "{\"account\":\"testUser0\"}"})
        {
            mvc.perform(MockMvcRequestBuilders.post("/login").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(MockMvcResultMatchers.status().isNoContent());
        }
    }

    /**
     * Binding a known udn returns 200 and an unknown one returns 204; the device list must then
     * contain the bound udn and not one that no test posted.
     */
    @Test
    public void listsOnlyBoundDevicesAndBindsNoUnknownOne()
        throws Exception
    {
        mvc.perform(MockMvcRequestBuilders.post("/device/40ceb1e7-6834-4e6a-9305-57348a2b8asc"))
            .andExpect(MockMvcResultMatchers.status().isOk());
        mvc.perform(MockMvcRequestBuilders.post("/device/unknown"))
            .andExpect(MockMvcResultMatchers.status().isNoContent());

        // The list body is read as Devices and reduced to their udns.
        List<String> udns = StreamSupport.stream(mapper.<Iterable<Device>>readValue(
                mvc.perform(MockMvcRequestBuilders.get("/device")).andReturn().getResponse().getContentAsString(),
                new TypeReference<Iterable<Device>>() {}).spliterator(), false)
            .map(Device::getUdn).collect(Collectors.toList());
        assertTrue(udns.contains("40ceb1e7-6834-4e6a-9305-57348a2b8asc"));
        assertFalse(udns.contains("3fvrenhl-6834-4e6a-9305-p7cujv6kfp7v"));
    }

    /**
     * Checks that report choices are kept per account and that a newer choice for the same policy
     * replaces the older one.
     */
    @Test
    public void reportShowsTheLatestChoiceOfThatAccountOnly()
        throws Exception
    {
        String udn = "a1252c49-4188-4e6d-a32e-66604c664fb8";
        PrivacyPolicyReportResponse report = report(udn, "alice");
        // An account with no choices sees false for both policies, which also shows this device's
        // report has exactly two policies.
        assertEquals(Map.of(0, false, 1, false), report.getChoices());

        // Alice accepts policy 1 and carol accepts policy 0; each report must reflect only its own
        // account, and dave, who has no choices, gets all false.
        choose("alice", report, 1, true);
        choose("carol", report, 0, true);
        assertEquals(Map.of(0, false, 1, true), report(udn, "alice").getChoices());
        assertEquals(Map.of(0, true, 1, false), report(udn, "carol").getChoices());
        assertEquals(Map.of(0, false, 1, false), report(udn, "dave").getChoices());

        // Alice's second choice on policy 1 rejects it; the latest matching choice wins, so her
        // report falls back to {0=false, 1=false}.
        choose("alice", report, 1, false);
        assertEquals(Map.of(0, false, 1, false), report(udn, "alice").getChoices());

        // GET /choice/alice returns both of alice's choices with the earlier acceptance first, and
        // the second carries a localDateTime from its index row.
        mvc.perform(MockMvcRequestBuilders.get("/choice/alice"))
            .andExpect(MockMvcResultMatchers.jsonPath("$.length()").value(2))
            .andExpect(MockMvcResultMatchers.jsonPath("$[0].privacyChoice.isAccepted").value(true))
            .andExpect(MockMvcResultMatchers.jsonPath("$[1].localDateTime").exists());
        // A udn with no report answers 204 No Content instead of a report.
        mvc.perform(MockMvcRequestBuilders.get("/privacy/unknown/alice"))
            .andExpect(MockMvcResultMatchers.status().isNoContent());
    }
}
