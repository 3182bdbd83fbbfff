/*
 * Exercises the gateway's HTTP API end to end through MockMvc bound to the full application
 * context. The one test first reads a privacy policy report for a fixed device identifier. It then
 * builds a choice accepting the report's first policy for that device and posts it back. Both
 * requests pass through GatewayController into PrivacyService, which forwards them to the
 * configured cloud address, so the test passes only when that service answers.
 */
package edu.valsatix.tyler.iotgateway.gateway;

import com.fasterxml.jackson.databind.ObjectMapper;

import edu.valsatix.tyler.iotgateway.cloud.pojo.auth.User;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyContent;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicy;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;

import java.math.BigInteger;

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
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = {GatewayApplication.class})
public class GatewayHttpApiTest {

    // Injected by SpringRunner; setup builds MockMvc from it, so requests reach the real
    // controllers without a running server.
    @Autowired
    WebApplicationContext context;

    private MockMvc mvc;

    private ObjectMapper mapper;

    // Runs before each test, giving every test its own MockMvc and ObjectMapper.
    @Before
    public void setup() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        mapper = new ObjectMapper();
    }

    @Test
    public void getPrivacyPolicyAndSetChoice() throws Exception {
        // Expects 200; when the cloud returns no body, the controller answers 204 and this
        // expectation fails.
        MvcResult result = mvc.perform(
                MockMvcRequestBuilders.get("/privacy/a1252c49-4188-4e6d-a32e-66604c664fb8")
                        .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andReturn();
        PrivacyPolicyReport report = mapper.readValue(result.getResponse().getContentAsString(),PrivacyPolicyReport.class);
        Assert.assertNotNull(report);
        Device device = report.getDevice();
        // Index 0 needs at least one policy in the report, since an empty list throws before the
        // choice is posted. The cast assumes that element deserialized as a PrivacyPolicy.
        PrivacyChoice privacyChoice = PrivacyChoice.builder()
                .privacyContent(PrivacyContent.builder()
                        .user(User.builder()
                                .account("test")
                                .password("test")
                                .publicKey(BigInteger.ONE)
                                .privateKey(BigInteger.ONE)
                                .address("test Address").build())
                        .policy((PrivacyPolicy) report.getPolicies().get(0))
                        .device(device).build())
                .isAccepted(true).build();
        mapper.writeValueAsString(privacyChoice);
        // Posts the choice as JSON and expects 200, which the controller returns only when the
        // cloud replies with a body.
        result = mvc.perform(MockMvcRequestBuilders
                .post("/choice")
                .contentType(MediaType.APPLICATION_JSON_UTF8)
                .accept(MediaType.APPLICATION_JSON_UTF8)
                .content(mapper.writeValueAsString(privacyChoice)))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(MockMvcResultMatchers.status()
                        .isOk())
                .andReturn();
        Assert.assertNotNull(result);
    }
}
