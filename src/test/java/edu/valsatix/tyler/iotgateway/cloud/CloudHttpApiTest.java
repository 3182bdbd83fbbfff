/*
 * Drives the cloud application's HTTP API through MockMvc against a full Spring Boot context,
 * covering devices, privacy reports, uploaded and seeded documents, and privacy choices. Several
 * checks rely on data the application seeds, such as the three device udns below and the order of
 * the device list. Tests that add data post it through the API and read it back, each using udns
 * of its own so its rows stay apart from the seeded ones and from each other. The postJson and
 * read helpers fail the test on any status other than 200 and return the response body as a
 * string.
 */
package edu.valsatix.tyler.iotgateway.cloud;

import com.jayway.jsonpath.JsonPath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import java.util.List;

import static org.hamcrest.Matchers.greaterThanOrEqualTo;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = CloudApplication.class)
public class CloudHttpApiTest {
    private static final String OXIMETER = "a1252c49-4188-4e6d-a32e-66604c664fb8";
    private static final String UV_SENSOR = "40ceb1e7-6834-4e6a-9305-57348a2b8d0c";
    private static final String GAS_SENSOR = "3fvrenhl-6834-4e6a-9305-p7cujv6kfp7v";

    @Autowired
    WebApplicationContext context;

    private MockMvc mvc;

    @Before
    public void setup() {
        // Builds a new MockMvc before each test. Spring reuses the test context across methods, so
        // data one test adds can still be visible to later tests.
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    private String postJson(String path, String json) throws Exception {
        return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(json))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
    }

    private String read(String path) throws Exception {
        return mvc.perform(get(path)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
    }

    /**
     * Each seeded device's report lists its own policies and names its own PDF: the oximeter has
     * two policies and the gas sensor has one.
     */
    @Test
    public void seedsEveryDeviceWithItsOwnReportAndPdf() throws Exception {
        mvc.perform(get("/privacy/" + OXIMETER))
                .andExpect(jsonPath("$.device.udn").value(OXIMETER))
                .andExpect(jsonPath("$.policies.length()").value(2))
                .andExpect(jsonPath("$.document.fileName").value("心跳血氧機檢測報告.pdf"));
        mvc.perform(get("/privacy/" + GAS_SENSOR))
                .andExpect(jsonPath("$.device.udn").value(GAS_SENSOR))
                .andExpect(jsonPath("$.policies.length()").value(1))
                .andExpect(jsonPath("$.document.fileName").value("氣體感測器檢測報告.pdf"));
    }

    @Test
    public void addsDevice() throws Exception {
        // The nested manufacturer object posted with the device should come back when the device
        // is read by udn.
        postJson("/device", "{\"udn\":\"added-lamp\",\"name\":\"Lamp\",\"type\":\"Sensor\",\"manufacturer\":{\"name\":\"Maker\"}}");
        mvc.perform(get("/device/added-lamp"))
                .andExpect(jsonPath("$.name").value("Lamp"))
                .andExpect(jsonPath("$.manufacturer.name").value("Maker"));
    }

    @Test
    public void readsDeviceByUdnAndAnswersNoContentForUnknownUdn() throws Exception {
        mvc.perform(get("/device/" + UV_SENSOR)).andExpect(jsonPath("$.name").value("UVM-30A紫外線傳感器"));
        // An unknown udn answers 204 with an empty body, not an error.
        mvc.perform(get("/device/unknown")).andExpect(status().isNoContent()).andExpect(content().string(""));
    }

    @Test
    public void listsDevicesSeededFirst() throws Exception {
        // The length check uses at least 13 because other tests may add devices first. The seeded
        // oximeter sits at index 0 and the gas sensor at index 12, so added devices come after the
        // seeded ones.
        mvc.perform(get("/device"))
                .andExpect(jsonPath("$.length()", greaterThanOrEqualTo(13)))
                .andExpect(jsonPath("$[0].udn").value(OXIMETER))
                .andExpect(jsonPath("$[12].udn").value(GAS_SENSOR));
    }

    @Test
    public void addedReportServesTheUploadedDocument() throws Exception {
        // Follows the full path for a new report: create the device, upload a file as a multipart
        // part named file, then post a report that embeds the device JSON just returned and refers
        // to the document only by its uploaded id.
        String device = postJson("/device", "{\"udn\":\"reported-lamp\",\"name\":\"Lamp\"}");
        String document = mvc.perform(multipart("/document")
                        .file(new MockMultipartFile("file", "lamp notice.txt", "text/plain", "we log light".getBytes())))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.fileName").value("lamp notice.txt"))
                .andReturn().getResponse().getContentAsString();
        // JsonPath.read returns the document id as a number, so the concatenation writes it into
        // the JSON without quotes.
        postJson("/privacy", "{\"version\":\"2.0\",\"description\":\"lamp report\",\"device\":" + device
                + ",\"document\":{\"id\":" + JsonPath.read(document, "$.id") + "},\"policies\":[{\"description\":\"light\",\"access\":\"NONE\"}]}");

        mvc.perform(get("/privacy/reported-lamp"))
                .andExpect(jsonPath("$.description").value("lamp report"))
                .andExpect(jsonPath("$.policies[0].description").value("light"));
        // The file name is sent percent-encoded in the filename* form, so the space in lamp
        // notice.txt becomes %20, and the body is exactly the uploaded bytes.
        mvc.perform(get("/document/reported-lamp"))
                .andExpect(status().isOk())
                .andExpect(header().string("Content-Disposition", "attachment; filename* = UTF-8''lamp%20notice.txt"))
                .andExpect(content().string("we log light"));
    }

    @Test
    public void readsReportOfDeviceAndAnswersNoContentWithoutOne() throws Exception {
        // The seeded UV sensor report is version 1.0, and the first statement of its first policy
        // has retention STATED_PURPOSE.
        mvc.perform(get("/privacy/" + UV_SENSOR))
                .andExpect(jsonPath("$.version").value("1.0"))
                .andExpect(jsonPath("$.policies[0].statements[0].retention").value("STATED_PURPOSE"));
        // An unknown udn and a known device without a report both answer 204.
        mvc.perform(get("/privacy/unknown")).andExpect(status().isNoContent());
        postJson("/device", "{\"udn\":\"unreported-lamp\"}");
        mvc.perform(get("/privacy/unreported-lamp")).andExpect(status().isNoContent());
    }

    @Test
    public void downloadsSeededPdfWithEncodedFileName() throws Exception {
        // The seeded PDF is served as application/pdf with its UTF-8 file name percent-encoded,
        // and its body starts with the %PDF signature.
        mvc.perform(get("/document/" + OXIMETER))
                .andExpect(status().isOk())
                .andExpect(content().contentType(MediaType.APPLICATION_PDF))
                .andExpect(header().string("Content-Disposition", "attachment; filename* = UTF-8''"
                        + "%E5%BF%83%E8%B7%B3%E8%A1%80%E6%B0%A7%E6%A9%9F%E6%AA%A2%E6%B8%AC%E5%A0%B1%E5%91%8A.pdf"))
                .andExpect(content().string(startsWith("%PDF")));
        mvc.perform(get("/document/unknown")).andExpect(status().isNoContent());
    }

    /**
     * Builds a choice from stored data: the device JSON as read back and the id of the first
     * policy in that device's report. It returns the choice as the cloud answered the post.
     */
    private String choice(String account, String udn, boolean accepted) throws Exception {
        String device = read("/device/" + udn);
        String policyId = JsonPath.read(read("/privacy/" + udn), "$.policies[0].id");
        return postJson("/choice", "{\"privacyContent\":{\"user\":{\"account\":\"" + account + "\"},\"device\":"
                + device + ",\"policy\":{\"id\":\"" + policyId + "\"}},\"isAccepted\":" + accepted + "}");
    }

    @Test
    public void recordsChoicesAndReadsThemAllOrByDevice() throws Exception {
        // The id the cloud assigned is kept so that exactly this choice can be found later among
        // all the choices.
        int id = JsonPath.read(choice("alice", OXIMETER, true), "$.id");
        choice("bob", UV_SENSOR, false);

        String all = read("/choice");
        assertEquals(1, JsonPath.<List<?>>read(all, "$[?(@.id == " + id + ")]").size());
        assertTrue(JsonPath.<List<?>>read(all, "$[*].privacyContent.user.account").contains("bob"));
        // Reading by device udn returns only the oximeter choice, with the account and accepted
        // flag as they were posted.
        mvc.perform(get("/choice/" + OXIMETER))
                .andExpect(jsonPath("$.length()").value(1))
                .andExpect(jsonPath("$[0].privacyContent.user.account").value("alice"))
                .andExpect(jsonPath("$[0].isAccepted").value(true));
        // An unknown udn here answers 200 with an empty array, unlike the device and report
        // lookups, which answer 204.
        mvc.perform(get("/choice/unknown")).andExpect(status().isOk()).andExpect(content().json("[]"));
    }
}
