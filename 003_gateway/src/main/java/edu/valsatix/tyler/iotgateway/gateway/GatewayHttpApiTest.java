/*
 * Drives the gateway's HTTP API end to end through MockMvc against the full application context,
 * as one ordered scenario: log in, list devices, bind one device by its udn, fetch that device's
 * privacy policy report, post a choice accepting its first policy, then read choices back. The
 * order matters because the device bound in step 2 is the one whose report step 3 fetches, and
 * step 4 builds its choice from that report. Responses are parsed with a plain ObjectMapper into
 * the cloud POJOs, and each step reuses the single result variable.
 */
package edu.valsatix.tyler.iotgateway.gateway;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import edu.valsatix.tyler.iotgateway.cloud.pojo.auth.User;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyContent;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;
import edu.valsatix.tyler.iotgateway.gateway.pojo.auth.SensitiveUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * SpringRunner with SpringBootTest loads the whole GatewayApplication context, so the
 * application's own beans handle these requests.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = GatewayApplication.class)
public class GatewayHttpApiTest {

    /**
     * Injected by the Spring runner and used only in setup to build the MockMvc instance.
     */
    @Autowired
    WebApplicationContext context;

    /**
     * Rebuilt before each test method, so no MockMvc state carries over between tests.
     */
    private MockMvc mvc;
    private ObjectMapper mapper;

    @Before
    public void setup() {
        // webAppContextSetup dispatches requests to the controllers registered in the loaded
        // context without starting a real server.
        mvc = MockMvcBuilders
                .webAppContextSetup(context)
                .build();
        // Default-configured mapper, independent of any mapper configured in the context; it
        // serializes request bodies and parses response bodies.
        mapper = new ObjectMapper();
    }

    @Test
    public void getPrivacyPolicyAndSetChoice() throws Exception {

        /*
         *  Step 0: Login
         */
        MvcResult result = mvc.perform(post("/login")
                .contentType(MediaType.APPLICATION_JSON_UTF8)
                .accept(MediaType.APPLICATION_JSON_UTF8)
                .content(mapper.writeValueAsString(
                        SensitiveUser.builder()
                                .username("testUser0")
                                .password("testUser0")
                                .build()
                )))
                .andDo(print())
                .andExpect(status().isOk())
                .andReturn();

        // Only checks that a result exists; the status().isOk() expectation above is what actually
        // fails this step.
        assertNotNull(result);

        /*
         *  Step 1: User choose a device
         */
        result = mvc.perform(get("/device")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(print())
                .andExpect(status().isOk())
                .andReturn();

        // The TypeReference keeps the generic element type, so each JSON element becomes a Device
        // rather than a generic map.
        Iterable<Device> devices = mapper.readValue(result.getResponse().getContentAsString(), new TypeReference<Iterable<Device>>() {});

        assertNotNull(devices);

        /*
         *  Step 2: User bind device and gateway
         */
        result = mvc.perform(post("/device/" + "a1252c49-4188-4e6d-a32e-66604c664fb8")
                .contentType(MediaType.APPLICATION_JSON_UTF8)
                .accept(MediaType.APPLICATION_JSON_UTF8)
                .content(mapper.writeValueAsString(
                        SensitiveUser.builder()
                                .username("testUser0")
                                .password("testUser0")
                                .build()
                )))
                .andDo(print())
                .andExpect(status().isOk())
                .andReturn();

        // The bind response body is parsed as the single Device bound to the gateway.
        Device device = mapper.readValue(result.getResponse().getContentAsString(), Device.class);

        assertNotNull(device);

        /*
         *  Step 3: Gateway fetch related privacy policy according to device's udn
         */
        result = mvc.perform(get("/privacy/" + "a1252c49-4188-4e6d-a32e-66604c664fb8")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(print())
                .andExpect(status().isOk())
                .andReturn();

        // The report is requested with the same udn bound in step 2, so it describes that device
        // and its policies.
        PrivacyPolicyReport report = mapper.readValue(result.getResponse().getContentAsString(), PrivacyPolicyReport.class);

        assertNotNull(report);

        /*
         *  Step 4: User choose privacy policy
         */

        device = report.getDevice();

        // The choice pairs the report's device with its first policy and marks it accepted; get(0)
        // throws IndexOutOfBoundsException if the report contains no policies.
        PrivacyChoice privacyChoice = PrivacyChoice
                .builder()
                .privacyContent(PrivacyContent
                        .builder()
                        .user(User
                            .builder()
                            .username("test")
                            .password("test")
                            .build())
                        .device(device)
                        .policy(report.getPolicies().get(0))
                        .build())
                .isAccepted(true)
                .build();

        mapper.writeValueAsString(privacyChoice);

        // The same choice object is serialized again here as the request body.
        result = mvc.perform(post("/choice")
                .contentType(MediaType.APPLICATION_JSON_UTF8)
                .accept(MediaType.APPLICATION_JSON_UTF8)
                .content(mapper.writeValueAsString(privacyChoice)))
                .andDo(print())
                .andExpect(status().isOk())
                .andReturn();

        assertNotNull(result);

        /*
         *  Step 5: Read back the saved privacy choices
         */
        result = mvc.perform(get("/choice")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(print())
                .andExpect(status().isOk())
                .andReturn();

        // Only the OK status of the read-back is verified; the returned choices are not parsed or
        // compared.
        assertNotNull(result);
    }
}
