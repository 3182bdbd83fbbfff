/*
 * Gives DocumentService its Document storage through Spring Data's inherited CRUD methods, keyed
 * by Long ids.
 */
package edu.valsatix.tyler.iotgateway.cloud.repositories;

import edu.valsatix.tyler.iotgateway.cloud.pojo.Document;

import org.springframework.data.repository.CrudRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DocumentRepository extends CrudRepository<Document, Long> {
}
