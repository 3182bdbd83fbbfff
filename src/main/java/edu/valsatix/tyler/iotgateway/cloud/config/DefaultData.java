/*
 * Seeds the device, document and report services with demo data once the Spring Boot application
 * has started: thirteen sensor devices, fourteen privacy policies built inside them, and thirteen
 * privacy policy reports, one report per device. Spring builds the bean with three services
 * through the constructor, fills the five PDF Resource fields from the classpath, and then calls
 * run. run works through thirteen blocks in a fixed order. Each block adds a Device, builds its
 * policies, turns one of the five PDFs into an upload through resourceToMultipartFile and
 * DocumentService.add, and adds a report that links the device, the policies and the stored
 * Document. The Resource fields are shared by several blocks, and one local variable carries the
 * current Document from each upload to its report.
 */
package edu.valsatix.tyler.iotgateway.cloud.config;

import edu.valsatix.tyler.iotgateway.cloud.pojo.Document;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Manufacturer;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Model;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicy;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Access;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Collector;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Datum;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Dispute;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Purpose;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Recipient;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Remedy;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Retention;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p.Statement;
import edu.valsatix.tyler.iotgateway.cloud.services.DeviceService;
import edu.valsatix.tyler.iotgateway.cloud.services.DocumentService;
import edu.valsatix.tyler.iotgateway.cloud.services.PrivacyPolicyReportService;

import java.io.IOException;
import java.util.Arrays;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.io.Resource;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Component;

/**
 * Registering the class as a component bean that implements ApplicationRunner is what gets run
 * called at all; without the annotation nothing would be seeded. The ApplicationArguments passed
 * in are never read, so command-line options have no effect on what is added.
 */
@Component
public class DefaultData implements ApplicationRunner {
    /**
     * Used only inside run, for the thirteen device adds. The constructor sets it and nothing else
     * in the class reassigns it, although the field is not final.
     */
    private DeviceService deviceService;
    /**
     * Receives the thirteen reports. Each add comes after the device and the document that the
     * report points to have already been handed to their services.
     */
    private PrivacyPolicyReportService privacyPolicyReportService;
    /**
     * run chains its add method with flatMap on an Optional multipart file and falls back with
     * orElse on a Document, so add must return an Optional holding a Document. It is called at
     * most once per block, and only when the PDF could be read, even if the same PDF was uploaded
     * in an earlier block.
     */
    private DocumentService documentService;
    /**
     * Spring turns the classpath: path into a Resource handle at injection time without reading
     * the file, so a missing PDF only shows up when resourceToMultipartFile opens it. This PDF
     * backs the reports for d, d6 and d7, read once for each.
     */
    @Value("classpath:document/心跳血氧機檢測報告.pdf")
    Resource oxygenResource;
    /**
     * Backs the reports of d2 and d9. getFilename on this Resource supplies the name the upload
     * carries, as both the form field name and the original file name.
     */
    @Value("classpath:document/紫外線傳感器檢測報告.pdf")
    Resource sensorResource;
    /**
     * Read twice in each run, once for d3 and once for d8. Like the other Resource fields it has
     * package access rather than private, and only Spring's value injection writes it.
     */
    @Value("classpath:document/粉塵濃度感測器檢測報告.pdf")
    Resource dustResource;
    /**
     * Read three times in each run, for d4, d10 and d11, and each read produces a new in-memory
     * copy through resourceToMultipartFile.
     */
    @Value("classpath:document/溫溼度感測器檢測報告.pdf")
    Resource tempResource;
    /**
     * Read three times in each run, for d5, d12 and d13. If the PDF is renamed or moved under the
     * document folder, this path must change too, or every gas report falls back to an empty
     * Document without stopping startup.
     */
    @Value("classpath:document/氣體感測器檢測報告.pdf")
    Resource gasResource;

    /**
     * The three services are injected through the constructor, so they are set before run is ever
     * called.
     */
    @Autowired
    public DefaultData(DeviceService deviceService, PrivacyPolicyReportService privacyPolicyReportService, DocumentService documentService) {
        // Spring supplies all three beans here. None is checked for null, so a null service would
        // only surface as a NullPointerException at its first use in run.
        this.deviceService = deviceService;
        this.privacyPolicyReportService = privacyPolicyReportService;
        this.documentService = documentService;
    }

    /**
     * Spring calls this once on every application start, after the context is refreshed. Nothing
     * here looks for records from an earlier start before adding them. The method has no
     * transaction of its own, so if a service call throws partway through, the blocks already
     * added stay added. The exception then leaves run and makes the Spring Boot startup fail.
     */
    @Override
    public void run(ApplicationArguments args) {
        // Each block below follows the same order: build and add the device, build its policy or
        // policies, upload the matching PDF, then build and add a report that points to that same
        // device object. Keep the device add ahead of the report that refers to it when adding new
        // blocks.
        Device d = Device.builder().udn("a1252c49-4188-4e6d-a32e-66604c664fb8").name("心跳血氧機").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("Maxim Integrated").serialNumber("3176927193").url("https://www.maximintegrated.com/en.html").build()).model(Model.builder().name("心跳血氧機").description("本設備檢測人體內產生的小信號，例如心臟產生的電信號，此信號通常經過調理後傳輸至微控制器，進行儲存、計算或顯示在健康監測設備上。本設備測量數據用於健身監測，或者被醫療保健專家用於判定被觀察病人的總體健康狀況").url("https://www.maximintegrated.com/en/products/sensors/MAX30100.html").build()).upc("B00HXXO332").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // The device is added before its policies and report are built. Every seeded device starts
        // with status Disconnected.
        deviceService.add(d);
        // Arrays.asList gives fixed-size lists here and in every builder below. Code that later
        // adds to or removes from remedies, statements, purposes, data, recipients or policies
        // would throw UnsupportedOperationException, although set() on an element still works.
        PrivacyPolicy privacyPolicy = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe0a3e")
                .description("本APP會蒐集使用者心跳作為第三方之分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664fl4")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者心跳作為第三方之分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("心跳健康資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build(),
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664f45")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者心跳作為第三方之分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("心跳健康資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // This is a second policy for the same device d. Both policies go into the single report
        // below, in the order listed.
        PrivacyPolicy privacyPolicy2 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe0a3e")
                .description("本APP會蒐集使用者血氧作為第三方之分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664f48")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者血氧作為第三方之分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("血氧資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build(),
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664f89")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者血氧作為第三方之分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("血氧資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // If the PDF cannot be read or documentService.add yields nothing, the report still gets a
        // Document built with no fields set, so the report is always added, with or without its
        // file.
        Document document = resourceToMultipartFile(oxygenResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());
        // The builder takes the Document value that `document` holds at this moment. Assigning a
        // new value to `document` in later blocks does not change this report.
        PrivacyPolicyReport report = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者心跳、血氧作為第三方之分析資料。")
                .device(d)
                .policies(Arrays.asList(privacyPolicy, privacyPolicy2))
                .document(document)
                .build();
        // This adds the first report, which ties device d to both heart-rate and blood-oxygen
        // policies and to the oxygen PDF.
        privacyPolicyReportService.add(report);

        // The UV block has the same shape as the first one. Each block builds its own Manufacturer
        // and Model through their builders, so no two Device objects share these nested objects,
        // even where every value matches, and changing one device's manufacturer object never
        // affects another device.
        Device d2 = Device.builder().udn("40ceb1e7-6834-4e6a-9305-57348a2b8d0c").name("UVM-30A紫外線傳感器").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("1234532545").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("UVM-30A紫外線傳感器").description("專為需要高可靠性和精確性測量紫外線指數（UVI）的場合所設計，且適合測量太陽光紫外線強度總量，適用於小尺寸裝置、行動電話等便攜產品。").url("https://www.taiwaniot.com.tw/product/uvm-30a%E7%B4%AB%E5%A4%96%E7%B7%9A%E5%82%B3%E6%84%9F%E5%99%A8%E6%A8%A1%E7%B5%84/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d2 is handed to the service before its PDF is converted, so a failed read still leaves
        // d2 stored, with a report whose Document has no fields set.
        deviceService.add(d2);
        // This policy has one statement, where the first block's policies have two. Its purpose,
        // datum and recipient lists each hold exactly one element.
        PrivacyPolicy privacyPolicy3 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe0a3e")
                .description("本APP會蒐集使用者周遭紫外線強度作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664fb9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭紫外線強度作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("紫外線強度資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // The UV report PDF is read again for each report that uses it. Here it is used for d2,
        // and again for d9 below.
        document = resourceToMultipartFile(sensorResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());

        // This report and every report after it carry a single policy each.
        PrivacyPolicyReport report2 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭紫外線強度作為第三方資料之地區環境分析資料。")
                .device(d2)
                .policies(Arrays.asList(privacyPolicy3))
                .document(document)
                .build();
        // The orElse call above has already built an empty Document even when the upload
        // succeeded, because orElse evaluates its argument before choosing; that empty Document is
        // simply discarded when a real one is present. If this add throws, run stops here with d,
        // its report, d2 and d2's uploaded document already stored, and none of the eleven later
        // devices is added.
        privacyPolicyReportService.add(report2);

        // 粉塵
        Device d3 = Device.builder().udn("40ceb1e7-6834-4e6a-9305-57348a2b8asc").name("G7 PMS7003 粉塵濃度感測器").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("1234532545").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("G7 PMS7003 粉塵濃度感測器").description("最新推出G7,全稱 PMS7003,厚度僅12mm,專為便攜式檢測產品設計。可兼容G1和G5,更小更薄,進出氣口在同一側,全金屬外殼。PM1.0、PM2.5、PM10濃度以及顆粒物個數等12個參數輸出。").url("https://www.taiwaniot.com.tw/product/%E6%94%80%E8%97%A4-g7-pms7003-pm1-0-pm2-5-pm10-%E7%B2%89%E5%A1%B5%E6%BF%83%E5%BA%A6%E6%84%9F%E6%B8%AC%E5%99%A8/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d3 is stored with the same Disconnected status as every other seeded device. Nothing in
        // run changes a device after it has been added.
        deviceService.add(d3);
        // The single statement describes one air-quality datum. privacyPolicy9 for d8 is later
        // built with the same values field for field, but as a separate object.
        PrivacyPolicy privacyPolicy4 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe0a1j")
                .description("本APP會蒐集使用者周遭空氣品質作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c66s1r9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭空氣品質作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("空氣品質資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // The dust PDF is uploaded here for d3, and again later for d8.
        document = resourceToMultipartFile(dustResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());

        // The report takes the Document just produced from dustResource, and its description
        // repeats privacyPolicy4's description word for word.
        PrivacyPolicyReport report3 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭空氣品質作為第三方資料之地區環境分析資料。")
                .device(d3)
                .policies(Arrays.asList(privacyPolicy4))
                .document(document)
                .build();
        // After this add, three devices and three reports have been stored, one report per device.
        privacyPolicyReportService.add(report3);

        // 溫濕度
        Device d4 = Device.builder().udn("40ceb1e7-6834-4e6a-9305-57348as38asc").name("DHT22 溫濕度模組").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("1234532545").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("DHT22 溫濕度模組").description("DHT22溫濕度感測器是一款含有已校準數位信號輸出的溫濕度複合感測器，它應用專用的數位模組採集技術和溫濕度傳感技術，來確保產品具有極高的可靠性與卓越的長期穩定性").url("https://www.taiwaniot.com.tw/product/dht22-%E6%BA%AB%E5%BA%A6%E6%A8%A1%E7%B5%84-%E6%BF%95%E5%BA%A6%E6%A8%A1%E7%B5%84-%E6%BA%AB%E6%BF%95%E5%BA%A6%E6%A8%A1%E7%B5%84-dht22/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d4 is the first of three devices that use the DHT22 model description; d10 and d11
        // follow with their own names.
        deviceService.add(d4);
        // This policy splits its data over two statements, one for temperature and one for
        // humidity, each with its own purpose text and datum. The later policies for d10 and d11
        // each carry a single statement, so d4's report is the only one whose policy covers both
        // readings.
        PrivacyPolicy privacyPolicy5 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe00e1")
                .description("本APP會蒐集使用者周遭溫度、濕度作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c6621f9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭溫度作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("溫度資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build(),
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-6204c63s1r9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭濕度作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("濕度資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // This is the first of three uploads of the temperature and humidity PDF.
        document = resourceToMultipartFile(tempResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());

        // A report's description is its own string literal and is not read from its policies, so
        // editing a policy's text leaves the report text as it was.
        PrivacyPolicyReport report4 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭周遭溫度、濕度作為第三方資料之地區環境分析資料。")
                .device(d4)
                .policies(Arrays.asList(privacyPolicy5))
                .document(document)
                .build();
        // Four devices with four reports are stored at this point.
        privacyPolicyReportService.add(report4);

        // CH4
        Device d5 = Device.builder().udn("40ceb1e7-6834-4e6a-9305-57348ast5asc").name("MQ-4 氣體感測器").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("1234532545").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("MQ-4 氣體感測器").description("MQ-4氣體感測器所使用的氣敏材料是在清潔空氣中電導率較低的二氧化錫 (SnO2)。MQ-4氣體感測器對甲烷的靈敏度高，對丙烷、丁烷也有較好的靈敏度。這種感測器可檢測多種可燃性氣體，特別是天然氣，是一款適合多種應用的低成本感測器。").url("https://www.taiwaniot.com.tw/product/mq-4-ch4-%E5%A4%A9%E7%84%B6%E6%B0%A3%E3%80%81%E7%94%B2%E7%83%B7%E6%84%9F%E6%B8%AC%E5%99%A8%E6%A8%A1%E7%B5%84/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d5 is the first gas device. As in the earlier blocks, its PDF is converted only after
        // its policy has been built.
        deviceService.add(d5);
        // One statement with a single gas datum. privacyPolicy13 and privacyPolicy14 for d12 and
        // d13 are later built with the same id, description and statement values.
        PrivacyPolicy privacyPolicy6 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014642fe00e1")
                .description("本APP會蒐集使用者周遭氣體作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c6621f9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭氣體作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("氣體資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // This is the first of three uploads of the gas PDF.
        document = resourceToMultipartFile(gasResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());

        // As in every report here, version is the literal "1.0"; nothing in run computes or
        // increments it.
        PrivacyPolicyReport report5 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭周遭氣體作為第三方資料之地區環境分析資料。")
                .device(d5)
                .policies(Arrays.asList(privacyPolicy6))
                .document(document)
                .build();
        // This ends the five blocks that each use a different PDF. The remaining eight blocks add
        // more devices that reuse those same five PDFs.
        privacyPolicyReportService.add(report5);

        // heartbeat.
        Device d6 = Device.builder().udn("2udwl107-4128-4e6d-a32e-3xg04i62rukl").name("心跳感測裝置").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("Maxim Integrated").serialNumber("3176927193").url("https://www.maximintegrated.com/en.html").build()).model(Model.builder().name("心跳感測裝置").description("本設備檢測人體內產生的小信號，例如心臟產生的電信號，此信號通常經過調理後傳輸至微控制器，進行儲存、計算或顯示在健康監測設備上。本設備測量數據用於健身監測，或者被醫療保健專家用於判定被觀察病人的總體健康狀況").url("https://www.maximintegrated.com/en/products/sensors/MAX30100.html").build()).upc("B00HXXO332").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d6 has the same manufacturer values and model description as d, but its own name, model
        // name and udn, and it is stored as a separate device.
        deviceService.add(d6);
        // This policy repeats both of privacyPolicy's heart-rate statements, with the same
        // consequence strings, under a different id. Only this heart-rate policy goes into
        // report6.
        PrivacyPolicy privacyPolicy7 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-015370fe0a3e")
                .description("本APP會蒐集使用者心跳作為第三方之分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664fl4")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者心跳作為第三方之分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("心跳健康資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build(),
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664f45")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者心跳作為第三方之分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("心跳健康資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // oxygenResource is read and uploaded again here, so documentService receives a separate
        // add call for this report and does not share the Document from the first block.
        document = resourceToMultipartFile(oxygenResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());
        // The description is the same literal as the first report's. Because reports take their
        // text directly, the two read alike even though they point to different devices and
        // different policy lists.
        PrivacyPolicyReport report6 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者心跳、血氧作為第三方之分析資料。")
                .device(d6)
                .policies(Arrays.asList(privacyPolicy7))
                .document(document)
                .build();
        // Six devices and six reports are stored after this line.
        privacyPolicyReportService.add(report6);

        // blood oxygen.
        Device d7 = Device.builder().udn("z5fx8c6b-4128-4e6d-a32e-tyribifgsne9").name("血氧感測裝置").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("Maxim Integrated").serialNumber("3176927193").url("https://www.maximintegrated.com/en.html").build()).model(Model.builder().name("血氧感測裝置").description("本設備檢測人體內產生的小信號，例如心臟產生的電信號，此信號通常經過調理後傳輸至微控制器，進行儲存、計算或顯示在健康監測設備上。本設備測量數據用於健身監測，或者被醫療保健專家用於判定被觀察病人的總體健康狀況").url("https://www.maximintegrated.com/en/products/sensors/MAX30100.html").build()).upc("B00HXXO332").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d7 has the same manufacturer and model description as d6; it is the third device whose
        // report uses the oxygen PDF.
        deviceService.add(d7);
        // This policy reuses privacyPolicy2's id and both of its blood-oxygen statements, but it
        // is built anew, so it is a different object from privacyPolicy2.
        PrivacyPolicy privacyPolicy8 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe0a3e")
                .description("本APP會蒐集使用者血氧作為第三方之分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664f48")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者血氧作為第三方之分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("血氧資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build(),
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664f89")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者血氧作為第三方之分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("血氧資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // This is the third upload of the same oxygen PDF, so each of d, d6 and d7 gets its
        // document from its own add call.
        document = resourceToMultipartFile(oxygenResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());
        // report7 holds privacyPolicy8 alone, so the heart-rate and blood-oxygen policies that the
        // first report combines are split here between report6 and report7.
        PrivacyPolicyReport report7 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者心跳、血氧作為第三方之分析資料。")
                .device(d7)
                .policies(Arrays.asList(privacyPolicy8))
                .document(document)
                .build();
        // Seven devices and seven reports are stored at this point.
        privacyPolicyReportService.add(report7);

        // 粉塵
        Device d8 = Device.builder().udn("cx9lrnuy-6834-4e6a-9305-s3zlkheeplcc").name("PM2.5粉塵感測裝置").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("6307683948").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("PM2.5粉塵感測裝置").description("最新推出G7,全稱 PMS7003,厚度僅12mm,專為便攜式檢測產品設計。可兼容G1和G5,更小更薄,進出氣口在同一側,全金屬外殼。PM1.0、PM2.5、PM10濃度以及顆粒物個數等12個參數輸出。").url("https://www.taiwaniot.com.tw/product/%E6%94%80%E8%97%A4-g7-pms7003-pm1-0-pm2-5-pm10-%E7%B2%89%E5%A1%B5%E6%BF%83%E5%BA%A6%E6%84%9F%E6%B8%AC%E5%99%A8/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d8 has its own manufacturer serial number, unlike d3, while its model description is the
        // same G7 text.
        deviceService.add(d8);
        // Because this policy is built separately from privacyPolicy4, a change to one does not
        // carry over to the other; both must be edited to keep the two dust reports alike.
        PrivacyPolicy privacyPolicy9 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe0a1j")
                .description("本APP會蒐集使用者周遭空氣品質作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c66s1r9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭空氣品質作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("空氣品質資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // The dust PDF is uploaded again for d8 in the same way as for d3 above.
        document = resourceToMultipartFile(dustResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());
        // report8 points to d8 and to the second dust upload, not to the Document that report3
        // holds.
        PrivacyPolicyReport report8 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭空氣品質作為第三方資料之地區環境分析資料。")
                .device(d8)
                .policies(Arrays.asList(privacyPolicy9))
                .document(document)
                .build();
        // Eight devices and eight reports are stored after this add.
        privacyPolicyReportService.add(report8);

        // ultraviolet
        Device d9 = Device.builder().udn("72ht8ggp-6834-4e6a-9305-7hq4a9pccsfd").name("紫外線感測裝置").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("1234532545").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("UVM-30A紫外線傳感器").description("專為需要高可靠性和精確性測量紫外線指數（UVI）的場合所設計，且適合測量太陽光紫外線強度總量，適用於小尺寸裝置、行動電話等便攜產品。").url("https://www.taiwaniot.com.tw/product/uvm-30a%E7%B4%AB%E5%A4%96%E7%B7%9A%E5%82%B3%E6%84%9F%E5%99%A8%E6%A8%A1%E7%B5%84/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d9 uses the same UVM-30A model name as d2 under a different device name, and it is the
        // second UV device.
        deviceService.add(d9);
        // This policy has the same values as privacyPolicy3, including the id and the consequence
        // string; like the other repeats, it is a separate object.
        PrivacyPolicy privacyPolicy10 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe0a3e")
                .description("本APP會蒐集使用者周遭紫外線強度作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c664fb9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭紫外線強度作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("紫外線強度資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // The same UV PDF as for d2 is read and uploaded again here, for d9.
        document = resourceToMultipartFile(sensorResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());

        // This single-policy report ties d9 to its own UV upload.
        PrivacyPolicyReport report9 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭紫外線強度作為第三方資料之地區環境分析資料。")
                .device(d9)
                .policies(Arrays.asList(privacyPolicy10))
                .document(document)
                .build();
        // Nine devices and nine reports are stored at this point.
        privacyPolicyReportService.add(report9);

        // 溫濕度
        Device d10 = Device.builder().udn("40ceb1e7-6834-4e6a-9305-57348as38asc").name("濕度感測裝置").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("1234532545").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("濕度感測裝置").description("DHT22溫濕度感測器是一款含有已校準數位信號輸出的溫濕度複合感測器，它應用專用的數位模組採集技術和溫濕度傳感技術，來確保產品具有極高的可靠性與卓越的長期穩定性").url("https://www.taiwaniot.com.tw/product/dht22-%E6%BA%AB%E5%BA%A6%E6%A8%A1%E7%B5%84-%E6%BF%95%E5%BA%A6%E6%A8%A1%E7%B5%84-%E6%BA%AB%E6%BF%95%E5%BA%A6%E6%A8%A1%E7%B5%84-dht22/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d10 is described by the same DHT22 model text as d4 but has its own name and model name;
        // the policy below gives it a humidity datum only.
        deviceService.add(d10);
        // This policy keeps one of the two statements that privacyPolicy5 holds, here with a
        // humidity datum, and its id matches privacyPolicy5's id.
        PrivacyPolicy privacyPolicy11 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe00e1")
                .description("本APP會蒐集使用者周遭濕度作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c6621f9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭溫度作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("濕度資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // tempResource is read again for this humidity device. d4, d10 and d11 all use this PDF.
        document = resourceToMultipartFile(tempResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());

        // report10 takes the Document from the second upload of tempResource.
        PrivacyPolicyReport report10 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭周遭溫度、濕度作為第三方資料之地區環境分析資料。")
                .device(d10)
                .policies(Arrays.asList(privacyPolicy11))
                .document(document)
                .build();
        // Ten devices and ten reports are stored after this add.
        privacyPolicyReportService.add(report10);

        // temperature
        Device d11 = Device.builder().udn("knqxzdmu-6834-4e6a-9305-spyp3gvix2d4").name("溫度感測裝置").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("4901359916").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("溫度感測裝置").description("DHT22溫濕度感測器是一款含有已校準數位信號輸出的溫濕度複合感測器，它應用專用的數位模組採集技術和溫濕度傳感技術，來確保產品具有極高的可靠性與卓越的長期穩定性").url("https://www.taiwaniot.com.tw/product/dht22-%E6%BA%AB%E5%BA%A6%E6%A8%A1%E7%B5%84-%E6%BF%95%E5%BA%A6%E6%A8%A1%E7%B5%84-%E6%BA%AB%E6%BF%95%E5%BA%A6%E6%A8%A1%E7%B5%84-dht22/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d11 has its own serial number, as d8 does, together with the DHT22 model description.
        deviceService.add(d11);
        // A single temperature statement. Together with privacyPolicy11 it covers what
        // privacyPolicy5 covers in one policy.
        PrivacyPolicy privacyPolicy12 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014870fe00e1")
                .description("本APP會蒐集使用者周遭溫度作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c6621f9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭溫度作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("溫度資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // This is the third separate upload of the temperature and humidity PDF.
        document = resourceToMultipartFile(tempResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());

        // This report is built from d11, privacyPolicy12 and the third upload of the temperature
        // and humidity PDF.
        PrivacyPolicyReport report11 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭周遭溫度、濕度作為第三方資料之地區環境分析資料。")
                .device(d11)
                .policies(Arrays.asList(privacyPolicy12))
                .document(document)
                .build();
        // Eleven devices and eleven reports are stored at this point.
        privacyPolicyReportService.add(report11);

        // CH4
        Device d12 = Device.builder().udn("iatm4k4x-6834-4e6a-9305-x4sqjb9wkir5").name("溫室氣體(甲烷)裝置").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("1234532545").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("溫室氣體(甲烷)裝置").description("MQ-4氣體感測器所使用的氣敏材料是在清潔空氣中電導率較低的二氧化錫 (SnO2)。MQ-4氣體感測器對甲烷的靈敏度高，對丙烷、丁烷也有較好的靈敏度。這種感測器可檢測多種可燃性氣體，特別是天然氣，是一款適合多種應用的低成本感測器。").url("https://www.taiwaniot.com.tw/product/mq-4-ch4-%E5%A4%A9%E7%84%B6%E6%B0%A3%E3%80%81%E7%94%B2%E7%83%B7%E6%84%9F%E6%B8%AC%E5%99%A8%E6%A8%A1%E7%B5%84/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d12 shares the MQ-4 model description with d5 and d13, each under its own name.
        deviceService.add(d12);
        // This policy has the same id, description and statement as privacyPolicy6, and it is
        // built as its own object.
        PrivacyPolicy privacyPolicy13 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014642fe00e1")
                .description("本APP會蒐集使用者周遭氣體作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c6621f9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭氣體作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("氣體資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // gasResource is read again here. d5, d12 and d13 each get the same gas PDF through
        // separate add calls.
        document = resourceToMultipartFile(gasResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());

        // report12 takes the Document from the second upload of gasResource.
        PrivacyPolicyReport report12 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭周遭氣體作為第三方資料之地區環境分析資料。")
                .device(d12)
                .policies(Arrays.asList(privacyPolicy13))
                .document(document)
                .build();
        // Twelve devices and twelve reports are stored after this add.
        privacyPolicyReportService.add(report12);

        // natural gas
        Device d13 = Device.builder().udn("3fvrenhl-6834-4e6a-9305-p7cujv6kfp7v").name("天然氣感測裝置").type(Device.Type.Sensor).manufacturer(Manufacturer.builder().name("台灣物聯科技").serialNumber("1234532545").url("https://www.taiwaniot.com.tw/").build()).model(Model.builder().name("天然氣感測裝置").description("MQ-4氣體感測器所使用的氣敏材料是在清潔空氣中電導率較低的二氧化錫 (SnO2)。MQ-4氣體感測器對甲烷的靈敏度高，對丙烷、丁烷也有較好的靈敏度。這種感測器可檢測多種可燃性氣體，特別是天然氣，是一款適合多種應用的低成本感測器。").url("https://www.taiwaniot.com.tw/product/mq-4-ch4-%E5%A4%A9%E7%84%B6%E6%B0%A3%E3%80%81%E7%94%B2%E7%83%B7%E6%84%9F%E6%B8%AC%E5%99%A8%E6%A8%A1%E7%B5%84/").build()).upc("B0744D6C8X").location("25.013068, 121.541651").status(Device.Status.Disconnected).build();
        // d13 is the last device; after it, run only builds and adds its policy, document and
        // report.
        deviceService.add(d13);
        // This is the third copy of the gas policy values. Changing the gas policy text means
        // editing privacyPolicy6, privacyPolicy13 and this one alike.
        PrivacyPolicy privacyPolicy14 = PrivacyPolicy.builder()
                .id("abe5ca7b-780e-4857-87e6-014642fe00e1")
                .description("本APP會蒐集使用者周遭氣體作為第三方資料之地區環境分析資料。")
                .collector(Collector.builder().name("AirRadio").email("contact@collector.example").phone("0900000000").build())
                .access(Access.NON_IDENT)
                .dispute(Dispute.builder().relatedOrganization("地方法院").type(Dispute.Type.LAW).build())
                .remedies(Arrays.asList(Remedy.builder().type(Remedy.Type.LAW).build()))
                .statements(Arrays.asList(
                        Statement.builder()
                                .consequence("a1252c49-4188-4e6d-a32e-66604c6621f9")
                                .purposes(Arrays.asList(Purpose.builder().type(Purpose.Type.PSEUDO_ANALYSIS).description("本APP會蒐集使用者周遭氣體作為第三方資料之地區環境分析資料。").build()))
                                .data(Arrays.asList(Datum.builder().type(Datum.Type.OTHER_CATEGORY).description("氣體資料").build()))
                                .recipients(Arrays.asList(Recipient.builder().entity("AirRadio").type(Recipient.Type.OURS).build()))
                                .retention(Retention.STATED_PURPOSE)
                                .build()
                ))
                .build();

        // This is the third separate upload of the gas PDF, for d13.
        document = resourceToMultipartFile(gasResource)
                .flatMap(documentService::add)
                .orElse(Document.builder().build());

        // This is the last report, and it ties d13 to the third gas upload.
        PrivacyPolicyReport report13 = PrivacyPolicyReport.builder()
                .id("0cfb6be3-6f0f-4e63-85b8-e9c936707c0a")
                .version("1.0")
                .description("本APP會蒐集使用者周遭周遭氣體作為第三方資料之地區環境分析資料。")
                .device(d13)
                .policies(Arrays.asList(privacyPolicy14))
                .document(document)
                .build();
        // After this add, thirteen devices and thirteen reports have been passed to the services
        // and run returns. On the next start the same thirteen are passed again.
        privacyPolicyReportService.add(report13);

    }

    /**
     * Wraps a classpath PDF as a MockMultipartFile so it can be handed to DocumentService.add like
     * an uploaded file. The resource's file name is used both as the form field name and as the
     * original file name, and the content type is always "application/pdf", whatever the file
     * holds. Any IOException, including a file missing from the classpath, is printed and becomes
     * an empty Optional, so one bad resource never stops startup.
     */
    private Optional<MockMultipartFile> resourceToMultipartFile(Resource resource) {
        // Both getInputStream calls sit in this one try, so an IOException from the first check or
        // from the real read below is handled the same way.
        try {
            // Opening and closing a stream first makes a missing or unreadable resource throw
            // IOException here, before any MockMultipartFile is built. A classpath resource that
            // does not exist throws FileNotFoundException, which is an IOException, so it also
            // ends in the empty result.
            resource.getInputStream().close();
            // A classpath Resource opens a new stream on every getInputStream call, which is why
            // the same Resource field can be passed here several times during one run. The
            // constructor reads the whole stream into memory, so the file contents do not depend
            // on the stream staying open afterwards.
            return Optional.of(new MockMultipartFile(resource.getFilename(), resource.getFilename(), "application/pdf", resource.getInputStream()));
        } catch (IOException e) {
            // The error is only printed to standard error and is not logged through the
            // application's logger or rethrown.
            e.printStackTrace();
            // An empty result sends each caller to its fallback of an empty Document rather than
            // stopping the run.
            return Optional.empty();
        }
    }
}
