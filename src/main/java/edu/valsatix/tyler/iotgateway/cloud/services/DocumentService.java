/*
 * Turns uploaded multipart files into Document entities holding name, content type and raw bytes,
 * saves them, and reads them back by id.
 */
package edu.valsatix.tyler.iotgateway.cloud.services;

import edu.valsatix.tyler.iotgateway.cloud.pojo.Document;
import edu.valsatix.tyler.iotgateway.cloud.repositories.DocumentRepository;

import java.io.IOException;
import java.util.Optional;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class DocumentService {

  private DocumentRepository documentRepository;

  public DocumentService(DocumentRepository repository) {
    this.documentRepository = repository;
  }

  /**
   * The whole upload is read into memory before saving; an IOException while reading surfaces as a
   * RuntimeException from getBytes, so nothing is saved.
   */
  public Optional<Document> add(final MultipartFile file) {
    return Optional.of(
        Document.builder()
            .fileName(file.getOriginalFilename())
            .fileType(file.getContentType())
            .bytes(getBytes(file))
            .build()
    ).map(documentRepository::save);
  }

  public Optional<Document> readFile(final Long id) {
    return documentRepository.findById(id);
  }

  /**
   * Wraps the checked IOException so the builder chain in add can call this directly.
   */
  private byte[] getBytes(final MultipartFile file) {
    try {
      return file.getBytes();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
}
