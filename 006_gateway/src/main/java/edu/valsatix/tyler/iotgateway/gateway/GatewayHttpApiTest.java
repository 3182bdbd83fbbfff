/*
 * Boots the whole gateway application in a Spring test context and calls its HTTP endpoints
 * through MockMvc, without a real server. The one test GETs the privacy policy report for one
 * device identifier and reads it with Jackson. It then builds an accepted choice from the report's
 * device and first policy and POSTs it back, expecting HTTP 200 both times. setup runs before each
 * test, giving it a fresh MockMvc bound to the injected context and a new ObjectMapper.
 */
package edu.valsatix.tyler.iotgateway.gateway;

import com.fasterxml.jackson.databind.ObjectMapper;

import edu.valsatix.tyler.iotgateway.cloud.pojo.auth.SensitiveUser;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyContent;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicy;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;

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
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = GatewayApplication.class)
public class GatewayHttpApiTest {

    /**
     * Filled in by the Spring test runner before setup runs, which needs it to build MockMvc.
     */
    @Autowired
    WebApplicationContext context;

    private MockMvc mvc;
    private ObjectMapper mapper;

    @Before
    public void setup() {
        mvc= MockMvcBuilders.webAppContextSetup(context).build();
        mapper = new ObjectMapper();
    }

    @Test
    public void getPrivacyPolicyAndSetChoice() throws Exception{
        MvcResult result = mvc.perform(MockMvcRequestBuilders.get("/privacy/a1252c49-4188-4e6d-a32e-66604c664fb8")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(print())
                .andExpect(status().isOk())
                .andReturn();
        // Reads the response body as a string and maps it onto PrivacyPolicyReport; a body that
        // does not match the class makes readValue throw, failing the test.
        PrivacyPolicyReport report = mapper.readValue(result.getResponse().getContentAsString(),PrivacyPolicyReport.class);
        assertNotNull(report);
        Device device = report.getDevice();
        // The report must hold at least one policy, and its first element must be a PrivacyPolicy,
        // or the get and cast below throw.
        PrivacyChoice privacyChoice = PrivacyChoice.builder()
                .privacyContent(PrivacyContent.builder().user(SensitiveUser
                        .builder()
                        .username("test")
                        .password("test").build())
                        .device(device)
                        .policy((PrivacyPolicy) report.getPolicies().get(0))
                        .build()
                )
                .isAccepted(true)
                .build();

        mapper.writeValueAsString(privacyChoice); //make sure the choice serializes
        // Sends the choice as a JSON body; only the status is checked, and the response body is
        // never parsed.
        result = mvc.perform(MockMvcRequestBuilders.post("/choice")
                .contentType(MediaType.APPLICATION_JSON_UTF8)
                .accept(MediaType.APPLICATION_JSON_UTF8)
                .content(mapper.writeValueAsString(privacyChoice)))
                .andDo(print())
                .andExpect(status().isOk())
                .andReturn();
        assertNotNull(result);
    }

}
