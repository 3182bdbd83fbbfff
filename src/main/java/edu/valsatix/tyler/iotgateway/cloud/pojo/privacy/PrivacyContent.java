package edu.valsatix.tyler.iotgateway.cloud.pojo.privacy;

import edu.valsatix.tyler.iotgateway.cloud.pojo.auth.User;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Who chose, about which device and which policy. The device and the policy are referenced by id,
 * the user is saved with the content.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class PrivacyContent {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private long id;

  @OneToOne(cascade = CascadeType.ALL)
  @JoinColumn(name = "user_id")
  private User user;

  @ManyToOne
  @JoinColumn(name = "device_id")
  private Device device;

  @ManyToOne
  @JoinColumn(name = "policy_id")
  private PrivacyPolicy policy;
}
