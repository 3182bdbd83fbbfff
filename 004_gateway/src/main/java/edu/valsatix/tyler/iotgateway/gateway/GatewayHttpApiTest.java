/*
 * Drives the gateway's HTTP endpoints inside a full Spring Boot context through MockMvc, with no
 * network server. One test walks a fixed sequence: log in, list devices, bind one device by its
 * UDN, fetch that device's privacy policy report, post an acceptance choice built from that
 * report, then read the stored choices back. Each request must answer HTTP 200 and has its
 * exchange printed. Later steps rely on earlier ones, since the posted choice is assembled from
 * the device and policy the report returned.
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
@SpringBootTest(classes = GatewayApplication.class)
public class GatewayHttpApiTest {
    /**
     * Injected web context from which setup builds the MockMvc instance.
     */
    @Autowired
    WebApplicationContext context;

    private MockMvc mvc;

    private ObjectMapper mapper;

    /**
     * Runs before each test method, so every test gets a fresh MockMvc and mapper.
     */
    @Before
    public void setup() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        // A plain ObjectMapper with default settings, separate from any mapper configured inside
        // the application, writes the request bodies and parses the responses.
        mapper = new ObjectMapper();
    }

    @Test
    public void getPrivacyPolicyAndSetChoice() throws Exception {
        // Login sends the account and password as JSON; only the 200 status is checked, and the
        // response body is not parsed.
        MvcResult result = mvc.perform(
                MockMvcRequestBuilders.post("/login")
                        .contentType(MediaType.APPLICATION_JSON_UTF8)
                        .accept(MediaType.APPLICATION_JSON_UTF8)
                        .content(mapper.writeValueAsString(SensitiveUser.builder().account("testUser0").password("testUser0").build())))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andReturn();

        Assert.assertNotNull(result);

        result = mvc.perform(MockMvcRequestBuilders.get("/device")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andReturn();

        // The anonymous TypeReference subclass keeps the generic type Iterable<Device>, which a
        // plain class literal would lose to erasure, so Jackson knows the element type.
        Iterable<Device> devices = mapper.readValue(result.getResponse().getContentAsString(), new TypeReference<Iterable<Device>>() {
        });
        Assert.assertNotNull(devices);

        // Posting to the device path with a UDN binds that device; the body reuses the same login
        // JSON, and the reply must parse as a single Device.
        result = mvc.perform(
                MockMvcRequestBuilders.post("/device/a1252c49-4188-4e6d-a32e-66604c664fb8")
                        .contentType(MediaType.APPLICATION_JSON_UTF8)
                        .accept(MediaType.APPLICATION_JSON_UTF8)
                        .content(mapper.writeValueAsString(SensitiveUser.builder().account("testUser0").password("testUser0").build())))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andReturn();

        Device device = mapper.readValue(result.getResponse().getContentAsString(), Device.class);
        Assert.assertNotNull(device);


        // Requests the privacy report for the same UDN that was just bound, so the report's device
        // matches the bound one.
        result = mvc.perform(MockMvcRequestBuilders.get("/privacy/a1252c49-4188-4e6d-a32e-66604c664fb8")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andReturn();

        PrivacyPolicyReport report = mapper.readValue(result.getResponse().getContentAsString(), PrivacyPolicyReport.class);
        Assert.assertNotNull(report);

        // The choice takes its device from the report and its policy from the report's first
        // entry; if the report lists no policies, get(0) throws and the test fails here.
        device = report.getDevice();
        PrivacyChoice privacyChoice = PrivacyChoice.builder()
                .privacyContent(PrivacyContent.builder()
                        .user(User.builder().account("test").build())
                        .device(device)
                        .policy(report.getPolicies().get(0))
                        .build())
                .isAccepted(true)
                .build();

        mapper.writeValueAsString(privacyChoice);

        // Submits the acceptance; success is judged only by the 200 status and a non-null result.
        result = mvc.perform(
                MockMvcRequestBuilders.post("/choice")
                        .contentType(MediaType.APPLICATION_JSON_UTF8)
                        .accept(MediaType.APPLICATION_JSON_UTF8)
                        .content(mapper.writeValueAsString(privacyChoice)))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andReturn();

        Assert.assertNotNull(result);

        // Reads the choices back; the body is printed but not parsed or compared with the posted
        // choice.
        result = mvc.perform(MockMvcRequestBuilders.get("/choice")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andReturn();

        Assert.assertNotNull(result);

        result = mvc.perform(MockMvcRequestBuilders.get("/choice")
                .accept(MediaType.APPLICATION_JSON_UTF8))
                .andDo(MockMvcResultHandlers.print())
                .andExpect(MockMvcResultMatchers.status().isOk())
                .andReturn();

        Assert.assertNotNull(result);
    }

}
