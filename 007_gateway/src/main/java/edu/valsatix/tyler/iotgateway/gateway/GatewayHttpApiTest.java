package edu.valsatix.tyler.iotgateway.gateway;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import edu.valsatix.tyler.iotgateway.cloud.pojo.auth.User;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyChoice;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyContent;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;
import edu.valsatix.tyler.iotgateway.gateway.model.PrivacyPolicyReportResponse;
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
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.test.web.servlet.result.MockMvcResultHandlers;
import org.springframework.test.web.servlet.result.MockMvcResultMatchers;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import static org.junit.Assert.assertNotNull;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = GatewayApplication.class)
public class GatewayHttpApiTest
{
    @Autowired
    WebApplicationContext context;

    private MockMvc mvc;

    private ObjectMapper mapper;

    @Before
    public void setup()
    {
        // init request and response
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        mapper = new ObjectMapper();
    }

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

        result = mvc.perform(MockMvcRequestBuilders.get("/privacy/a1252c49-4188-4e6d-a32e-66604c664fb8/test")
                                                   .accept(MediaType.APPLICATION_JSON_UTF8))
            .andDo(MockMvcResultHandlers.print())
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andReturn();

        PrivacyPolicyReport report = mapper.readValue(result.getResponse().getContentAsString(),
                                                      PrivacyPolicyReportResponse.class);
        assertNotNull(report);

        device = report.getDevice();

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

        result = mvc.perform(MockMvcRequestBuilders.get("/choice/" +
                                                        privacyChoice.getPrivacyContent().getUser().getAccount())
                                                   .accept(MediaType.APPLICATION_JSON_UTF8))
            .andDo(MockMvcResultHandlers.print())
            .andExpect(MockMvcResultMatchers.status().isOk())
            .andReturn();

        assertNotNull(result);
    }
}
