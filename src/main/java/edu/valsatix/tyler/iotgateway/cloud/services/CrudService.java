/*
 * Base for services that wrap one Spring Data CrudRepository with add, read-by-id and read-all
 * operations; subclasses hand their repository to the constructor.
 */
package edu.valsatix.tyler.iotgateway.cloud.services;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

public abstract class CrudService<T, ID> {

  private CrudRepository<T, ID> repository;

  public CrudService(final CrudRepository<T, ID> repository) {
    this.repository = repository;
  }

  /**
   * Prints the entity, then saves it; a null pojo throws NullPointerException at toString before
   * anything is saved.
   */
  public Optional<T> add(final T pojo) {
    System.out.println("save " + pojo.toString());
    return Optional.of(repository.save(pojo));
  }

  public Optional<T> read(final ID id) {
    return repository.findById(id);
  }

  public Iterable<T> readAll() {
    return repository.findAll();
  }


}
