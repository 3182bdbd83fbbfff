/*
 * Entity with only an account string and a database-assigned id; being a primitive long, the id
 * reads 0 rather than null before the row is inserted.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.auth;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class User {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private long id;

  private String account;
}
