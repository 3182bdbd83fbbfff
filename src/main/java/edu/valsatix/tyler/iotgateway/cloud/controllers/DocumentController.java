/*
 * Accepts uploaded files as documents and serves back the document linked to a device's privacy
 * policy report. A download takes two lookups: the device UDN selects a report, and the report's
 * document id selects the stored file. That file's type, name and bytes then form the HTTP
 * response. An empty result at any step in that chain ends in 204 No Content.
 */
package edu.valsatix.tyler.iotgateway.cloud.controllers;

import edu.valsatix.tyler.iotgateway.cloud.pojo.Document;
import edu.valsatix.tyler.iotgateway.cloud.services.DocumentService;
import edu.valsatix.tyler.iotgateway.cloud.services.PrivacyPolicyReportService;
import edu.valsatix.tyler.iotgateway.cloud.util.CodeTools;

import java.io.IOException;

import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/document")
public class DocumentController {

  private DocumentService documentService;

  private PrivacyPolicyReportService privacyPolicyReportService;

  public DocumentController(DocumentService documentService,
      PrivacyPolicyReportService privacyPolicyReportService) {
    this.documentService = documentService;
    this.privacyPolicyReportService = privacyPolicyReportService;
  }

  /**
   * The multipart part bound to file goes to DocumentService.add, and an empty result yields 204.
   * An IOException is not caught here and propagates out of the handler.
   */
  @PostMapping
  public ResponseEntity<Document> uploadFile(@RequestPart MultipartFile file)
      throws IOException {
    return documentService.add(file)
        .map(ResponseEntity::ok)
        .orElseGet(() -> ResponseEntity.noContent().build());
  }

  @GetMapping(value = "/{udn}")
  public ResponseEntity<Resource> findFile(@PathVariable String udn) {
    // The stored file type is parsed as the Content-Type, so it must be a valid media type string
    // such as application/pdf. The file name passes through CodeTools.encode into the filename*
    // form of Content-Disposition, which tells the client to save the body as an attachment. The
    // cast to Resource types the mapped response as ResponseEntity<Resource>, matching the
    // empty-case response.
    return privacyPolicyReportService.readByDevice(udn)
        .map(privacyReport -> privacyReport.getDocument().getId())
        .flatMap(id -> documentService.readFile(id))
        .map(document -> ResponseEntity.ok()
            .contentType(MediaType.parseMediaType(document.getFileType()))
            .header(HttpHeaders.CONTENT_DISPOSITION,
                "attachment; filename* = UTF-8''" + CodeTools.encode(document.getFileName()))
            .body((Resource) new ByteArrayResource(document.getBytes()))
        ).orElseGet(() -> ResponseEntity.noContent().build());
  }
}
