/*
 * Exercises the gateway's HTTP API end to end inside a full Spring Boot context, sending requests
 * through MockMvc to the real controllers. A single test runs a fixed sequence: log in, list
 * devices, post to one device id, fetch that device's privacy report, post an acceptance choice
 * built from the report, then list choices. The choice is assembled from the device and first
 * policy that the privacy request returns, so that step must precede the choice post. Each
 * response is printed and must have status 200.
 */
package edu.valsatix.tyler.iotgateway.gateway;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import edu.valsatix.tyler.iotgateway.cloud.pojo.auth.SensitiveUser;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyContent;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;
import edu.valsatix.tyler.iotgateway.gateway.pojo.auth.User;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Starts the whole application, so controllers and their collaborators are real beans; if the
 * context fails to start, the test fails before any request is sent.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = edu.valsatix.tyler.iotgateway.gateway.GatewayApplication.class)
public class GatewayHttpApiTest {

    @Autowired
    WebApplicationContext context;

    private MockMvc mvc;
    private ObjectMapper mapper;

    @Before
    public void setup() {
        // Binds MockMvc to the injected context so requests reach the registered handlers without
        // a network server; rebuilt before each test.
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        mapper = new ObjectMapper();
    }

    @Test
    public void getPrivacyPolicyAndSetChoice() throws Exception {

        MvcResult result;

        // Sends the credentials as JSON; only the 200 status is checked and the response body is
        // not read.
        result = mvc.perform(MockMvcRequestBuilders
                .post("/login")
                .contentType(MediaType.APPLICATION_JSON_UTF8)
                .accept(MediaType.APPLICATION_JSON_UTF8)
                .content(mapper.writeValueAsString(User.builder()
                        .username("testUser0")
                        .password("testUser0")
                        .build()
                )))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(status().isOk())
                .andReturn();

        Assert.assertNotNull(result);

        result = mvc.perform(MockMvcRequestBuilders
                .get("/device")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(status().isOk())
                .andReturn();

        // The TypeReference keeps the generic element type so Jackson builds Device objects rather
        // than maps; an empty JSON array still gives a non-null result and passes.
        Iterable<Device> devices = mapper.readValue(
                result.getResponse().getContentAsString(),
                new TypeReference<Iterable<Device>>() {});

        Assert.assertNotNull(devices);

        // Posts the login credentials to a fixed device id, the same id queried for its privacy
        // report below, and parses the reply as one Device.
        result = mvc.perform(MockMvcRequestBuilders
                .post("/device/a1252c49-4188-4e6d-a32e-66604c664fb8")
                .contentType(MediaType.APPLICATION_JSON_UTF8)
                .accept(MediaType.APPLICATION_JSON_UTF8)
                .content(mapper.writeValueAsString(User.builder()
                        .username("testUser0")
                        .password("testUser0")
                        .build()
                )))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(status().isOk())
                .andReturn();

        Device device = mapper.readValue(result.getResponse().getContentAsString(), Device.class);

        Assert.assertNotNull(device);

        result = mvc.perform(MockMvcRequestBuilders
                .get("/privacy/a1252c49-4188-4e6d-a32e-66604c664fb8")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(status().isOk())
                .andReturn();

        // The report carries both the device and its list of policies, which the choice below is
        // built from.
        PrivacyPolicyReport report = mapper.readValue(result.getResponse().getContentAsString(), PrivacyPolicyReport.class);

        Assert.assertNotNull(report);

        // Replaces the device from the earlier post with the report's copy, so the choice refers
        // to the device as the privacy endpoint returned it.
        device = report.getDevice();

        // Accepts only the first policy; get(0) throws if the report's policy list is empty. The
        // embedded user credentials differ from those used to log in.
        PrivacyChoice choice = PrivacyChoice.builder()
                .privacyContent(PrivacyContent.builder()
                        .user(SensitiveUser.builder()
                                .username("test")
                                .password("test")
                                .build())
                        .device(device)
                        .policy(report.getPolicies().get(0))
                        .build())
                .isAccepted(true)
                .build();
        // Serialising once here makes a Jackson error fail the test before the request is sent;
        // the string is discarded.
        mapper.writeValueAsString(choice);

        result = mvc.perform(MockMvcRequestBuilders
                .post("/choice")
                .contentType(MediaType.APPLICATION_JSON_UTF8)
                .accept(MediaType.APPLICATION_JSON_UTF8)
                .content(mapper.writeValueAsString(choice)))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(status().isOk())
                .andReturn();

        Assert.assertNotNull(result);

        // Lists stored choices; only the status is checked, not whether the choice just posted
        // appears.
        result = mvc.perform(MockMvcRequestBuilders
                .get("/choice")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(status().isOk())
                .andReturn();

        Assert.assertNotNull(result);
    }
}
